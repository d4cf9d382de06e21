/*
 * Routes activity-result, success, failure and reward callbacks to one target object, with the
 * integer tag given at construction choosing the behaviour. In onActivityResult, tag 1 and tag 17
 * are permission answers for a SpinnerFragment and a FragmentTaiko, and any other tag is an
 * update-flow result. onSuccess passes the value on to a task object chosen by tag. onFailure
 * always treats the target as a NoteFragment, and onUserEarnedReward treats it as a BooleanRef. If
 * the target's type does not match what its tag expects, the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import sound.recorder.widget.recording.InstrumentControlPanel;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;

public final class MultiCallbackHandler implements OnUserEarnedRewardListener, ActivityResultCallback, OnFailureListener, OnSuccessListener {

	public final int tag;
	public final Object target;

	/**
	 * In onActivityResult and onSuccess the tag decides which type the target is cast to, so the
	 * two arguments must be chosen together.
	 */
	public MultiCallbackHandler(Object target, int tag) {
		this.tag = tag;
		this.target = target;
	}

	@Override
	public void onActivityResult(Object param) {
		switch (this.tag) {
			case 1: {
				SpinnerFragment fragment = (SpinnerFragment) target;
				Boolean granted = (Boolean) param;
				if (granted) {
					FragmentActivity activity = fragment.getHostActivity();
					if (activity != null) {
						// Calling getClass here only forces a NullPointerException if the
						// singleton is missing, before the permission check runs.
						BluetoothConfig.INSTANCE.getClass();
						BluetoothConfig.hasNecessaryLowLatencyPermissions(activity);
					}
				} else {
					try {
						Context context = fragment.getHostActivity();
						// If the host activity is already gone, String.valueOf turns the missing
						// string into the text "null" for the snackbar.
						fragment.showSnackbar(4,
								String.valueOf(context != null ? context.getString(R.string.allow_permission) : null));
						Context packageContext = fragment.getHostActivity();
						// Opens this app's system settings page so the user can grant the denied
						// permission. The activity starts only when a context is still available,
						// and any exception goes to logError instead of escaping the callback.
						Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
						intent.setData(Uri.fromParts("package",
								String.valueOf(packageContext != null ? packageContext.getPackageName() : null), null));
						if (packageContext != null) {
							packageContext.startActivity(intent);
						}
					} catch (Exception ex) {
						fragment.logError(ex.getMessage());
					}
				}
				break;
			}
			case 17: {
				FragmentTaiko taiko = (FragmentTaiko) target;
				Boolean granted = (Boolean) param;
				granted.getClass();
				if (granted) {
					// The mic is enabled only while the view binding and its control panel exist,
					// so a result that arrives after the view is gone is dropped.
					FragmentTaikoBinding binding = taiko.binding;
					if (binding != null) {
						InstrumentControlPanel panel = binding.controlPanel;
						if (panel != null) {
							panel.setMicAllowed(true);
						}
					}
				} else {
					String message = taiko.requireHostContext().getString(R.string.allow_permission_audio_mic);
					message.getClass();
					taiko.showToast(message);
				}
				break;
			}
			default: {
				UpdateHelper updater = (UpdateHelper) target;
				ActivityResult result = (ActivityResult) param;
				// finishFlow runs for every result code, so the flow is always closed before any
				// failure handling.
				updater.finishFlow();
				// Any code other than RESULT_OK, including cancel, is handled as a failure.
				if (result.getResultCode() != Activity.RESULT_OK) {
					Log.e("Update", "Update canceled or failed");
					updater.handleFailure();
				}
				break;
			}
		}
	}

	@Override
	public void onFailure(Exception e) {
		NoteFragment fragment = (NoteFragment) this.target;
		// Acts only while the binding exists and the fragment is attached, so failures that arrive
		// after teardown are ignored.
		if (fragment.binding != null && fragment.isAdded()) {
			BottomSheetNotesBinding binding = fragment.binding;
			if (binding != null) {
				View progressView = binding.progressBar;
				if (progressView != null) {
					progressView.setVisibility(View.GONE);
				}
			}
			Context context = fragment.getContext();
			if (context != null) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment);
			// The follow-up task starts on the main dispatcher in the fragment's lifecycle scope,
			// after the progress bar is hidden and the toast is shown.
			BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NoteFailureTask(fragment, null));
		}
	}

	@Override
	public void onSuccess(Object o) {
		switch (this.tag) {
			case 2: {
				NoteLoadTask task = (NoteLoadTask) target;
				task.invoke(o);
				break;
			}
			case 4: {
				EditorTask task = (EditorTask) target;
				task.invoke(o);
				break;
			}
			case 5: {
				FetchTask task = (FetchTask) target;
				task.invoke(o);
				break;
			}
			case 6: {
				NoteSaveTask task = (NoteSaveTask) target;
				task.invoke(o);
				break;
			}
			case 26: {
				PermissionTask task = (PermissionTask) target;
				task.invoke(o);
				break;
			}
			// Any tag not listed here also forwards to an EditorTask, so unknown tags behave like
			// tag 4.
			default: {
				EditorTask task = (EditorTask) target;
				task.invoke(o);
				break;
			}
		}
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		Ref.BooleanRef flag = (Ref.BooleanRef) target;
		// Forces a NullPointerException on a null reward before the flag is set, so the flag flips
		// only for a real reward item.
		rewardItem.getClass();
		flag.element = true;
		Log.d("ADS", "User earned reward: " + rewardItem.getAmount());
	}
}
