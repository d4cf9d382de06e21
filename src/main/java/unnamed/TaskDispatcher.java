package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import sound.recorder.widget.recording.InstrumentControlPanel;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;

/**
 * Runs one of several unrelated actions chosen by kind. first, second and third are cast to
 * different types in each case, so a caller must pass objects matching the case it selects. Any
 * kind outside 0..17 runs the default branch.
 */
public final class TaskDispatcher implements ActionCallback {
    public final Object first, second, third;
    public final int kind;

    /**
     * Shorthand for kind 8. The panel goes in first, the callback in second and the counter holder
     * in third, matching the casts in case 8.
     */
    public TaskDispatcher(RecorderControls editorState, InstrumentControlPanel cb, ActionCallback r) {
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
    public final Object run() {
        switch (this.kind) {
            case 0: {
                CounterStore.Hook hook = (CounterStore.Hook) this.first;
                CounterStore store = (CounterStore) this.second;
                RecorderControls pattern = (RecorderControls) this.third;

                // The hook fires before the state update, whether or not the count is then
                // decremented.
                hook.fire();
                AtomicInteger state = store.packedState;
                int bank = pattern.value;
                int current;
                // Bits 27..30 hold the bank; the count is decremented only when it matches
                do {
                    current = state.get();
                } while (!state.compareAndSet(current, (current >>> 27 & 0xf) == bank ? current - 1 : current));
                return Unit.INSTANCE;
            }

            case 1: {
                NoteFragment noteFragment = (NoteFragment) this.first;
                String str = (String) this.second;
                Context context = (Context) this.third;

                // The steps below touch the fragment's views, so nothing is done once it is
                // detached or its binding is cleared.
                if (noteFragment.binding == null || !noteFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                BottomSheetNotesBinding bottomSheetNotesBinding = noteFragment.binding;
                View progressBar2;
                if (!(bottomSheetNotesBinding == null || (progressBar2 = bottomSheetNotesBinding.progressBar) == null)) {
                    progressBar2.setVisibility(View.VISIBLE);
                }
                // Deletes the document and reports the outcome on the main thread
                com.google.firebase.firestore.a document = ((FirebaseFirestore) noteFragment.firestore.getValue())
                        .b(noteFragment.collectionPath).g(str);
                List mutations = Collections.singletonList(new DeleteMutation(document.a, Precondition.NONE));
                ClientProvider clientProvider = document.b.i;
                TaskImpl writeTask;
                // ensureConfigured runs before client is read, and the write is issued under the
                // same lock.
                synchronized (clientProvider) {
                    clientProvider.ensureConfigured();
                    writeTask = clientProvider.client.write(mutations);
                }
                Task task = writeTask.continueWith(DirectExecutors.INSTANCE, ErrorTransforms.VOID);
                final EditorTask function1 = new EditorTask(2, noteFragment, context, str);
                final MultiCallbackHandler function2 = new MultiCallbackHandler(function1, 5);
                TaskImpl task2 = (TaskImpl) task;
                // The success listener runs on the main executor. The failure listener is
                // registered without an executor.
                task2.addOnSuccessListener(MainExecutors.INSTANCE, function2);
                task2.addOnFailureListener(new NoteTaskListener(noteFragment, context, 1));
                return Unit.INSTANCE;
            }

            case 2: {
                BringIntoViewNode node = (BringIntoViewNode) this.first;
                Bounds bounds = BringIntoViewNode.computeBounds(node, (GraphicsLayerNode) this.second, (BoundsSource) this.third);
                // A null result means there is nothing to bring into view, and null is passed back
                // to the caller.
                if (bounds == null) {
                    return null;
                }

                BringIntoViewContainer container = (BringIntoViewContainer) node.container;
                // The container must be placed before its viewport size and offset are read.
                if (Equality.same(container.placement, PlacementState.UNPLACED)) {
                    Preconditions2.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
                }

                long j = container.viewportSize();
                // Flipping the sign bits negates both packed float components
                long j3 = container.scrollOffset(bounds, j, 0L) ^ 0x8000000080000000L;
                // Translates by the negated offset. An offset of (10, -4) moves the bounds by
                // (-10, 4).
                return bounds.translate(j3);
            }

            case 3: {
                CoroutineScope2 coroutineScope = (CoroutineScope2) this.first;
                MutableValue state = (MutableValue) this.second;
                DialogView dialogView = (DialogView) this.third;

                // Started undispatched, so the block begins on the calling thread up to its first
                // suspension instead of being queued.
                Checks.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, new LaunchBlock(state, dialogView, null), 1);
                return Unit.INSTANCE;
            }

            case 4: {
                BringIntoViewContainer layoutNode = (BringIntoViewContainer) this.first;
                TargetHolder targetHolder = (TargetHolder) this.second;
                ScrollRequest request = (ScrollRequest) this.third;
                RequestQueue queue = layoutNode.requests;
                // Resume pending requests whose bounds are already in view
                while (true) {
                    ObjectVector vector = queue.items;
                    int i2 = vector.size;
                    if (i2 == 0) {
                        break;
                    }
                    if (i2 == 0) {
                        Exceptions2.throwNoSuchElement("MutableVector is empty.");
                        return null;
                    }
                    i2--;
                    Bounds boundingBox = (Bounds) ((BringIntoViewContainer.Request) vector.content[i2]).bounds.run();
                    // A request whose bounds come back null counts as satisfied and is resumed.
                    if (boundingBox != null && !BringIntoViewContainer.isInView(layoutNode, boundingBox, 0L, 0L, 3)) {
                        break;
                    }
                    ObjectVector lastVector = queue.items;
                    Continuation continuation = ((BringIntoViewContainer.Request) lastVector.removeAt(lastVector.size - 1)).continuation;
                    continuation.resumeWith(Unit.INSTANCE);
                }
                if (layoutNode.trackFocused) {
                    Bounds boundingBox = (Bounds) layoutNode.focusedBounds.run();
                    if (boundingBox != null && BringIntoViewContainer.isInView(layoutNode, boundingBox, 0L, 0L, 3)) {
                        layoutNode.trackFocused = false;
                    }
                }
                // The target is recomputed only after the satisfied requests have been removed.
                targetHolder.target = layoutNode.computeTarget(request, 0L);
                return Unit.INSTANCE;
            }

            case 5: {
                FragmentTaiko taikoFrag = (FragmentTaiko) this.first;
                ActionCallback r3 = (ActionCallback) this.second;
                String str2 = (String) this.third;
                // The callback and the flag updates run only while the fragment is attached and
                // has a binding. str2 must not be null. Values other than "music" and
                // "list_record" only run the callback and refresh the panel.
                if (taikoFrag.isAdded() && taikoFrag.binding != null) {
                    r3.run();
                    if (str2.equals("music")) {
                        taikoFrag.getViewModel().musicOpened = true;
                    } else if (str2.equals("list_record")) {
                        taikoFrag.getViewModel().recordListOpened = true;
                    }

                    TaikoBinding binding = taikoFrag.binding;
                    InstrumentControlPanel controlPanel;
                    if (binding != null && (controlPanel = binding.controlPanel) != null) {
                        controlPanel.updateState(taikoFrag.getViewModel().currentMode(), taikoFrag.getViewModel().musicOpened,
                                taikoFrag.getViewModel().recordListOpened);
                    }
                }
                return Unit.INSTANCE;
            }

            case 6: {
                CollectorState collectorState = (CollectorState) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                ConstraintNetworkCallback networkCallback = (ConstraintNetworkCallback) this.third;

                // ConnectivityManager throws when asked to unregister a callback that is not
                // registered, so the flag guards the call.
                if (collectorState.value) {
                    WorkLogger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister callback");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
                return Unit.INSTANCE;
            }

            case 7: {
                String s = (String) this.first;
                InstrumentControlPanel instrumentControlPanel4 = (InstrumentControlPanel) this.second;
                InstrumentControlPanel.LoadCallback callback = (InstrumentControlPanel.LoadCallback) this.third;

                // A null s skips the engine and finishes the load at once.
                if (s != null) {
                    RecorderHolder recorderHolder = instrumentControlPanel4.audioEngine;
                    // audioEngine must have been assigned; otherwise this throws.
                    if (recorderHolder == null) {
                        Intrinsics.throwUninitialized("audioEngine");
                        throw null;
                    }
                    PanelLoadCallback firstCallback = new PanelLoadCallback(instrumentControlPanel4, callback, 0);
                    PanelLoadCallback secondCallback = new PanelLoadCallback(instrumentControlPanel4, callback, 1);

                    // The engine is stopped before the load is posted. The timestamp is taken now,
                    // not when the posted task runs.
                    recorderHolder.stop();
                    long currentTimeMillis = System.currentTimeMillis();
                    recorderHolder.handler.post(new JsonSortTask(recorderHolder, firstCallback, s, currentTimeMillis, 0, secondCallback));
                } else {
                    instrumentControlPanel4.finishLoad(callback);
                }
                return Unit.INSTANCE;
            }

            case 8: {
                RecorderControls editorState = (RecorderControls) this.third;
                View column = (InstrumentControlPanel) this.first;
                ActionCallback r4 = (ActionCallback) this.second;

                // Each call decrements the shared counter, and only the call that brings it to
                // zero posts the task. Example: starting at 3, the third call posts. Later calls
                // take the value below zero and do nothing.
                if (--editorState.value != 0) {
                    return Unit.INSTANCE;
                }

                column.post(new TaskRunner3(27, column, r4));
                return Unit.INSTANCE;
            }

            case 9: {
                DeferredValue deferred = (DeferredValue) this.first;
                RenderScope scope = (RenderScope) this.second;
                RenderConfig config = (RenderConfig) this.third;

                // Both values are read on every call, and each session gets a fresh store.
                Fidelity fidelity = (Fidelity) deferred.getValue();
                Presentation presentation = (Presentation) scope.owner.presentation.getValue();
                PresentationStore store = new PresentationStore(presentation, fidelity);
                return new RenderSession(scope, fidelity, config, store);
            }

            case 10: {
                Function2 function2 = (Function2) this.first;
                AudioFormatHolder audioFormatLoader = (AudioFormatHolder) this.second;
                InputPlan inputPlan = (InputPlan) this.third;

                CellNode node = (CellNode) audioFormatLoader.value;
                ScatterMap2 cellMemo = node.cellMemo;
                // The memo is created on first use, and each InputPlan keeps one Counter that is
                // reused across calls.
                if (cellMemo == null) {
                    cellMemo = ScatterMaps.create();
                    node.cellMemo = cellMemo;
                }
                Object res = cellMemo.get(inputPlan);
                if (res == null) {
                    res = node.new Counter();
                    cellMemo.set(inputPlan, res);
                }

                CellNode.Counter counter = (CellNode.Counter) res;
                // active is reset before every invoke, including for a reused counter.
                counter.active = false;
                function2.invoke(counter, inputPlan);
                return Unit.INSTANCE;
            }

            case 11: {
                Function1 function12 = (Function1) this.first;
                GraphicsLayerNode layerNode = (GraphicsLayerNode) this.second;
                CollectorState collector = (CollectorState) this.third;

                // SCOPE is a single shared instance. function12 mutates it, so the fields read
                // below reflect this call only.
                LayerScope scope = GraphicsLayerNode.SCOPE;
                function12.invoke(scope);

                boolean areEqual = Intrinsics.areEqual(layerNode.shape, scope.shape);
                boolean z = layerNode.clip != scope.clip;

                Outline painter = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                scope.outline = painter;
                boolean areEqual2 = Intrinsics.areEqual(layerNode.outlineBounds, painter != null ? painter.bounds() : null);

                boolean z2 = !areEqual2;
                // collector records only whether the outline bounds changed, not whether the shape
                // or clip did.
                collector.value = z2;

                if (!areEqual || z || z2) {
                    layerNode.shape = scope.shape;
                    layerNode.clip = scope.clip;
                    Outline painter2 = scope.outline;
                    Bounds outlineBounds;
                    if (painter2 == null || (outlineBounds = painter2.bounds()) == null) {
                        outlineBounds = Bounds.ZERO;
                    }
                    layerNode.outlineBounds = outlineBounds;
                    Outline painter3 = scope.outline;
                    Bounds d;
                    Bounds clipBounds;
                    if (painter3 != null && (d = painter3.bounds()) != null) {
                        // Rounded outward to whole pixels. For example, 0.4..10.2 becomes 0..11.
                        IntBounds rounded = BoundsConversions.roundOut(d);
                        clipBounds = new Bounds(rounded.left, rounded.top, rounded.right, rounded.bottom);
                    } else {
                        clipBounds = Bounds.ZERO;
                    }
                    layerNode.clipBounds = clipBounds;

                    // The first run only stores the values. Later runs invalidate only when the
                    // clip flag changed, or when clipping is on and the shape changed.
                    if (layerNode.initialized && (z || (layerNode.clip && !areEqual))) {
                        layerNode.layoutNode.invalidate();
                    }
                }
                layerNode.initialized = true;
                return Unit.INSTANCE;
            }

            case 12: {
                Marker lastIdx = (Marker) this.first;
                TimelineReader iter = (TimelineReader) this.second;
                PatchPlanner patchPlanner = (PatchPlanner) this.third;

                if (lastIdx != null) {
                    // Advancing by the difference moves the reader exactly to the marker's
                    // position.
                    iter.advance(iter.positionOf(lastIdx) - iter.position);
                }

                List segments = SegmentParser.parse(iter, null, iter.position, null);
                Segment head = (Segment) CollectionUtils.lastOrNull(segments);
                Integer metaHead = null;
                if (head != null) {
                    metaHead = head.tag;
                }

                List headList = patchPlanner.patchesFor(metaHead);
                // The first patch takes over the head segment's tag. The remaining patches are
                // appended unchanged.
                if (metaHead != null && !headList.isEmpty()) {
                    Segment patchHead = (Segment) CollectionUtils.first(headList);
                    List patchTail = CollectionUtils.drop(headList, 1);
                    headList = CollectionUtils.plus(SingleItemList.of(new Segment(patchHead.start, patchHead.range, metaHead)), patchTail);
                }

                return new SegmentResult(CollectionUtils.plus(segments, headList), patchPlanner.remaining());
            }

            case 13: {
                PatternStore patternStore = (PatternStore) this.first;
                SelectPatternEvent event = (SelectPatternEvent) this.second;
                MutableValue patternLiveData = (MutableValue) this.third;

                int type = event.patternType;
                // Only a locked type that differs from the current pattern is applied and saved.
                // The dialog closes either way.
                if (LockedPatterns.TYPES.contains(type) && type != patternStore.getCurrentPattern().type) {
                    PatternTransform transform = new PatternTransform(type, 6);
                    Pattern c = (Pattern) transform.invoke(patternStore.getCurrentPattern());
                    patternStore.setCurrent(c);
                    patternStore.setModified(true);
                    patternStore.save();
                }

                patternLiveData.setValue(DialogClosed.INSTANCE);
                return Unit.INSTANCE;
            }

            case 14: {
                PatternStore patternStore2 = (PatternStore) this.first;
                ConfirmLoadEvent event2 = (ConfirmLoadEvent) this.second;
                MutableValue patternLiveData2 = (MutableValue) this.third;

                // A loaded pattern starts out unmodified.
                patternStore2.setCurrent(event2.pattern);
                patternStore2.setModified(false);
                patternStore2.save();
                patternLiveData2.setValue(DialogClosed.INSTANCE);
                return Unit.INSTANCE;
            }

            case 15: {
                PatternStore r2 = (PatternStore) this.first;
                ActionCallback r5 = (ActionCallback) this.second;
                String str3 = (String) ((MutableValue) this.third).getValue();

                // The name is trimmed and then cut to at most 30 characters before matching.
                String name = StringSlicing.take(30, StringTrim.trim(str3).toString());
                StateList patterns = r2.patterns;

                int i7 = -1;
                ListIterator listIterator = patterns.listIterator();
                int i8 = 0;
                while (true) {
                    StateListIterator iterator = (StateListIterator) listIterator;
                    if (!iterator.hasNext()) {
                        break;
                    }
                    // Matching ignores case and stops at the first hit. That pattern keeps its id
                    // and is replaced in place. With no hit, a new "user_" plus millis id is
                    // appended.
                    if (StringCompare.equals(((Pattern) iterator.next()).name, name, true)) {
                        i7 = i8;
                        break;
                    }
                    i8++;
                }

                Pattern updated = Pattern.copy(r2.getCurrentPattern(),
                        i7 >= 0 ? ((Pattern) patterns.get(i7)).id : LogUtil.concat("user_", System.currentTimeMillis()), name,
                        0, 0, null, null, false, 124);
                if (i7 >= 0) {
                    patterns.set(i7, updated);
                } else {
                    patterns.add(updated);
                }

                r2.setCurrent(updated);
                r2.setModified(false);
                // The pattern list is saved before the current pattern, and the callback runs only
                // after both saves.
                r2.savePatterns();
                r2.save();
                r5.run();

                return Unit.INSTANCE;
            }

            case 16: {
                Context context2 = (Context) this.first;
                BillingController billingManager = (BillingController) this.second;
                Activity activity2 = (Activity) this.third;

                // Analytics failures are logged and do not stop the purchase flow.
                try {
                    FirebaseAnalytics.getInstance(context2.getApplicationContext())
                            .a(Bundles.bundleOf(new EncodedSample("place", "video")), "premium_offer_clicked");
                } catch (Exception e) {
                    Log.w("OrinAnalytics", "Gagal mencatat premium_offer_clicked: " + e.getMessage());
                }

                FallbackAction fallback = new FallbackAction(13, activity2, context2);

                // The launching flag blocks a second flow while one is under way. Every early exit
                // below clears it before running the fallback.
                if (billingManager.launching) {
                    return Unit.INSTANCE;
                }
                billingManager.launching = true;

                Activity activity3 = (Activity) billingManager.activityRef.get();
                if (activity3 == null) {
                    Log.e("BillingManager", "Activity is null, cannot launch billing flow");
                    billingManager.launching = false;
                    fallback.run();
                    return Unit.INSTANCE;
                }

                if (!billingManager.getClient().c()) {
                    Log.e("BillingManager", "BillingClient not ready");
                    billingManager.launching = false;
                    fallback.run();
                    return Unit.INSTANCE;
                }

                com.android.billingclient.api.f.b.a billingProduct = new com.android.billingclient.api.f.b.a(null);
                billingProduct.a = "remove_ads_permanent";
                billingProduct.b = "inapp";
                List<com.android.billingclient.api.f.b> productList = SingleItemList.of(new com.android.billingclient.api.f.b(billingProduct, null));

                com.android.billingclient.api.f.a billingParams = new com.android.billingclient.api.f.a(null);
                if (productList.isEmpty()) {
                    Intrinsics2.throwIllegalArgument("Product list cannot be empty.");
                    return null;
                }
                HashSet hashSet = new HashSet();
                Iterator<com.android.billingclient.api.f.b> iterator = productList.iterator();
                while (iterator.hasNext()) {
                    com.android.billingclient.api.f.b product = iterator.next();
                    // "play_pass_subs" products are left out of the type check. Products of more
                    // than one other type throw. With a single product this always passes.
                    if ("play_pass_subs".equals(product.b)) {
                        continue;
                    }
                    hashSet.add(product.b);
                }
                if (hashSet.size() > 1) {
                    Intrinsics2.throwIllegalArgument("All products should be of the same product type.");
                    return null;
                }
                billingParams.a = ImmutableSeq.copyOf(productList);
                if (billingParams.a == null) {
                    Intrinsics2.throwIllegalArgument("Product list must be set to a non empty list.");
                    return null;
                }
                com.android.billingclient.api.f queryParams = new com.android.billingclient.api.f(billingParams, null);
                billingManager.getClient().e(queryParams, new ConfiguredTask(0, billingManager, fallback));
                return Unit.INSTANCE;
            }

            case 17: {
                View view = (ComposeHostView) this.first;
                PoolingAttachListener attachListener = (PoolingAttachListener) this.second;
                PoolingListener listener = (PoolingListener) this.third;

                // The attach listener is removed first so it cannot fire again.
                view.removeOnAttachStateChangeListener(attachListener);

                Object tag = view.getTag(R.id.pooling_container_listener_holder_tag);
                PoolingListenerHolder holder = (PoolingListenerHolder) tag;
                // The holder is created if absent, so the removal always has a target.
                if (holder == null) {
                    holder = new PoolingListenerHolder();
                    view.setTag(R.id.pooling_container_listener_holder_tag, holder);
                }

                holder.listeners.remove(listener);
                return Unit.INSTANCE;
            }

            default: {
                ProgressUpdater taikoRepair = (ProgressUpdater) this.first;
                UUID uuid = (UUID) this.second;
                androidx.work.c data = (androidx.work.c) this.third;

                String id = uuid.toString();
                WorkLogger logger = WorkLogger.get();
                String tag = ProgressUpdater.TAG;
                logger.debug(tag, "Updating progress for " + uuid + " (" + data + ")");
                WorkDatabase workDatabase = taikoRepair.workDatabase;
                workDatabase.b();
                try {
                    WorkSpecDaoImpl specDao = (WorkSpecDaoImpl) workDatabase.z();
                    WorkSpec spec = specDao.getWorkSpec(id);

                    // A missing spec throws. A spec that is not RUNNING only logs, and no progress
                    // is written.
                    if (spec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }

                    if (spec.state == WorkState.RUNNING) {
                        WorkProgress progress = new WorkProgress(id, data);
                        WorkProgressDaoImpl progressDao = (WorkProgressDaoImpl) workDatabase.y();
                        RoomCoroutines.perform(progressDao.database, false, true, new InsertProgressTask(15, progressDao, progress));
                    } else {
                        WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
                    }
                    // s() runs only when the body completes. o() runs on every path. Errors are
                    // logged and then rethrown.
                    workDatabase.s();
                    return null;
                } catch (Throwable th) {
                    WorkLogger.get().error(tag, "Error updating Worker progress", th);
                    throw th;
                } finally {
                    workDatabase.o();
                }
            }
        }
    }
}
