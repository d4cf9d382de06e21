// Library cases cut from TaskDispatcher.java, left out of the build (plain text): Compose foundation/ui (2-4, 9-12), packed counter of an unpinned library (0), WorkManager network constraint (6) and progress (default), androidx.customview poolingcontainer (17); plus library internals that app cases 1 and 16 had inlined (Firestore delete, Play Billing params validation).
// ---- lines 57-74 of TaskDispatcher.java (first commit) ----
            case 0: {
                CounterStore.Hook hook = (CounterStore.Hook) this.first;
                CounterStore store = (CounterStore) this.second;
                RecorderControls pattern = (RecorderControls) this.third;

                // The hook fires before the state update, whether or not the count is then
                // decremented.
                hook.fire();
                AtomicInteger state = store.packedState;
                // pattern.value is the bank this call targets, and it is compared against the
                // packed bank bits below.
                int bank = pattern.value;
                int current;
                // Bits 27..30 hold the bank; the count is decremented only when it matches
                do {
                    // For example, current = (3 << 27) | 5 with bank 3 becomes (3 << 27) | 4,
                    // while bank 2 writes the same value back. compareAndSet fails only when
                    // another thread changed the state in between, and the loop then reads it
                    // again.
                    current = state.get();
                } while (!state.compareAndSet(current, (current >>> 27 & 0xf) == bank ? current - 1 : current));
                return Unit.INSTANCE;
            }

// ---- lines 113-183 of TaskDispatcher.java (first commit) ----
            case 2: {
                BringIntoViewNode node = (BringIntoViewNode) this.first;
                // The bounds are computed before the container is touched, so a null result
                // returns without checking placement.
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

                // Both the viewport size and the scroll offset are packed longs holding two
                // floats, and the sign flip below relies on that layout.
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
                // With UNDISPATCHED, launch returns only after the block has run to its first
                // suspension or finished. The scope then governs how long it may keep running.
                return Unit.INSTANCE;
            }

            case 4: {
                BringIntoViewContainer layoutNode = (BringIntoViewContainer) this.first;
                TargetHolder targetHolder = (TargetHolder) this.second;
                ScrollRequest request = (ScrollRequest) this.third;
                // Requests are checked from the end of the vector, last first. The loop stops at
                // the first one not yet in view, so requests behind it stay pending even if they
                // are visible.
                RequestQueue queue = layoutNode.requests;
                // Resume pending requests whose bounds are already in view
                while (true) {
                    ObjectVector vector = queue.items;
                    // The size is read again on each round, because every resumed request shrinks
                    // the vector.
                    int i2 = vector.size;
                    if (i2 == 0) {
                        break;
                    }
                    if (i2 == 0) {
                        Exceptions2.throwNoSuchElement("MutableVector is empty.");
                        return null;
                    }
                    // i2 now indexes the last request.
                    i2--;
                    Bounds boundingBox = (Bounds) ((BringIntoViewContainer.Request) vector.content[i2]).bounds.run();
                    // A request whose bounds come back null counts as satisfied and is resumed.
                    if (boundingBox != null && !BringIntoViewContainer.isInView(layoutNode, boundingBox, 0L, 0L, 3)) {
                        break;
                    }
                    ObjectVector lastVector = queue.items;
                    // The request popped here is the same one whose bounds were just checked,
                    // since nothing is added in between on this path.
                    Continuation continuation = ((BringIntoViewContainer.Request) lastVector.removeAt(lastVector.size - 1)).continuation;
                    continuation.resumeWith(Unit.INSTANCE);
                }
                // Tracking of the focused bounds is switched off only once they are non-null and
                // fully in view. Null bounds leave it on.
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

// ---- lines 209-222 of TaskDispatcher.java (first commit) ----
            case 6: {
                CollectorState collectorState = (CollectorState) this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.second;
                ConstraintNetworkCallback networkCallback = (ConstraintNetworkCallback) this.third;

                // ConnectivityManager throws when asked to unregister a callback that is not
                // registered, so the flag guards the call.
                if (collectorState.value) {
                    // The debug line is logged only when an unregister actually happens.
                    WorkLogger.get().debug(NetworkConstraints.TAG, "NetworkRequestConstraintController unregister callback");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
                return Unit.INSTANCE;
            }

// ---- lines 266-386 of TaskDispatcher.java (first commit) ----
            case 9: {
                DeferredValue deferred = (DeferredValue) this.first;
                RenderScope scope = (RenderScope) this.second;
                RenderConfig config = (RenderConfig) this.third;

                // Both values are read on every call, and each session gets a fresh store.
                Fidelity fidelity = (Fidelity) deferred.getValue();
                Presentation presentation = (Presentation) scope.owner.presentation.getValue();
                // The store is built from the fidelity and presentation just read, so the session
                // starts with the values current at this call.
                PresentationStore store = new PresentationStore(presentation, fidelity);
                // A new RenderSession is returned on every call, and nothing is cached here.
                return new RenderSession(scope, fidelity, config, store);
            }

            case 10: {
                Function2 function2 = (Function2) this.first;
                AudioFormatHolder audioFormatLoader = (AudioFormatHolder) this.second;
                InputPlan inputPlan = (InputPlan) this.third;

                // The node comes from audioFormatLoader.value, and its memo map is shared by every
                // call on that node.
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
                    // node.new Counter() creates an inner instance bound to this node. It is
                    // stored before use so that later calls find it.
                    res = node.new Counter();
                    cellMemo.set(inputPlan, res);
                }

                CellNode.Counter counter = (CellNode.Counter) res;
                // active is reset before every invoke, including for a reused counter.
                counter.active = false;
                // function2 receives the counter after the reset. Any change it makes to
                // counter.active stays in the memo until the next call resets it.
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

                // areEqual is true when the shape is unchanged, and z is true when the clip flag
                // changed.
                boolean areEqual = Intrinsics.areEqual(layerNode.shape, scope.shape);
                boolean z = layerNode.clip != scope.clip;

                // The outline is built from the new shape with the scope's size, layout direction
                // and density. It is kept on the scope, so the stored values below come from this
                // same outline.
                Outline painter = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
                scope.outline = painter;
                // A null outline gives null bounds for this comparison.
                boolean areEqual2 = Intrinsics.areEqual(layerNode.outlineBounds, painter != null ? painter.bounds() : null);

                boolean z2 = !areEqual2;
                // collector records only whether the outline bounds changed, not whether the shape
                // or clip did.
                collector.value = z2;

                // The stored shape, clip, outline bounds and clip bounds are refreshed when any
                // one of the three comparisons differs.
                if (!areEqual || z || z2) {
                    layerNode.shape = scope.shape;
                    layerNode.clip = scope.clip;
                    Outline painter2 = scope.outline;
                    Bounds outlineBounds;
                    // An absent outline, or one without bounds, is stored as Bounds.ZERO for both
                    // the outline bounds and the clip bounds.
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
                        // The rounded integer edges are stored back as Bounds, so clipBounds holds
                        // whole-pixel values here.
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
                // initialized is set even when nothing changed, so from the second run on a change
                // can invalidate.
                layerNode.initialized = true;
                return Unit.INSTANCE;
            }

            case 12: {
                Marker lastIdx = (Marker) this.first;
                TimelineReader iter = (TimelineReader) this.second;
                PatchPlanner patchPlanner = (PatchPlanner) this.third;

                // A null marker leaves the reader at its current position.
                if (lastIdx != null) {
                    // Advancing by the difference moves the reader exactly to the marker's
                    // position.
                    iter.advance(iter.positionOf(lastIdx) - iter.position);
                }

                // Parsing starts at the reader's current position, so it begins at the marker when
                // one was given.
                List segments = SegmentParser.parse(iter, null, iter.position, null);
                // The tag of the last parsed segment selects the patches. With no segments,
                // patchesFor is called with null.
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
                    // For example, with head tag 7 and patches [A, B], the result is [A', B],
                    // where A' keeps A's start and range but carries tag 7.
                    headList = CollectionUtils.plus(SingleItemList.of(new Segment(patchHead.start, patchHead.range, metaHead)), patchTail);
                }

                // The result lists the parsed segments followed by the patches, together with what
                // patchPlanner reports as remaining.
                return new SegmentResult(CollectionUtils.plus(segments, headList), patchPlanner.remaining());
            }

// ---- lines 538-597 of TaskDispatcher.java (first commit) ----

            case 17: {
                // The value is cast to ComposeHostView, so any other view type throws
                // ClassCastException.
                View view = (ComposeHostView) this.first;
                PoolingAttachListener attachListener = (PoolingAttachListener) this.second;
                PoolingListener listener = (PoolingListener) this.third;

                // The attach listener is removed first so it cannot fire again.
                view.removeOnAttachStateChangeListener(attachListener);

                // The holder lives in a view tag under a fixed id, so every caller on this view
                // shares the same holder.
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

                // The string form of the UUID is the key for both the spec lookup and the progress
                // row.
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
                        // The progress row pairs the spec id with the new data and is inserted
                        // through the progress DAO's own database.
                        WorkProgress progress = new WorkProgress(id, data);
                        WorkProgressDaoImpl progressDao = (WorkProgressDaoImpl) workDatabase.y();
                        RoomCoroutines.perform(progressDao.database, false, true, new InsertProgressTask(15, progressDao, progress));
                    } else {
                        WorkLogger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (" + id + ") is not in a RUNNING state.");
                    }
                    // s() runs only when the body completes. o() runs on every path. Errors are
                    // logged and then rethrown.
                    workDatabase.s();
                    // null is returned both after a write and after an ignored update.
                    return null;
                } catch (Throwable th) {
                    WorkLogger.get().error(tag, "Error updating Worker progress", th);
                    throw th;
                } finally {
                    workDatabase.o();
                }
            }
// ---- lines 93-101 of TaskDispatcher.java (first commit): Firestore DocumentReference.delete() internals inlined in app case 1 (now document.delete()) ----
                List mutations = Collections.singletonList(new DeleteMutation(document.a, Precondition.NONE));
                /**
                 * The delete travels as a one-element mutation list carrying Precondition.NONE, so
                 * no existence condition is attached to it.
                 */
                ClientProvider clientProvider = document.b.i;
                TaskImpl writeTask;
                // ensureConfigured runs before client is read, and the write is issued under the
                // same lock.
                synchronized (clientProvider) {
                    clientProvider.ensureConfigured();
                    // writeTask holds the pending result of that write.
                    writeTask = clientProvider.client.write(mutations);
                }
// ---- lines 510-528 of TaskDispatcher.java (first commit): Play Billing QueryProductDetailsParams.Builder.setProductList validation inlined in app case 16 ----
                if (productList.isEmpty()) {
                    // An empty list is rejected before any product type is examined.
                    Intrinsics2.throwIllegalArgument("Product list cannot be empty.");
                    return null;
                }
                /**
                 * hashSet collects the distinct product types. For example, subs and inapp give
                 * size 2 and throw, while subs, subs and play_pass_subs give size 1 and pass.
                 */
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
                /**
                 * A size above 1 means at least two different types other than play_pass_subs were
                 * present.
                 */
                if (hashSet.size() > 1) {
                    Intrinsics2.throwIllegalArgument("All products should be of the same product type.");
                    return null;
                }
// ---- lines 530-533 of TaskDispatcher.java (first commit): Play Billing QueryProductDetailsParams.Builder.build validation inlined in app case 16 ----
                if (billingParams.a == null) {
                    // Building fails when the product list field was never set.
                    Intrinsics2.throwIllegalArgument("Product list must be set to a non empty list.");
                    return null;
                }
