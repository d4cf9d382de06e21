package unnamed;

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

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.firestore.FirebaseFirestore;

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

import sound.recorder.widget.recording.InstrumentControlPanel;
import sound.recorder.widget.recording.RecordingViews;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;

/**
 * One object serves many callback interfaces. The tag picks the branch, and target is cast to
 * whatever that branch expects, so a tag paired with the wrong target fails with
 * ClassCastException.
 */
public final class MultiCallbackHandler implements OnUserEarnedRewardListener, ResultCallback, ValueFunction, ComponentCreator, TaskContinuation, DeferredHandler, InstanceFactory, ValueSupplier, FailureListener, SuccessListener, CommitContentListener, EventSink {

	public final int tag;
	public final Object target;

	public MultiCallbackHandler(Object target, int tag) {
		this.tag = tag;
		this.target = target;
	}

	/**
	 * This returns only while the deferred value is still absent. A present value throws, and the
	 * check is made under the host's monitor.
	 */
	private void checkDeferredEmpty(DeferredValue deferred) {
		synchronized ((DeferredHost) target) {
			if (deferred.get() != null) {
				throw new ClassCastException();
			}
		}
	}

	@Override
	public Object apply(Object obj) {
		boolean result;
		// Tags 16 and 23 have their own branches, and every other tag treats target as a
		// DocumentFilter.
		switch (this.tag) {
			case 16: {
				FirebaseFirestore firestore = (FirebaseFirestore) target;
				AsyncRunner runner = (AsyncRunner) obj;
				ClientBridge client;
				// The settings and components are read under firestore.i so the client is built
				// from one consistent set of values.
				synchronized (firestore.i) {
					com.google.firebase.firestore.d settings;
					ConnectionInfo info = new ConnectionInfo(firestore.c, firestore.d, (settings = firestore.h).a, settings.b);
					client = new ClientBridge(firestore.b, info, firestore.e, firestore.f, runner, firestore.j,
							(StorageComponents) firestore.a.apply(firestore.h));
				}
				return client;
			}
			case 23:
				result = ((DocumentMatcher) target).matches((DocumentRecord) obj);
				break;
			default: {
				DocumentFilter filter = (DocumentFilter) target;
				DocumentRecord document = (DocumentRecord) obj;
				filter.getClass();
				document.getClass();
				// A document matches when filtering a one-element list leaves it non-empty.
				result = !filter.filter(SingleItemList.of((EvaluationContext) document)).isEmpty();
				break;
			}
		}
		return result;
	}

	@Override
	public void onResult(Object param) {
		switch (this.tag) {
			case 1: {
				SpinnerFragment fragment = (SpinnerFragment) target;
				Boolean granted = (Boolean) param;
				int flags = SpinnerFragment.STATIC_FLAGS;
				// granted is unboxed here, so a null result throws NullPointerException.
				if (granted) {
					HostActivity activity = fragment.getHostActivity();
					if (activity != null) {
						BluetoothConfig.INSTANCE.getClass();
						BluetoothConfig.hasNecessaryLowLatencyPermissions(activity);
					}
				} else {
					try {
						// A detached fragment has no host, so the toast text becomes "null" and no
						// settings screen is started.
						Context context = fragment.getHostActivity();
						fragment.showMessage(4,
								String.valueOf(context != null ? context.getString(R.string.allow_permission) : null));
						Context packageContext = fragment.getHostActivity();
						// This opens the system details screen for this app so the user can grant
						// the permission by hand. Any failure is only logged.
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
				int flags = FragmentTaiko.STATIC_FLAGS;
				// A null result fails here, before either branch runs.
				granted.getClass();
				if (granted) {
					TaikoBinding binding = taiko.binding;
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
				AppUpdateHelper updater = (AppUpdateHelper) target;
				ActivityResultData result = (ActivityResultData) param;
				int flags = AppUpdateHelper.STATIC_FLAGS;
				// The flow is finished first, whatever the result.
				updater.finishFlow();
				// -1 is Activity.RESULT_OK, and any other code, including cancel, is handled as a
				// failure.
				if (result.resultCode != -1) {
					Log.e("Update", "Update canceled or failed");
					updater.handleFailure();
				}
				break;
			}
		}
	}

	@Override
	public Object create(ComponentLookup container) {
		CrashlyticsRegistrar registrar = (CrashlyticsRegistrar) target;
		int flags = CrashlyticsRegistrar.d;
		SessionClock.DEFAULT.getClass();
		// Initialization is timed to spot main-thread blocking. Anything over 16 ms, about one 60
		// Hz frame, gets a debug line.
		long currentTimeMillis = System.currentTimeMillis();
		CrashlyticsFacade crashlytics = CrashlyticsFacade.init((AppInstance) container.get(AppInstance.class),
				(InstallationsApi) container.get(InstallationsApi.class), container.getDeferred(NativeComponent.class),
				container.getDeferred(AnalyticsBridge.class), container.getDeferred(ConfigInterop.class),
				(ExecutorService) container.getQualified(registrar.a), (ExecutorService) container.getQualified(registrar.b),
				(ExecutorService) container.getQualified(registrar.c));
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 16L) {
			CrashlyticsLogger.INSTANCE.debug(Texts.joinWithLong("Initializing Crashlytics blocked main for ", " ms", elapsed), null);
		}
		return crashlytics;
	}

	@Override
	public Object then(PendingTask task) throws Exception {
		String token = null;
		switch (this.tag) {
			case 7: {
				com.google.firebase.firestore.a snapshot = (com.google.firebase.firestore.a) target;
				// getResult rethrows a failed task's error before the snapshot is returned.
				task.getResult();
				return snapshot;
			}
			case 12:
				return (PendingTask) ((Callable) this.target).call();
			case 13:
				((Runnable) this.target).run();
				return TaskFactory.forResult(null);
			case 18: {
				String expected = (String) target;
				if (!task.isSuccessful()) {
					throw new ExecutionException(task.getException());
				}
				String actual = (String) task.getResult();
				// Only a non-empty id ending with the expected value passes. The expected value is
				// returned, not the task result.
				if (TextUtils.isEmpty(actual) || !actual.endsWith(expected)) {
					throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
				}
				return expected;
			}
			case 19: {
				((MessagingRpc) target).getClass();
				// Keys are checked in order: registration_id, then unregistered, then error. "RST"
				// maps to INSTANCE_ID_RESET, any other error string is passed on, and a missing
				// error or a null bundle gives SERVICE_NOT_AVAILABLE.
				BaseBundle bundle = (Bundle) task.getRawResult();
				if (bundle != null) {
					String string = bundle.getString("registration_id");
					if (string == null) {
						string = bundle.getString("unregistered");
						if (string == null) {
							String error = bundle.getString("error");
							if (!"RST".equals(error)) {
								if (error != null) {
									Errors.failWith(error);
									return token;
								}
								Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
								Errors.failWith("SERVICE_NOT_AVAILABLE");
								return token;
							}
							Errors.failWith("INSTANCE_ID_RESET");
							return token;
						}
					}
					// An "unregistered" value is returned as the token just like a registration
					// id.
					token = string;
				} else {
					Errors.failWith("SERVICE_NOT_AVAILABLE");
				}
				return token;
			}
			default: {
				com.google.firebase.firestore.e query = (com.google.firebase.firestore.e) target;
				FirebaseFirestore firestore;
				return new SnapshotResult(new com.google.firebase.firestore.e(query.a_4, firestore = query.b),
						(SnapshotView) task.getResult(), firestore);
			}
		}
	}

	@Override
	public void handle(DeferredValue deferred) {
		switch (this.tag) {
			case 10: {
				NativeComponentHolder holder = (NativeComponentHolder) this.target;
				NativeComponentHolder.Missing missing = NativeComponentHolder.MISSING;
				CrashlyticsLogger.INSTANCE.debug("Crashlytics native component now available.", null);
				holder.component.set((NativeComponent) deferred.get());
				return;
			}
			case 14:
				checkDeferredEmpty(deferred);
				return;
			default: {
				DeferredProxy proxy = (DeferredProxy) this.target;
				synchronized (proxy) {
					if (deferred.get() == null) {
						proxy.onMissing();
						throw null;
					}
					throw new ClassCastException();
				}
			}
		}
	}

	@Override
	public Object construct() {
		switch (this.tag) {
			case 8: {
				Constructor constructor = (Constructor) target;
				Object instance = null;
				try {
					// A null argument array calls the no-arg constructor. Failures inside the
					// constructor are reported with their cause unwrapped.
					instance = constructor.newInstance(null);
				} catch (InstantiationException ex) {
					throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor)
							+ "' with no args", ex);
				} catch (InvocationTargetException ex) {
					Failures.rethrow("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", ex.getCause());
				} catch (IllegalAccessException ex) {
					ReflectionHelper.Accessor accessor = ReflectionHelper.ACCESSOR;
					Failures.rethrow("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
							ex);
				}
				return instance;
			}
			default: {
				Class type = (Class) target;
				try {
					// This fallback creates the instance without running any constructor.
					return InstanceAllocator.INSTANCE.allocate(type);
				} catch (Exception ex) {
					throw new RuntimeException("Unable to create instance of " + type
							+ ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
							ex);
				}
			}
		}
	}

	public boolean onCommitContent(InputContent content, int flags, Bundle opts) {
		ContentEditText view = (ContentEditText) target;
		// On API 25 and later, flag bit 1 (INPUT_CONTENT_GRANT_READ_URI_PERMISSION) requires read
		// permission first, and a failed request rejects the content.
		if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
			try {
				content.impl.requestPermission();
			} catch (Exception ex) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
				return false;
			}
			Parcelable parcelable = (Parcelable) content.impl.unwrap();
			// The caller's bundle is copied, never modified.
			if (opts == null) {
				opts = new Bundle();
			} else {
				opts = new Bundle(opts);
			}
			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
		}
		InputContentImpl impl;
		ClipData data = new ClipData((impl = content.impl).getDescription(), new ClipData.Item(impl.getContentUri()));
		ContentPayload.Builder builder = new ContentPayload.Builder(data, 2);
		Uri linkUri = impl.getLinkUri();
		PayloadBuilder payloadBuilder = builder.impl;
		payloadBuilder.setLinkUri(linkUri);
		payloadBuilder.setExtras(opts);
		// True only when the receiver consumed everything and nothing was handed back.
		return ContentReceivers.receive(view, payloadBuilder.build()) == null;
	}

	@Override
	public Object get() {
		BackfillTask backfiller = (BackfillTask) target;
		LazySource indexManagerSource = backfiller.indexManagerSource;
		IndexStore indexStore = (IndexStore) indexManagerSource.get();
		HashSet processed = new HashSet<>();
		int remaining;
		// batchSize caps documents across all collections in one run. The return value is how many
		// were processed; for example, batchSize 50 with 20 left unused returns 30.
		int total = remaining = backfiller.batchSize;
		while (remaining > 0) {
			String collection = indexStore.nextCollectionToUpdate();
			// The loop stops when no collection is left or one comes round again, so each
			// collection is processed at most once per run.
			if (collection == null || processed.contains(collection)) {
				break;
			}
			FirestoreLog.debug("IndexBackfiller", "Processing collection: %s", collection);
			IndexStore store = (IndexStore) indexManagerSource.get();
			LocalDocuments localDocuments = (LocalDocuments) backfiller.localDocumentsSource.get();
			IndexOffset existingOffset = store.getMinOffset(collection);
			Map documents = localDocuments.remoteDocuments.getAll(collection, existingOffset, remaining);
			Map overlays;
			// Overlays only fill the room left after remote documents are read.
			if (remaining - documents.size() > 0) {
				overlays = localDocuments.overlayCache.getOverlays(existingOffset.largestBatchId, remaining - documents.size(), collection);
			} else {
				overlays = new HashMap<>();
			}
			int largestBatchId = -1;
			for (Overlay overlay : (Collection<Overlay>) overlays.values()) {
				if (!documents.containsKey(overlay.getMutation().key)) {
					DocumentKey key = overlay.getMutation().key;
					DocumentKey lookupKey = overlay.getMutation().key;
					// An overlay key with no loaded document gets the remote copy for a patch
					// mutation, and an invalid placeholder otherwise.
					documents.put(key, overlay.getMutation() instanceof PatchMutation ? localDocuments.remoteDocuments.get(lookupKey) : EvaluationContext.newInvalid(lookupKey));
				}
				largestBatchId = Math.max(largestBatchId, overlay.getLargestBatchId());
			}
			localDocuments.populateOverlays(overlays, documents.keySet());
			BatchResult result = BatchResult.create(largestBatchId, localDocuments.computeViews(documents, overlays, Collections.EMPTY_SET));
			DocumentMap changed = result.documents;
			store.updateIndexEntries(changed);
			Iterator iterator = changed.iterator();
			// The offset only moves forward: it starts from the existing offset and takes the
			// greatest document offset seen.
			IndexOffset newOffset = existingOffset;
			while (iterator.hasNext()) {
				IndexOffset candidate = OffsetFactory.INSTANCE.fromDocument((DocumentRecord) ((Map.Entry) iterator.next()).getValue());
				if (candidate.compareTo(newOffset) > 0) {
					newOffset = candidate;
				}
			}
			SnapshotVersion readTime = newOffset.readTime;
			DocumentKey documentKey = newOffset.documentKey;
			// The batch id never drops below the stored one.
			int max = Math.max(result.largestBatchId, existingOffset.largestBatchId);
			IndexOffset updatedOffset = new IndexOffset(readTime, documentKey, max);
			FirestoreLog.debug("IndexBackfiller", "Updating offset: %s", updatedOffset);
			store.updateCollectionOffset(collection, updatedOffset);
			remaining -= changed.size();
			processed.add(collection);
		}
		return total - remaining;
	}

	@Override
	public void onFailure(Exception e) {
		NoteFragment fragment = (NoteFragment) this.target;
		int flags = NoteFragment.STATIC_FLAGS;
		// UI work is skipped once the view is gone or the fragment is detached.
		if (fragment.binding != null && fragment.isAttached()) {
			NoteBinding binding = fragment.binding;
			if (binding != null) {
				View progressView = binding.progressView;
				if (progressView != null) {
					// 8 is View.GONE.
					progressView.setVisibility(8);
				}
			}
			Context context = fragment.getAttachedContext();
			if (context != null) {
				// 0 is Toast.LENGTH_SHORT.
				Toast.makeText(context, e.getMessage(), 0).show();
			}
			androidx.lifecycle.l lifecycleScope = LifecycleScope.of(fragment);
			DispatcherRef dispatcher = DispatcherHolder.DEFAULT;
			Coroutines.launch(lifecycleScope, CoroutineContexts.MAIN, null, new NoteFailureTask(fragment, null), 2);
		}
	}

	@Override
	public void onSuccess(Object o) {
		// The tag selects which task receives the value, and unmatched tags go to an EditorTask.
		switch (this.tag) {
			case 2: {
				NoteLoadTask task = (NoteLoadTask) target;
				int flags = NoteFragment.STATIC_FLAGS;
				task.invoke(o);
				break;
			}
			case 4: {
				EditorTask task = (EditorTask) target;
				int flags = NoteFragment.STATIC_FLAGS;
				task.invoke(o);
				break;
			}
			case 5: {
				FetchTask task = (FetchTask) target;
				int flags = NoteFragment.STATIC_FLAGS;
				task.invoke(o);
				break;
			}
			case 6: {
				NoteSaveTask task = (NoteSaveTask) target;
				int flags = NoteFragment.STATIC_FLAGS;
				task.invoke(o);
				break;
			}
			case 26: {
				PermissionTask task = (PermissionTask) target;
				BluetoothConfig config = BluetoothConfig.INSTANCE;
				task.invoke(o);
				break;
			}
			default: {
				EditorTask task = (EditorTask) target;
				RecordingViews views = RecordingViews.INSTANCE;
				task.invoke(o);
				break;
			}
		}
	}

	@Override
	public void onUserEarnedReward(RewardItem rewardItem) {
		RewardFlag flag = (RewardFlag) target;
		AdActivity.Companion companion = AdActivity.Companion;
		// A null reward item fails here, before earned is set.
		rewardItem.getClass();
		flag.earned = true;
		Log.d("ADS", "User earned reward: " + rewardItem.getAmount());
	}
}
