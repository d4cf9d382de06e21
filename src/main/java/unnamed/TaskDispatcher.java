/*
 * Packs one action into a Function0 so it can be passed wherever a no-argument callback is
 * expected. invoke switches on kind, casts first, second and third to the types that case needs,
 * does the work, and returns Unit.INSTANCE from every case shown. Several cases only start
 * asynchronous work, such as a Firestore delete, an audio load posted to a handler or a billing
 * product query. They hand the outcome to listener objects built here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.core.os.BundleKt;

import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import sound.recorder.widget.recording.InstrumentControlPanel;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;

/**
 * Runs one of several unrelated actions chosen by kind. first, second and third are cast to
 * different types in each case, so a caller must pass objects matching the case it selects. The
 * library kinds are in TaskDispatcher.lib.java; any other kind throws.
 */
public final class TaskDispatcher implements Function0 {
    /**
     * A wrong type in a slot shows up only as a ClassCastException when invoke runs, not at
     * construction.
     */
    public final Object first, second, third;
    public final int kind;

    /**
     * Fixed to kind 8, with the panel stored in first and the counter in third, which is not the
     * order of the parameters.
     */
    public TaskDispatcher(Ref.IntRef editorState, InstrumentControlPanel cb, Function0 r) {
        this.kind = 8;
        this.first = cb;
        this.second = r;
        this.third = editorState;
    }

    public TaskDispatcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                NoteFragment noteFragment = (NoteFragment) this.first;
                String str = (String) this.second;
                Context context = (Context) this.third;

                // If the fragment is detached or its binding is cleared, the delete is not started
                // at all.
                if (noteFragment.binding == null || !noteFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                BottomSheetNotesBinding bottomSheetNotesBinding = noteFragment.binding;
                View progressBar2;
                // The progress bar is shown before the delete starts; if the binding or the bar is
                // missing, this step is simply skipped.
                if (!(bottomSheetNotesBinding == null || (progressBar2 = bottomSheetNotesBinding.progressBar) == null)) {
                    progressBar2.setVisibility(View.VISIBLE);
                }
                // Deletes the document and reports the outcome on the main thread
                DocumentReference document = ((FirebaseFirestore) noteFragment.firestoreLazy.getValue())
                        .collection(noteFragment.collectionName).document(str);
                Task task = document.delete();
                // The success callback is wrapped twice and registered on the main-thread
                // executor.
                final EditorTask function1 = new EditorTask(2, noteFragment, context, str);
                final MultiCallbackHandler function2 = new MultiCallbackHandler(function1, 4);
                Task task2 = task;
                task2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, function2);
                // Failures go to a separate listener bound to the same fragment and context.
                task2.addOnFailureListener(new NoteTaskListener(noteFragment, context, 1));
                return Unit.INSTANCE;
            }

            case 5: {
                FragmentTaiko taikoFrag = (FragmentTaiko) this.first;
                Function0 r3 = (Function0) this.second;
                String str2 = (String) this.third;
                // When the fragment is detached or its binding is null, everything is skipped,
                // including r3.
                if (taikoFrag.isAdded() && taikoFrag.binding != null) {
                    // r3 runs before the flags change, so it still sees the old musicOpened and
                    // recordListOpened values.
                    r3.invoke();
                    // Only "music" and "list_record" set a flag, and only ever to true; any other
                    // string runs r3 and refreshes the panel with its flags unchanged.
                    if (str2.equals("music")) {
                        taikoFrag.getViewModel().musicOpened = true;
                    } else if (str2.equals("list_record")) {
                        taikoFrag.getViewModel().recordListOpened = true;
                    }

                    FragmentTaikoBinding binding = taikoFrag.binding;
                    InstrumentControlPanel controlPanel;
                    // The binding is read again here, and a null binding or control panel skips
                    // the refresh.
                    if (binding != null && (controlPanel = binding.controlPanel) != null) {
                        controlPanel.updateState(taikoFrag.getViewModel().currentMode(), taikoFrag.getViewModel().musicOpened,
                                taikoFrag.getViewModel().recordListOpened);
                    }
                }
                return Unit.INSTANCE;
            }

            case 7: {
                String s = (String) this.first;
                InstrumentControlPanel instrumentControlPanel4 = (InstrumentControlPanel) this.second;
                InstrumentControlPanel.LoadCallback callback = (InstrumentControlPanel.LoadCallback) this.third;

                // A null path skips the audio engine entirely and completes the load through
                // finishLoad.
                if (s != null) {
                    RecorderHolder recorderHolder = instrumentControlPanel4.audioEngine;
                    // If audioEngine has never been set, reaching this point throws instead of
                    // continuing with null.
                    if (recorderHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                        throw null;
                    }
                    // Both callbacks share the panel and the caller's callback and differ only in
                    // the trailing value, 0 or 1.
                    PanelLoadCallback firstCallback = new PanelLoadCallback(instrumentControlPanel4, callback, 0);
                    PanelLoadCallback secondCallback = new PanelLoadCallback(instrumentControlPanel4, callback, 1);

                    // stop is called on the calling thread before the new load is posted to the
                    // engine's handler.
                    recorderHolder.stop();
                    // The timestamp is taken when the load is requested and travels with the path,
                    // so the posted task receives the request time rather than the time it runs.
                    long currentTimeMillis = System.currentTimeMillis();
                    recorderHolder.handler.post(new AudioPlayerTask(recorderHolder, firstCallback, s, currentTimeMillis, 0, secondCallback));
                } else {
                    instrumentControlPanel4.finishLoad(callback);
                }
                return Unit.INSTANCE;
            }

            case 8: {
                Ref.IntRef editorState = (Ref.IntRef) this.third;
                View column = (InstrumentControlPanel) this.first;
                Function0 r4 = (Function0) this.second;

                // Counts a shared counter down. Starting at 3, the first two calls return here and
                // only the third, which reaches 0, posts the task. A counter already at 0 drops to
                // -1 and never posts.
                if (--editorState.element != 0) {
                    return Unit.INSTANCE;
                }

                // r4 is not called now; it is wrapped in TaskRunner3 and posted to the view's
                // queue.
                column.post(new TaskRunner3(27, column, r4));
                return Unit.INSTANCE;
            }

            case 13: {
                PatternStore patternStore = (PatternStore) this.first;
                SelectPatternEvent event = (SelectPatternEvent) this.second;
                MutableState patternLiveData = (MutableState) this.third;

                int type = event.patternType;
                // The pattern is rebuilt only for a step count that is in VALID_STEPS and differs
                // from the current one; asking for the current count changes nothing.
                if (PatternConstants.VALID_STEPS.contains(type) && type != patternStore.getCurrentPattern().steps) {
                    PatternTransform transform = new PatternTransform(type, 6);
                    Pattern2 c = (Pattern2) transform.invoke(patternStore.getCurrentPattern());
                    patternStore.setCurrentPattern(c);
                    // Unlike loading a saved pattern in kind 14, resizing leaves the pattern
                    // marked dirty before it is saved as the current one.
                    patternStore.setDirty(true);
                    patternStore.saveCurrent();
                }

                // The panel state goes back to DefaultPanel even when the step count was rejected
                // or unchanged.
                patternLiveData.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;
            }

            case 14: {
                PatternStore patternStore2 = (PatternStore) this.first;
                ConfirmLoadEvent event2 = (ConfirmLoadEvent) this.second;
                MutableState patternLiveData2 = (MutableState) this.third;

                // A confirmed load replaces the current pattern and clears dirty before saving.
                patternStore2.setCurrentPattern(event2.pattern);
                patternStore2.setDirty(false);
                patternStore2.saveCurrent();
                patternLiveData2.setValue(DefaultPanel.INSTANCE);
                return Unit.INSTANCE;
            }

            case 15: {
                PatternStore r2 = (PatternStore) this.first;
                Function0 r5 = (Function0) this.second;
                String str3 = (String) ((MutableState) this.third).getValue();

                // The name is trimmed and then cut to at most 30 characters, so "  Groove  "
                // becomes "Groove".
                String name = StringsKt.take(StringsKt.trim((CharSequence) str3).toString(), 30);
                SnapshotStateList patterns = r2.savedPatterns;

                // i7 stays -1 unless a saved pattern has the same name ignoring case. The loop
                // stops at the first match, so with duplicate names only the earliest one is
                // replaced.
                int i7 = -1;
                ListIterator listIterator = patterns.listIterator();
                int i8 = 0;
                while (true) {
                    ListIterator iterator = listIterator;
                    if (!iterator.hasNext()) {
                        break;
                    }
                    if (StringsKt.equals(((Pattern2) iterator.next()).name, name, true)) {
                        i7 = i8;
                        break;
                    }
                    i8++;
                }

                // A matching name keeps that pattern's id, so the save overwrites it. Otherwise a
                // new id is made from "user_" plus the current time in milliseconds.
                Pattern2 updated = Pattern2.copy(r2.getCurrentPattern(),
                        i7 >= 0 ? ((Pattern2) patterns.get(i7)).id : LogUtil.concat("user_", System.currentTimeMillis()), name,
                        0, 0, null, null, false, 124);
                // Replacing at the found index keeps the list order, while a new name is appended
                // at the end.
                if (i7 >= 0) {
                    patterns.set(i7, updated);
                } else {
                    patterns.add(updated);
                }

                r2.setCurrentPattern(updated);
                r2.setDirty(false);
                // The whole list and the current pattern are both saved before r5 runs.
                r2.saveAll();
                r2.saveCurrent();
                r5.invoke();

                return Unit.INSTANCE;
            }

            case 16: {
                Context context2 = (Context) this.first;
                BillingController billingManager = (BillingController) this.second;
                Activity activity2 = (Activity) this.third;

                // Analytics failures are logged and swallowed, so they cannot stop the purchase
                // attempt. The event is logged on every call, because it comes before the
                // in-progress check.
                try {
                    FirebaseAnalytics.getInstance(context2.getApplicationContext())
                            .logEvent("premium_offer_clicked", BundleKt.bundleOf(new Pair("place", "video")));
                } catch (Exception e) {
                    Log.w("OrinAnalytics", "Gagal mencatat premium_offer_clicked: " + e.getMessage());
                }

                // The fallback is built up front and run on each early exit below that ends the
                // attempt.
                FallbackAction fallback = new FallbackAction(13, activity2, context2);

                // While a purchase is in progress, further calls return here, so a second tap
                // cannot start another billing flow.
                if (billingManager.purchaseInProgress) {
                    return Unit.INSTANCE;
                }
                // The flag is set before the checks and cleared on each failed exit so a later
                // call can retry; on the query path it stays set here.
                billingManager.purchaseInProgress = true;

                // activityRef is only checked for null; its value is not otherwise used in this
                // case.
                Activity activity3 = (Activity) billingManager.activityRef.get();
                if (activity3 == null) {
                    Log.e("BillingManager", "Activity is null, cannot launch billing flow");
                    billingManager.purchaseInProgress = false;
                    fallback.run();
                    return Unit.INSTANCE;
                }

                // A client that is not ready ends the attempt the same way as a missing activity.
                if (!billingManager.getClient().isReady()) {
                    Log.e("BillingManager", "BillingClient not ready");
                    billingManager.purchaseInProgress = false;
                    fallback.run();
                    return Unit.INSTANCE;
                }

                // Queries a single in-app product, "remove_ads_permanent". Its details go to the
                // ConfiguredTask listener, which also receives the manager and the fallback.
                QueryProductDetailsParams.Product.Builder billingProduct = QueryProductDetailsParams.Product.newBuilder();
                billingProduct.setProductId("remove_ads_permanent");
                billingProduct.setProductType("inapp");
                List<QueryProductDetailsParams.Product> productList = CollectionsKt.listOf(billingProduct.build());

                QueryProductDetailsParams.Builder billingParams = QueryProductDetailsParams.newBuilder();
                billingParams.setProductList(productList);
                QueryProductDetailsParams queryParams = billingParams.build();
                billingManager.getClient().queryProductDetailsAsync(queryParams, new ConfiguredTask(0, billingManager, fallback));
                return Unit.INSTANCE;
            }
            default:
                // Any kind without a case here throws, with the kind number in the message.
                throw new IllegalArgumentException("Unknown TaskDispatcher kind " + this.kind);
        }
    }
}
