// Library cases cut from Dispatcher.java, left out of the build (plain text): Compose runtime/ui/foundation internals (kinds 0-10, 14, 15, 17-19, 21-23, 26-28, default), kotlinx.coroutines SafeCollector context check (20), Kotlin stdlib findAnyOf (24).
// ---- lines 41-144 of Dispatcher.java (first commit) ----
            case 0:
                // The Integer holding changed flags is unboxed here, so a null p2 throws
                // NullPointerException.
                return renderHostContent((ComposeHostView) this.target, (UiComposer) p1, (Integer) p2);
            /**
             * Both floats come from casting p1 and p2 to Float and unboxing them, so a null in
             * either throws NullPointerException and a non-Float throws ClassCastException, before
             * any gesture work is launched.
             */
            case 1: {
                GestureNode node = (GestureNode) this.target;
                float floatValue = (Float) p1;
                float floatValue1 = (Float) p2;
                // Launches the gesture work and reports the event handled at once, before the task
                // runs.
                CoroutineLauncher.launch(node.coroutineScope(), null, null, new GestureTask(node, floatValue, floatValue1, null), 3);
                return Boolean.TRUE;
            }
            case 2:
                /**
                 * Delegates to renderValueContent, which receives p2 unboxed as its changed flags,
                 * so the same null rule as the first render kind applies here.
                 */
                return renderValueContent((MutableValueHolder) this.target, (UiComposer) p1, (Integer) p2);
            case 3: {
                RectPairCallback callback = (RectPairCallback) this.target;
                RectF first = (RectF) p1;
                RectF second = (RectF) p2;
                // Both RectF values are converted through RectConversions.fromRectF before the
                // callback sees them, and whatever onRects returns is passed back unchanged as the
                // result of this kind.
                return callback.onRects(RectConversions.fromRectF(first), RectConversions.fromRectF(second));
            }
            case 4: {
                UiModifier modifier = (UiModifier) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                // The incoming flags in p2 are only null-checked by getClass;
                // ModifierContent.render is given ChangedFlags.update(1) in their place, so the
                // caller's flag bits are not passed on.
                ModifierContent.render(modifier, composer, ChangedFlags.update(1));
                return UnitValue.INSTANCE;
            }
            case 5: {
                ComposeContainerView view = (ComposeContainerView) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                int stability = ComposeContainerView.STABILITY;
                // view.content takes the flags first and the composer second, and here it gets
                // ChangedFlags.update(1) rather than the flags from p2.
                view.content(ChangedFlags.update(1), composer);
                return UnitValue.INSTANCE;
            }
            case 6: {
                UiComposer composer = (UiComposer) this.target;
                UiModifier modifier = (UiModifier) p1;
                // A ComposedUiModifier is expanded through its three-argument factory before
                // chaining, and other elements are chained unchanged. Modifier order follows fold
                // order.
                UiModifier element = (UiModifierElement) p2;
                if (element instanceof ComposedUiModifier) {
                    Callback3 factory = ((ComposedUiModifier) element).factory;
                    factory.getClass();
                    // The arity check runs before invoke, so the factory must accept three
                    // arguments. It is then called with the empty modifier, the composer and 0,
                    // and its result is materialized against the same composer before being
                    // chained.
                    ArityChecks.checkArity(3, factory);
                    element = UiModifiers.materialize(composer, (UiModifier) factory.invoke(UiModifier.EMPTY, composer, 0));
                }
                return modifier.then(element);
            }
            case 7: {
                // In this kind p1 is only null-checked as an Integer, and all of the work depends
                // on the runtime type of the released value in p2.
                NodeReleaseTracker tracker = (NodeReleaseTracker) this.target;
                ((Integer) p1).getClass();
                // One released value may match several of these checks, and each matching check
                // runs.
                if (p2 instanceof LifecycleNode) {
                    LifecycleNode node = (LifecycleNode) p2;
                    MutableSlotSet released = tracker.releasedNodes;
                    // The released-node set is created lazily on the first LifecycleNode, so it
                    // stays null until one is released.
                    if (released == null) {
                        released = SlotSets.create();
                        tracker.releasedNodes = released;
                    }
                    released.insert(node);
                    // insert runs before onNodeReleased, so by the time the listener is called the
                    // set already holds the node.
                    tracker.releaseListener.onNodeReleased(node);
                }
                if (p2 instanceof RememberedValue) {
                    tracker.forget((RememberedValue) p2);
                }
                if (p2 instanceof ReleasableScope) {
                    ((ReleasableScope) p2).release();
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                ContentSpec spec = (ContentSpec) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                // Like the container kinds, the flags from p2 are only null-checked and the
                // renderer gets ChangedFlags.update(1) instead.
                ContentRenderer.render(spec, composer, ChangedFlags.update(1));
                return UnitValue.INSTANCE;
            }
            case 9: {
                LabeledItem item = (LabeledItem) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                UiComposerImpl impl = (UiComposerImpl) composer;
                // Start and end group bracket reading the label, so the group stays balanced even
                // though nothing is emitted.
                impl.startGroup(666084174);
                TraceFlag traceFlag = ComposerRuntime.TRACE_FLAG;
                String str = item.label;
                impl.endGroup(false);
                // The result here is the label string itself rather than UnitValue, unlike the
                // other composer kinds around it.
                return str;
            }
            case 10: {
                ComposeDialogView view = (ComposeDialogView) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                int stability = ComposeDialogView.STABILITY;
                // The same pattern as the container view kind: flags first, composer second, with
                // ChangedFlags.update(1) in place of the incoming value.
                view.content(ChangedFlags.update(1), composer);
                return UnitValue.INSTANCE;
            }
// ---- lines 159-184 of Dispatcher.java (first commit) ----
            case 14: {
                Callback2 callback = (Callback2) this.target;
                SaveScope scope = (SaveScope) p1;
                // The callback receives the scope and the raw p2, and its result must be a List.
                // Any other result type throws ClassCastException at the cast, before any item is
                // checked.
                List list = (List) callback.invoke(scope, p2);
                int size = list.size();
                // Null items are skipped. A non-null item must pass canBeSaved, unless there is no
                // registry, or the whole save fails with its index.
                for (int index = 0; index < size; index++) {
                    Object item = list.get(index);
                    if (item != null) {
                        SaveableRegistry registry = scope.registry;
                        if (registry != null && !registry.canBeSaved(item)) {
                            // With the list [a, null, b], where b fails canBeSaved, index 1 is
                            // skipped as null and the loop throws with a message that names index
                            // 2 and b.
                            throw new IllegalArgumentException("item at index " + index + " can't be saved: " + item);
                        }
                    }
                }
                // An empty result is stored as null rather than an empty list; a non-empty one is
                // copied into a new ArrayList.
                return !list.isEmpty() ? new ArrayList<>(list) : null;
            }
            case 15: {
                DragHandler handler = (DragHandler) this.target;
                Listener2 change = (Listener2) p1;
                // onDrag receives the raw packedValue long of the PointerOffset in p2, not the
                // PointerOffset object.
                handler.onDrag(((PointerOffset) p2).packedValue);
                return UnitValue.INSTANCE;
            }
// ---- lines 188-210 of Dispatcher.java (first commit) ----
            case 17:
                return notifyObservers((ObserverRegistry) this.target, (Set) p1, (StateSnapshot) p2);
            case 18: {
                ComposePopupView view = (ComposePopupView) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                PopupDefaults defaults = ComposePopupView.DEFAULTS;
                view.content(ChangedFlags.update(1), composer);
                return UnitValue.INSTANCE;
            }
            case 19:
                return recordAppliedChanges((RecomposeLoop) this.target, (Set) p1, (StateSnapshot) p2);
            case 20:
                /**
                 * p1 is unboxed as the running count, so a null count throws NullPointerException
                 * before countContextElement runs.
                 */
                return countContextElement((CheckedFlowCollector) this.target, (Integer) p1, (ContextElement) p2);
            case 21:
                /**
                 * consumeDrag returns nothing, so this kind returns UnitValue itself.
                 */
                consumeDrag((AudioPtsCounter) this.target, (Listener2) p1, (PointerOffset) p2);
                return UnitValue.INSTANCE;
            case 22:
                /**
                 * onStatesChanged forwards to checkAndNotify, which casts this.target to
                 * ObservedStates again rather than using the states argument.
                 */
                return onStatesChanged((ObservedStates) this.target, (Set) p1, (StateSnapshot) p2);
            case 23:
                return enqueueChanges((ChangeQueue) this.target, (Set) p1, (StateSnapshot) p2);
            case 24:
                /**
                 * this.target holds the candidate strings, p1 is the text to search and p2 is
                 * unboxed as the start index.
                 */
                return findFirstOf((List) this.target, (CharSequence) p1, (Integer) p2);
// ---- lines 218-244 of Dispatcher.java (first commit) ----
            // The label comes from target, and the only thing taken from p2 is the null check.
            case 26: {
                TextClassification classification = (TextClassification) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                // The composer is handed on to TextActionUi.forClassification, and its result is
                // returned as is.
                return TextActionUi.forClassification(classification, composer);
            }
            case 27: {
                RemoteAction action = (RemoteAction) this.target;
                UiComposer composer = (UiComposer) p1;
                ((Integer) p2).getClass();
                return TextActionUi.forAction(action, composer);
            }
            case 28: {
                Callback1 callback = (Callback1) this.target;
                UnitValue unit = (UnitValue) p2;
                // p2 is cast but unused; only p1 reaches the callback.
                callback.invoke(p1);
                return UnitValue.INSTANCE;
            }
            default: {
                // Default covers every kind above 28.
                Aligner aligner = (Aligner) this.target;
                PackedSize size = (PackedSize) p1;
                Direction direction = (Direction) p2;
                // The whole packed long is passed on, but alignedOffset reads only its high 32
                // bits.
                return alignedOffset(aligner, size.packedValue, direction);
            }
// ---- lines 256-269 of Dispatcher.java (first commit) ----
    private static Object renderHostContent(ComposeHostView view, UiComposer composer, int changed) {
        int stability = ComposeHostView.STABILITY;
        UiComposerImpl impl = (UiComposerImpl) composer;
        // Bit 0 of changed and whether the low two bits equal 2 decide between running the body
        // and skipping the group. Flags 2 with bit 0 clear can skip.
        if (impl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TraceFlag traceFlag = ComposerRuntime.TRACE_FLAG;
            // The body is given 0 as its flags rather than the changed value that was passed in.
            view.content(0, impl);
        } else {
            // When shouldExecute declines, the composer skips to the end of the current group
            // instead of running content.
            impl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

// ---- lines 327-735 of Dispatcher.java (first commit) ----

    private static void consumeDrag(AudioPtsCounter counter, Listener2 change, PointerOffset offset) {
        // The change is consumed before the offset is stored, so the offset always belongs to a
        // consumed event.
        change.consume();
        counter.value = offset.packedValue;
    }

    /**
     * Finds whether any changed state in set is observed. Only the channel lookup happens under
     * the lock; the send happens after it is released.
     */
    private Object checkAndNotify(Object obj, Object obj2) {
        // The ObservedStates comes from this.target rather than a parameter, so this method only
        // works when the dispatcher's target is an ObservedStates.
        ObservedStates states = (ObservedStates) this.target;
        Set set = (Set) obj;
        StateSnapshot snapshot = (StateSnapshot) obj2;
        // channel is assigned on every path inside the labeled block. It is the only thing that
        // carries the outcome out of the synchronized region to the send below.
        SignalChannel channel;
        synchronized (states.lock) {
            HashSlotSet observedSet = states.observedSet;
            found: {
                if (observedSet == null) {
                    // With no hashed observed set, the plain observed collection is checked for
                    // any overlap.
                    if (CollectionUtils.intersects((Iterable) set, states.observed)) {
                        // A single channel is used for any number of matching states, so one Unit
                        // signal stands for every overlap found.
                        channel = states.changes;
                    } else {
                        channel = null;
                    }
                } else {
                    // elements and metadata are parallel: slot s of group g holds its element at
                    // elements[g * 8 + s], and its control byte sits in byte s of metadata[g].
                    Object[] elements = observedSet.elements;
                    long[] metadata = observedSet.metadata;
                    // metadata holds one 64-bit word per group of 8 slots. A length below 2 means
                    // there are no groups to scan.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // The mask test skips a whole word whose bytes all fail it, without
                            // looking at its slots.
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                // Only the last group scans 7 slots. When group is below lastGroup
                                // the shifted sign bit is 0, giving 8; for group == lastGroup it
                                // is 1, giving 7.
                                int count = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    // A slot is read only when its control byte is below 128.
                                    // Group 2, slot 5 maps to element 21.
                                    if ((word & 255) < 128 && set.contains(elements[(group << 3) + slot])) {
                                        channel = states.changes;
                                        break found;
                                    }
                                    // Shifting right by 8 after each slot keeps the next slot's
                                    // control byte in the low byte, which is the byte the test
                                    // above reads.
                                    word >>= 8;
                                }
                                // A short count means the last group was just scanned, so the
                                // outer loop ends.
                                if (count != 8) {
                                    break;
                                }
                            }
                            // When the mask test skips a word, this check is what ends the loop
                            // once the last group has been reached.
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                        // Reaching this point means every group was scanned without a match, so
                        // there is nothing to send.
                        channel = null;
                    } else {
                        channel = null;
                    }
                }
            }
            UnitValue unit = UnitValue.INSTANCE;
        }
        if (channel != null) {
            // trySend's result goes to ChannelResults.check. The send is skipped entirely when no
            // observed state is in the changed set.
            ChannelResults.check(channel.trySend(UnitValue.INSTANCE));
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Each registry key goes to the task, which may collect channels into the holder. Those
     * channels are signalled while the lock is still held.
     */
    private static Object notifyObservers(ObserverRegistry registry, Set set, StateSnapshot snapshot) {
        // The holder starts empty. After the scan its element is read as a List of channels, and
        // it stays null if the task collected none.
        AudioFormatHolder audioFormatHolder = new AudioFormatHolder();
        synchronized (registry.lock) {
            HashSlotMap observers = registry.observers;
            // The task gets the changed set, the registry and the holder, and it is the only code
            // that sees each key during the scan.
            EditorTask action = new EditorTask(10, set, registry, audioFormatHolder);
            // The arity check runs before the scan, so the task must accept a single argument.
            ArityChecks.checkArity(1, action);
            Object[] keys = observers.keys;
            long[] metadata = observers.metadata;
            // The keys array and metadata follow the same group-of-8 layout and scan as in
            // checkAndNotify.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long word = metadata[group];
                    if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                        int count = 8 - ((~(group - lastGroup)) >>> 31);
                        for (int slot = 0; slot < count; slot++) {
                            if ((word & 255) < 128) {
                                // Unlike checkAndNotify, there is no early exit here: every
                                // occupied key is handed to the task.
                                action.accept(keys[(group << 3) + slot]);
                            }
                            word >>= 8;
                        }
                        if (count != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            // The holder is read only after the whole scan, so channels collected from all keys
            // are signalled together and in list order.
            List list = (List) audioFormatHolder.element;
            if (list != null) {
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    ((SignalChannel) list.get(index)).trySend(UnitValue.INSTANCE);
                }
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * This method forwards to checkAndNotify, which takes the ObservedStates from this.target
     * instead of from the states argument.
     */
    private Object onStatesChanged(ObservedStates states, Set set, StateSnapshot snapshot) {
        return checkAndNotify(set, snapshot);
    }

    private static Object recordAppliedChanges(RecomposeLoop loop, Set set, StateSnapshot snapshot) {
        Resumable continuation;
        synchronized (loop.stateLock) {
            // Changes are recorded only when the loop state is Idle or later; earlier states drop
            // them and resume nothing.
            if (((RecomposeLoop.State) loop.stateFlow.getValue()).compareTo(RecomposeLoop.State.Idle) >= 0) {
                // pending is the loop's own pendingChanges set, so every add below goes straight
                // into shared loop state while stateLock is held.
                MutableSlotSet pending = loop.pendingChanges;
                // A SlotSetView is scanned through its backing hash set with the same group walk
                // used in checkAndNotify. Any other Set is walked with its iterator.
                if (set instanceof SlotSetView) {
                    HashSlotSet slots = ((SlotSetView) set).backing;
                    Object[] elements = slots.elements;
                    long[] metadata = slots.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                int count = 8 - ((~(group - lastGroup)) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((255 & word) < 128) {
                                        Object obj = elements[(group << 3) + slot];
                                        // TrackedState entries are added only if flag 1 is set,
                                        // while any other object is always added. Both scan paths
                                        // apply this same rule.
                                        if (obj instanceof TrackedState) {
                                            TrackedState state = (TrackedState) obj;
                                            int stability = StateFlags.STABILITY;
                                            if (state.hasFlag(1)) {
                                                pending.add(obj);
                                            }
                                        } else {
                                            pending.add(obj);
                                        }
                                    }
                                    word >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                } else {
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (next instanceof TrackedState) {
                            TrackedState state = (TrackedState) next;
                            int stability = StateFlags.STABILITY;
                            // For example, a set holding a TrackedState without flag 1 and a plain
                            // object adds only the plain object to pending.
                            if (!state.hasFlag(1)) {
                                continue;
                            }
                        }
                        pending.add(next);
                    }
                }
                // pendingContinuation is fetched only after all the adds, and only on the
                // Idle-or-later path; otherwise continuation stays null.
                continuation = loop.pendingContinuation();
            } else {
                continuation = null;
            }
        }
        // The continuation is resumed after stateLock is released, so resumed code can take the
        // lock again.
        if (continuation != null) {
            int flags = ResultHolder.STABILITY;
            UnitValue unit = UnitValue.INSTANCE;
            ((ResumableImpl) continuation).resume(unit);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * count grows by one per matching context element. A mismatch on any non-job key returns
     * Integer.MIN_VALUE, which marks the context as different.
     */
    private static Object countContextElement(CheckedFlowCollector collector, int count, ContextElement element) {
        // emitter stays null if the walk runs off the top of the job chain without stopping.
        Object emitter = null;
        ContextKey key = element.getKey();
        ContextElement collectElement = collector.collectContext.get(key);
        // The job key is matched by identity and takes the job path. Every other key compares the
        // two elements by identity only.
        if (key == JobElement.KEY) {
            JobElement collectJob = (JobElement) collectElement;
            JobElement job = (JobElement) element;
            // Walks up from the emitting job through parent handles. It stops at the collector's
            // job, at a job that is not a ScopedJob, or at a job with no parent.
            while (job != null) {
                if (job == collectJob || !(job instanceof ScopedJob)) {
                    emitter = job;
                    break;
                }
                ScopedJob scopedJob = (ScopedJob) job;
                // The parent handle is read with a volatile get through Unsafe at the
                // JobFields.PARENT_HANDLE offset.
                ParentHandle handle = (ParentHandle) UnsafeHolder.UNSAFE.getObjectVolatile(scopedJob, JobFields.PARENT_HANDLE);
                if (handle != null) {
                    job = handle.getParent();
                    continue;
                }
                // When there is no parent handle, the walk ends with both job and emitter null,
                // and that null emitter is then compared against collectJob.
                job = null;
            }
            // Emission is only allowed from the collecting job or a scoped descendant of it;
            // anything else throws.
            if (emitter != collectJob) {
                // For example, an emitting ScopedJob whose parent is the collector's job reaches
                // collectJob on the second step, so emitter equals collectJob and nothing is
                // thrown.
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                        + emitter + ", expected child of " + collectJob
                        + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        .toString());
            }
            // A null collector job is not counted, so a null job on both sides leaves count
            // unchanged.
            if (collectJob != null) {
                count++;
            }
        } else if (element != collectElement) {
            // Later increments add only one per element, so a count set to MIN_VALUE stays far
            // below zero through the rest of the context.
            count = Integer.MIN_VALUE;
        } else {
            count++;
        }
        return count;
    }

    private static Object renderValueContent(MutableValueHolder holder, UiComposer composer, int changed) {
        // getValue is called each time the body runs, so the value rendered is the one the holder
        // has at that moment.
        ValueHolder valueHolder = holder;
        UiComposerImpl impl = (UiComposerImpl) composer;
        if (impl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TraceFlag traceFlag = ComposerRuntime.TRACE_FLAG;
            EmptyUiModifier modifier = UiModifier.EMPTY;
            // rememberedValue reads the slot at the current position, and comparing it with
            // UiComposerCompanion.EMPTY is how the first run is detected.
            Object remembered = impl.rememberedValue();
            UiComposer.COMPANION.getClass();
            // The modifier callback is created once and reused from the remembered slot on later
            // runs.
            if (remembered == UiComposerCompanion.EMPTY) {
                remembered = new IndexedLambda(7);
                impl.updateRememberedValue(remembered);
            }
            // The held value must be a Callback2. It is rendered inside a modifier built from the
            // empty modifier and the remembered callback, with 0 as its flags.
            TimedRunner.render(ModifierFactory.create(modifier, (Callback1) remembered), (Callback2) valueHolder.getValue(), impl, 0);
        } else {
            impl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    private static Object enqueueChanges(ChangeQueue queue, Set set, StateSnapshot snapshot) {
        // Lock-free accumulation. The first pending value is the set itself, a second turns it
        // into a two-set list, and later ones are appended.
        AtomicReference atomicReference = queue.pending;
        retry:
        while (true) {
            // For example, three notifications A, B and C with no consumer in between leave
            // pending as A, then [A, B], then [A, B, C].
            Object obj = atomicReference.get();
            Collection collection;
            if (obj == null) {
                // The first set is stored by reference, not copied, so it is the caller's own Set
                // object that sits in pending.
                collection = (Collection) set;
            } else if (obj instanceof Set) {
                collection = ListFactory.listOf(new Set[]{(Set) obj, set});
            } else if (obj instanceof List) {
                collection = CollectionUtils.plus((Collection) obj, SingleItemList.of(set));
            } else {
                // Any pending value other than null, a Set or a List is reported as an error and
                // the method returns null.
                ComposerRuntime.reportError("Unexpected notification");
                Failures.unreachable();
                return null;
            }
            // A failed compareAndSet with the value unchanged is retried as is. If another thread
            // changed it, the collection is rebuilt from the new value.
            while (!atomicReference.compareAndSet(obj, collection)) {
                if (atomicReference.get() != obj) {
                    continue retry;
                }
            }
            // Dispatch is requested only when the queue reports it needs one, so repeated
            // notifications can share one dispatch.
            if (queue.needsDispatch()) {
                queue.dispatcher.dispatch(new MultiTask(queue, 25));
            }
            return UnitValue.INSTANCE;
        }
    }

    /**
     * The cast to long before the shift matters: an int shifted left by 32 is unchanged in Java,
     * because int shift counts use only their low five bits.
     */
    private static Object alignedOffset(Aligner aligner, long packedSize, Direction direction) {
        // The high 32 bits of packedSize feed align with 0 as the first argument. The result goes
        // back into the high half, leaving the low 32 bits zero.
        return Duration2.of((long) aligner.align(0, (int) (packedSize >> 32), direction) << 32);
    }

    /**
     * Returns a pair of match index and matched length, or null. For example, ["ab","cd"] in
     * "xxcd" from 0 gives (2, 2).
     */
    private static Object findFirstOf(List list, CharSequence charSequence, int startIndex) {
        // getClass makes a null text throw NullPointerException before any search is attempted.
        charSequence.getClass();
        EncodedSample encodedSample;
        search: {
            // A single candidate goes through one indexOf call instead of a position scan.
            if (list.size() == 1) {
                int size = list.size();
                if (size == 0) {
                    Errors.noSuchElement("List is empty.");
                    return null;
                }
                if (size != 1) {
                    Intrinsics2.illegalArgument("List has more than one element.");
                    return null;
                }
                String str = (String) list.get(0);
                int found = TextSearch.indexOf(charSequence, str, startIndex, false, 4);
                // A negative index from TextSearch.indexOf counts as no match, and the result then
                // carries the found index and the single candidate.
                encodedSample = found >= 0 ? new EncodedSample(Integer.valueOf(found), str) : null;
            } else {
                // A negative startIndex is clamped to 0.
                NumberProgression progression = new NumberRange(startIndex < 0 ? 0 : startIndex, charSequence.length());
                int step = progression.step;
                int last = progression.last;
                // String texts use String.regionMatches directly, while other CharSequences go
                // through TextSearch.regionMatches with the same loop shape and the same tie
                // rules.
                boolean isString = charSequence instanceof String;
                int index = progression.first;
                if (isString) {
                    // Positions form the outer loop and candidates the inner one. The earliest
                    // position wins, and at equal positions the earlier list entry wins.
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            Iterator it = list.iterator();
                            Object match;
                            String candidate;
                            do {
                                if (!it.hasNext()) {
                                    // An exhausted iterator leaves match null, which the check
                                    // after the loop treats as no candidate matching at this
                                    // position.
                                    match = null;
                                    break;
                                }
                                match = it.next();
                                candidate = (String) match;
                            } while (!candidate.regionMatches(0, (String) charSequence, index, candidate.length()));
                            String matched = (String) match;
                            if (matched != null) {
                                encodedSample = new EncodedSample(Integer.valueOf(index), matched);
                                break search;
                            }
                            // Testing index == last before stepping means the last position is
                            // tried too, and stepping never goes past it.
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                        encodedSample = null;
                    } else {
                        encodedSample = null;
                    }
                } else if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        Iterator it = list.iterator();
                        Object match;
                        String candidate;
                        do {
                            if (!it.hasNext()) {
                                match = null;
                                break;
                            }
                            match = it.next();
                            candidate = (String) match;
                        } while (!TextSearch.regionMatches(candidate, 0, charSequence, index, candidate.length(), false));
                        String matched = (String) match;
                        if (matched != null) {
                            encodedSample = new EncodedSample(Integer.valueOf(index), matched);
                            break search;
                        }
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                    encodedSample = null;
                } else {
                    encodedSample = null;
                }
            }
        }
        if (encodedSample == null) {
            return null;
        }
        // The matched string is replaced by its length in the result.
        return new EncodedSample(encodedSample.first, Integer.valueOf(((String) encodedSample.second).length()));
    }
