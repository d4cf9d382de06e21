/*
 * Builds the home screen from a banner AdView, an exit text and a play button. It then requests
 * the notification permission on API 33 and up, runs initialize(), launches a HomeStartTask
 * coroutine on the main dispatcher, sets up ads, and wires the play and exit views to
 * ButtonClickListener with indices 0 and 1. Each of the four setup steps sits in its own try/catch
 * that only logs, so a failure in one does not stop the later steps or the click wiring.
 * onActivityResult forwards request code 1616 to onRequestResult.
 */
package taiko.virtual.instrument;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import tasks.HomeStartTask;

import androidx.viewbinding.ViewBindings;

import viewholder.ViewBindingHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.BaseActivity;
import base.ButtonClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeActivity extends BaseActivity{

    /**
     * The click wiring casts thirdView to TextView and fourthView to AppCompatButton, the types of
     * the third and fourth values passed when the holder is built.
     */
    public ViewBindingHolder binding;

    /** Asks for the notification permission; the answer needs no handling. */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.bannerID;
        // Each view that is found advances missingId to the next id, so the thrown message names
        // the first id that was not found.
        AdView bannerView = (AdView) ViewBindings.findChildViewById(view, R.id.bannerID);
        if (bannerView != null) {
            missingId = R.id.btn_exit;
            TextView btnExit = (TextView) ViewBindings.findChildViewById(view, R.id.btn_exit);
            if (btnExit != null) {
                missingId = R.id.btn_play;
                AppCompatButton btnPlay = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_play);
                if (btnPlay != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new ViewBindingHolder(root, bannerView, btnExit, btnPlay);
                    setContentView(root);
                    try {
                        int i = Build.VERSION.SDK_INT;
                        // POST_NOTIFICATIONS is a runtime permission only from API 33.
                        if (i >= 33) {
                            // The prompt is launched only while the permission is not yet granted,
                            // so later visits after a grant skip it.
                            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                            }
                        }
                    } catch (Exception e) {
                        // The error is logged rather than thrown, so the remaining setup steps
                        // still run.
                        logMessage(String.valueOf(e.getMessage()));
                    }
                    try {
                        // initialize and setupAds are not declared here and come from
                        // BaseActivity. Their failures are logged and setup continues.
                        initialize();
                    } catch (Exception e) {
                        logMessage(String.valueOf(e.getMessage()));
                    }
                    try {
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        // HomeStartTask runs in a new scope built on the main dispatcher and
                        // receives this activity. Nothing here keeps or cancels that scope when
                        // the activity is destroyed.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeStartTask(this, null));
                    } catch (Exception e) {
                        logMessage(String.valueOf(e.getMessage()));
                    }
                    try {
                        setupAds();
                    } catch (Exception e) {
                        logMessage(String.valueOf(e.getMessage()));
                    }

                    ((AppCompatButton) binding.fourthView).setOnClickListener(new ButtonClickListener(this,0));

                    ((TextView) binding.thirdView).setOnClickListener(new ButtonClickListener(this,1));
                    // The return skips the missing-view exception. Reaching the code after the
                    // nested ifs means one of the three views was absent.
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // appUpdateManager is never initialized, so this always ends in the catch
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        } catch (Exception e) {
            // The exception is only logged, so onDestroy always completes.
            Log.d("not", "support");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1616 triggers onRequestResult; any other code gets only the superclass
        // handling.
        if (requestCode == 1616) {
            onRequestResult();
        }
    }
}
