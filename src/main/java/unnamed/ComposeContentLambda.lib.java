// Library cases cut from ComposeContentLambda.java, left out of the build (plain text): Compose foundation lazy layout (case 0) and text field selection handle modifier (default).
// ---- lines 33-34 of ComposeContentLambda.java (first commit) ----
        ComposerStatics statics = UiComposer.STATICS;
        /**
         * Starts as null on every call, so the view-tag lookup below always begins with no
         * scheduler found.
         */
        PrefetchScheduler scheduler = null;
// ---- lines 39-39 of ComposeContentLambda.java (first commit) ----
        int defaultEnabled = 1;
// ---- lines 42-168 of ComposeContentLambda.java (first commit) ----
            // Lazy layout content: remembers an item content factory and a subcompose state,
            // attaches prefetching when a prefetch state is given, then runs subcomposeLayout.
            case 0: {
                // The arguments are cast by position without checks. A caller that passes them in
                // another order fails with ClassCastException.
                PrefetchState prefetchState = (PrefetchState) obj7;
                UiModifier modifier = (UiModifier) obj6;
                ItemMeasurePolicy measurePolicy = (ItemMeasurePolicy) obj5;
                ItemProviderFactory itemProvider = (ItemProviderFactory) obj4;
                StateHolder stateHolder = (StateHolder) obj;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).getClass();
                TraceKey traceKey = ComposeRuntimeFlags.TRACE_KEY;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // Remembered slots are matched by position, so remember calls must run in the same
                // order on every composition; reordering them or adding one conditionally shifts
                // every later slot.
                Object contentFactoryValue = composerImpl.rememberedValue();
                // Throws NullPointerException if UiComposer.STATICS is null, before any slot is
                // read.
                statics.getClass();
                // EMPTY marks a slot that has never been written. The identity checks against it
                // tell "not remembered yet" apart from any stored value, including null.
                Object empty = ComposerStatics.EMPTY;
                // Not keyed on stateHolder or itemProvider, so later changes to either do not
                // rebuild the factory.
                if (contentFactoryValue == empty) {
                    contentFactoryValue = new ItemContentFactory(stateHolder, new ProviderLambda(6, itemProvider));
                    composerImpl.updateRememberedValue(contentFactoryValue);
                }
                ItemContentFactory contentFactory = (ItemContentFactory) contentFactoryValue;
                Object subcomposeValue = composerImpl.rememberedValue();
                if (subcomposeValue == empty) {
                    // Depends on the factory only through ReusePolicy. Because the factory is
                    // fixed after the first composition, this state never needs rebuilding either.
                    subcomposeValue = new SubcomposeState(new ReusePolicy(contentFactory));
                    composerImpl.updateRememberedValue(subcomposeValue);
                }
                SubcomposeState subcomposeState = (SubcomposeState) subcomposeValue;
                // Each branch opens a group with its own key so that its slots stay apart from the
                // other branch; every path must close exactly the groups it opened.
                if (prefetchState != null) {
                    composerImpl.startGroup(1743490539);
                    // The state's scheduler is read again on every composition, so a scheduler set
                    // on the state later is picked up on the next pass.
                    PrefetchScheduler prefetchScheduler = prefetchState.scheduler;
                    // A scheduler set on the state wins. Otherwise a test scheduler is used under
                    // Robolectric, and a scheduler bound to the current view everywhere else.
                    if (prefetchScheduler == null) {
                        composerImpl.startGroup(887527095);
                        String fingerprint = Build.FINGERPRINT;
                        // The fingerprint is compared exactly, and a null fingerprint takes the
                        // view branch.
                        if (fingerprint != null && fingerprint.equals("robolectric")) {
                            composerImpl.startGroup(1345548711);
                            // Remembered with no keys, so one test scheduler serves this slot for
                            // as long as it stays in the composition.
                            Object testScheduler = composerImpl.rememberedValue();
                            if (testScheduler == empty) {
                                testScheduler = new TestPrefetchScheduler();
                                composerImpl.updateRememberedValue(testScheduler);
                            }
                            prefetchScheduler = (TestPrefetchScheduler) testScheduler;
                            composerImpl.endGroup(false);
                        } else {
                            composerImpl.startGroup(1345729441);
                            View view = (View) composerImpl.consume(AndroidLocals.VIEW);
                            // When the view changes, the scheduler is looked up again on the new
                            // view instead of being kept from the old one.
                            boolean viewChanged = composerImpl.changed(view);
                            Object viewScheduler = composerImpl.rememberedValue();
                            if (viewChanged || viewScheduler == empty) {
                                // one scheduler per view, kept in the view's tag
                                Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                                // A tag of another type is ignored and then overwritten with a new
                                // scheduler.
                                if (tag instanceof PrefetchScheduler) {
                                    // A scheduler already in the tag is reused, so several lazy
                                    // layouts under the same view share one instance.
                                    scheduler = (PrefetchScheduler) tag;
                                }
                                if (scheduler == null) {
                                    scheduler = new ViewPrefetchScheduler(view);
                                    // Stored in the tag so later compositions, and other layouts
                                    // on this view, find the same instance.
                                    view.setTag(R.id.compose_prefetch_scheduler, scheduler);
                                }
                                viewScheduler = scheduler;
                                composerImpl.updateRememberedValue(viewScheduler);
                            }
                            prefetchScheduler = (PrefetchScheduler) viewScheduler;
                            composerImpl.endGroup(false);
                        }
                    } else {
                        // When the state already has a scheduler, an empty group is opened, so
                        // both sides open exactly one group before the shared endGroup below.
                        composerImpl.startGroup(887526010);
                    }
                    // Closes whichever scheduler selection group was opened above.
                    composerImpl.endGroup(false);
                    // These four values decide both whether the effect block is rebuilt and
                    // whether the effect holder is replaced.
                    Object[] keys = {prefetchState, contentFactory, subcomposeState, prefetchScheduler};
                    // Non-short-circuit | so that every changed call runs; each call consumes a
                    // slot, and || would leave the slots out of step.
                    boolean keysChanged = composerImpl.changed(prefetchState) | composerImpl.changedInstance(contentFactory) | composerImpl.changedInstance(subcomposeState) | composerImpl.changedInstance(prefetchScheduler);
                    Object effectValue = composerImpl.rememberedValue();
                    if (keysChanged || effectValue == empty) {
                        // Rebuilt only when one of its four inputs changes, so a composition with
                        // unchanged inputs reuses the same block instance.
                        EffectLambda effect = new EffectLambda(prefetchState, contentFactory, subcomposeState, prefetchScheduler, 5);
                        composerImpl.updateRememberedValue(effect);
                        effectValue = effect;
                    }
                    UnaryFunction effectBlock = (UnaryFunction) effectValue;
                    EffectContext effectContext = EffectDefaults.DEFAULT;
                    // Checks the key count first and then each key, so a change in either replaces
                    // the effect holder.
                    Object[] effectKeys = Arrays.copyOf(keys, 4);
                    // The length is always 4 here, so this check never reports a change after the
                    // first composition; only the per-key checks can.
                    boolean effectKeysChanged = composerImpl.changedInt(effectKeys.length);
                    for (Object key : effectKeys) {
                        effectKeysChanged |= composerImpl.changed(key);
                    }
                    Object holderValue = composerImpl.rememberedValue();
                    if (effectKeysChanged || holderValue == ComposerStatics.EMPTY) {
                        composerImpl.updateRememberedValue(new DisposableEffectHolder(effectBlock));
                    }
                    // Closes the prefetch group opened before the scheduler lookup.
                    composerImpl.endGroup(false);
                } else {
                    // An empty group with its own key keeps the no-prefetch layout distinct from
                    // the prefetch one.
                    composerImpl.startGroup(1744076749);
                    composerImpl.endGroup(false);
                }
                int prefetchMode = PrefetchConfig.MODE;
                if (prefetchState != null) {
                    // The prefetch element is appended after the caller's modifier chain. Without
                    // a prefetch state, the caller's modifier passes through unchanged.
                    UiModifier withPrefetch = modifier.then(new PrefetchElement(prefetchState));
                    if (withPrefetch != null) {
                        modifier = withPrefetch;
                    }
                }
                // The measure lambda is rebuilt when either the factory or the measure policy
                // changes.
                boolean policyChanged = composerImpl.changed(contentFactory) | composerImpl.changed(measurePolicy);
                Object measureValue = composerImpl.rememberedValue();
                if (policyChanged || measureValue == ComposerStatics.EMPTY) {
                    measureValue = new MeasureLambda(13, contentFactory, measurePolicy);
                    composerImpl.updateRememberedValue(measureValue);
                }
                // Gets the modifier that may have been extended and the measure lambda built
                // around the remembered factory. Items are therefore composed through that
                // factory, and prefetching is attached only when a prefetch state exists.
                SubcomposeLayouts.subcomposeLayout(subcomposeState, modifier, (BinaryFunction) measureValue, composerImpl, 8);
                return UnitResult.INSTANCE;
            }
// ---- lines 242-312 of ComposeContentLambda.java (first commit) ----
            // Text field modifier. It adds a selection handler only when the platform flag is on,
            // the field is active, the selection is collapsed and config.packedValue is not 16;
            // otherwise it returns an empty modifier.
            default: {
                TextFieldConfig config = (TextFieldConfig) obj7;
                FieldState fieldState = (FieldState) obj6;
                TextValue textValue = (TextValue) obj5;
                // The selection is a packed long; only TextSpan's helpers read its start and end.
                long selection = textValue.selection;
                SelectionManager selectionManager = (SelectionManager) obj4;
                UiModifier modifier = (UiModifier) obj;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).getClass();
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // Opened unconditionally and closed at the end of the case, so it wraps whichever
                // branch runs.
                composerImpl.startGroup(-84507373);
                TraceKey traceKey = ComposeRuntimeFlags.TRACE_KEY;
                // The ToggleState is rebuilt whenever the local flag flips, and the old one is
                // dropped.
                boolean flag = (Boolean) composerImpl.consume(CompositionLocals.LOCAL_FLAG);
                boolean flagChanged = composerImpl.changedBoolean(flag);
                Object toggleValue = composerImpl.rememberedValue();
                if (flagChanged || toggleValue == ComposerStatics.EMPTY) {
                    toggleValue = new ToggleState(flag);
                    composerImpl.updateRememberedValue(toggleValue);
                }
                ToggleState toggleState = (ToggleState) toggleValue;
                // For example, packedValue 16 gives 0 and no handler, while any other value keeps
                // defaultEnabled, which is 1.
                int enabled = config.packedValue == 16L ? 0 : defaultEnabled;
                UiModifier result;
                // The platform check always runs first, and the remaining checks are skipped once
                // one fails. For example, a selection from 2 to 5 is not collapsed, so this call
                // returns the empty modifier.
                if (((PlatformInfo) composerImpl.consume(CompositionLocals.LOCAL_PLATFORM)).isEnabled() && fieldState.isActive() && TextSpan.isCollapsed(selection) && enabled != 0) {
                    composerImpl.startGroup(-707487962);
                    RichText text = textValue.text;
                    TextSpan span = TextSpan.box(selection);
                    // Rebuilt only when the ToggleState instance changes, which happens only when
                    // the local flag flips.
                    boolean toggleChanged = composerImpl.changedInstance(toggleState);
                    Object taskValue = composerImpl.rememberedValue();
                    if (toggleChanged || taskValue == ComposerStatics.EMPTY) {
                        taskValue = new ToggleTask(toggleState, null);
                        composerImpl.updateRememberedValue(taskValue);
                    }
                    BinaryFunction task = (BinaryFunction) taskValue;
                    EffectContext effectContext = EffectDefaults.DEFAULT;
                    // The launched task is built with the composer's parent context.
                    ParentContext parentContext = composerImpl.parentContext;
                    boolean textChanged = composerImpl.changed(text);
                    // Both changed calls always run. The launched task restarts when either the
                    // text or the boxed selection changes.
                    boolean keysChanged = composerImpl.changed(span) | textChanged;
                    Object launchedValue = composerImpl.rememberedValue();
                    if (keysChanged || launchedValue == ComposerStatics.EMPTY) {
                        // A new LaunchedTask replaces the stored one whenever the text or the
                        // boxed selection changes. A change in the toggle alone replaces the task
                        // function but not the launched task.
                        launchedValue = new LaunchedTask(parentContext, task);
                        composerImpl.updateRememberedValue(launchedValue);
                    }
                    LaunchedTask launchedTask = (LaunchedTask) launchedValue;
                    // Non-short-circuit so all five checks consume their slots.
                    boolean handlerChanged = composerImpl.changedInstance(toggleState) | composerImpl.changedInstance(selectionManager) | composerImpl.changed(textValue) | composerImpl.changedInstance(fieldState) | composerImpl.changed(config);
                    Object handlerValue = composerImpl.rememberedValue();
                    if (handlerChanged || handlerValue == ComposerStatics.EMPTY) {
                        // Captures all five inputs, so it is replaced whenever any of them changes
                        // and never acts on an older value.
                        SelectionLambda handler = new SelectionLambda(toggleState, selectionManager, textValue, fieldState, config);
                        composerImpl.updateRememberedValue(handler);
                        handlerValue = handler;
                    }
                    // The handler is added on top of the caller's modifier, so the caller's
                    // modifiers are kept on this branch.
                    result = ModifierEvents.withHandler(modifier, (UnaryFunction) handlerValue);
                    composerImpl.endGroup(false);
                } else {
                    // An empty group with its own key keeps this branch's slots apart from the
                    // handler branch.
                    composerImpl.startGroup(-705473241);
                    composerImpl.endGroup(false);
                    result = UiModifier.EMPTY;
                }
                // Closes the outer group opened at the start of this case.
                composerImpl.endGroup(false);
                return result;
            }
