package unnamed;

import android.os.Build;
import android.view.View;

import java.util.Arrays;

import taiko.virtual.instrument.R;

/**
 * Three composable bodies share one class. caseIndex picks the body, and first to fourth hold its
 * captured values, cast differently in each case.
 */
public final class ComposeContentLambda implements TernaryFunction {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ComposeContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // unnamed.TernaryFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.caseIndex;
        int defaultFlags = 2;
        ComposerStatics statics = UiComposer.STATICS;
        PrefetchScheduler scheduler = null;
        Object obj4 = this.fourth;
        Object obj5 = this.third;
        Object obj6 = this.second;
        Object obj7 = this.first;
        int defaultEnabled = 1;
        boolean defaultSkip = false;
        switch (i) {
            // Lazy layout content: remembers an item content factory and a subcompose state,
            // attaches prefetching when a prefetch state is given, then runs subcomposeLayout.
            case 0: {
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
                statics.getClass();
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
                    subcomposeValue = new SubcomposeState(new ReusePolicy(contentFactory));
                    composerImpl.updateRememberedValue(subcomposeValue);
                }
                SubcomposeState subcomposeState = (SubcomposeState) subcomposeValue;
                // Each branch opens a group with its own key so that its slots stay apart from the
                // other branch; every path must close exactly the groups it opened.
                if (prefetchState != null) {
                    composerImpl.startGroup(1743490539);
                    PrefetchScheduler prefetchScheduler = prefetchState.scheduler;
                    // A scheduler set on the state wins. Otherwise a test scheduler is used under
                    // Robolectric, and a scheduler bound to the current view everywhere else.
                    if (prefetchScheduler == null) {
                        composerImpl.startGroup(887527095);
                        String fingerprint = Build.FINGERPRINT;
                        if (fingerprint != null && fingerprint.equals("robolectric")) {
                            composerImpl.startGroup(1345548711);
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
                            boolean viewChanged = composerImpl.changed(view);
                            Object viewScheduler = composerImpl.rememberedValue();
                            if (viewChanged || viewScheduler == empty) {
                                // one scheduler per view, kept in the view's tag
                                Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                                // A tag of another type is ignored and then overwritten with a new
                                // scheduler.
                                if (tag instanceof PrefetchScheduler) {
                                    scheduler = (PrefetchScheduler) tag;
                                }
                                if (scheduler == null) {
                                    scheduler = new ViewPrefetchScheduler(view);
                                    view.setTag(R.id.compose_prefetch_scheduler, scheduler);
                                }
                                viewScheduler = scheduler;
                                composerImpl.updateRememberedValue(viewScheduler);
                            }
                            prefetchScheduler = (PrefetchScheduler) viewScheduler;
                            composerImpl.endGroup(false);
                        }
                    } else {
                        composerImpl.startGroup(887526010);
                    }
                    // Closes whichever scheduler selection group was opened above.
                    composerImpl.endGroup(false);
                    Object[] keys = {prefetchState, contentFactory, subcomposeState, prefetchScheduler};
                    // Non-short-circuit | so that every changed call runs; each call consumes a
                    // slot, and || would leave the slots out of step.
                    boolean keysChanged = composerImpl.changed(prefetchState) | composerImpl.changedInstance(contentFactory) | composerImpl.changedInstance(subcomposeState) | composerImpl.changedInstance(prefetchScheduler);
                    Object effectValue = composerImpl.rememberedValue();
                    if (keysChanged || effectValue == empty) {
                        EffectLambda effect = new EffectLambda(prefetchState, contentFactory, subcomposeState, prefetchScheduler, 5);
                        composerImpl.updateRememberedValue(effect);
                        effectValue = effect;
                    }
                    UnaryFunction effectBlock = (UnaryFunction) effectValue;
                    EffectContext effectContext = EffectDefaults.DEFAULT;
                    // Checks the key count first and then each key, so a change in either replaces
                    // the effect holder.
                    Object[] effectKeys = Arrays.copyOf(keys, 4);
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
                SubcomposeLayouts.subcomposeLayout(subcomposeState, modifier, (BinaryFunction) measureValue, composerImpl, 8);
                return UnitResult.INSTANCE;
            }
            // Dialog footer: title text, then a row holding the cancel and confirm buttons spaced
            // 8 apart.
            case 1: {
                String title = (String) obj7;
                ActionCallback onCancel = (ActionCallback) obj6;
                String confirm = (String) obj5;
                ActionCallback onConfirm = (ActionCallback) obj4;
                ColumnContentScope scope = (ColumnContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int changedFlags = (Integer) obj3;
                scope.getClass();
                // Mask 6 holds the scope's change state. When it is unset, the code records 4 if
                // the scope changed and 2 if it did not.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= ((UiComposerImpl) composer).changed(scope) ? 4 : defaultFlags;
                }
                // shouldRun is false only when the masked flags equal 18, meaning the scope is
                // marked 2 (unchanged), bit 16 is set and bit 1 is clear.
                boolean shouldRun = (changedFlags & 0x13) != 18 ? true : defaultSkip;
                int forceFlag = changedFlags & 1;
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    TraceKey traceKey = ComposeRuntimeFlags.TRACE_KEY;
                    long textColor = StudioScreenKt.ColorText;
                    EmptyUiModifier emptyModifier = UiModifier.EMPTY;
                    StudioScreenKt.StyledText(title, textColor, 14, false, SizeModifiers.fillWidth(emptyModifier, 1.0F), false, composerImpl, 25008, 40);
                    Arrangements arrangements = Arrangements.INSTANCE;
                    Alignments.Horizontal horizontal = Alignments.DEFAULT_HORIZONTAL;
                    arrangements.getClass();
                    Arrangements.Spaced spacing = Arrangements.spacedBy(8.0F);
                    AlignmentCompanion.INSTANCE.getClass();
                    UiModifier rowModifier = ColumnContentScope.align(emptyModifier, AlignmentValues.COLUMN_ALIGN);
                    RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(spacing, AlignmentValues.ROW_ALIGN, composerImpl, 6);
                    long keyHash = composerImpl.compoundKeyHash;
                    // Folds the 64-bit key into an int by XORing its high and low halves; for
                    // example, 0x0000000100000002 gives 3.
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    LocalMap locals = composerImpl.currentLocals();
                    UiModifier materialized = ComposeUtils.materializeModifier(composerImpl, rowModifier);
                    ComposeNodeInfo.COMPANION.getClass();
                    NodeFactory factory = NodeSetters.CONSTRUCTOR;
                    // With no applier the node cannot be built. If invalidApplier returns, throw
                    // null raises a NullPointerException.
                    if (composerImpl.applier == null) {
                        Log2.invalidApplier();
                        throw null;
                    }
                    composerImpl.startNode();
                    // A new node is created while inserting; otherwise the node already at this
                    // position is reused.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
                    NodeUpdater.set(composerImpl, NodeSetters.SET_LOCALS, locals);
                    Integer boxedHash = hash;
                    NodeUpdater.set(composerImpl, NodeSetters.SET_KEY_HASH, boxedHash);
                    NodeUpdater.applyHash(composerImpl, NodeSetters.HASH_APPLIER);
                    NodeUpdater.set(composerImpl, NodeSetters.SET_MODIFIER, materialized);
                    RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                    StudioScreenKt.ActionButton(ComposeUtils.stringResource(R.string.studio_cancel, composerImpl), false, false, onCancel, composerImpl, 0, 6);
                    StudioScreenKt.ActionButton(confirm, false, true, onConfirm, composerImpl, 384, 2);
                    // Closes the row node opened by startNode.
                    composerImpl.endGroup(true);
                } else {
                    // Nothing relevant changed, so the whole body is skipped and its earlier
                    // output stays.
                    composerImpl.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            // Text field modifier. It adds a selection handler only when the platform flag is on,
            // the field is active, the selection is collapsed and config.packedValue is not 16;
            // otherwise it returns an empty modifier.
            default: {
                TextFieldConfig config = (TextFieldConfig) obj7;
                FieldState fieldState = (FieldState) obj6;
                TextValue textValue = (TextValue) obj5;
                long selection = textValue.selection;
                SelectionManager selectionManager = (SelectionManager) obj4;
                UiModifier modifier = (UiModifier) obj;
                UiComposer composer = (UiComposer) obj2;
                ((Integer) obj3).getClass();
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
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
                int enabled = config.packedValue == 16L ? 0 : defaultEnabled;
                UiModifier result;
                if (((PlatformInfo) composerImpl.consume(CompositionLocals.LOCAL_PLATFORM)).isEnabled() && fieldState.isActive() && TextSpan.isCollapsed(selection) && enabled != 0) {
                    composerImpl.startGroup(-707487962);
                    RichText text = textValue.text;
                    TextSpan span = TextSpan.box(selection);
                    boolean toggleChanged = composerImpl.changedInstance(toggleState);
                    Object taskValue = composerImpl.rememberedValue();
                    if (toggleChanged || taskValue == ComposerStatics.EMPTY) {
                        taskValue = new ToggleTask(toggleState, null);
                        composerImpl.updateRememberedValue(taskValue);
                    }
                    BinaryFunction task = (BinaryFunction) taskValue;
                    EffectContext effectContext = EffectDefaults.DEFAULT;
                    ParentContext parentContext = composerImpl.parentContext;
                    boolean textChanged = composerImpl.changed(text);
                    // Both changed calls always run. The launched task restarts when either the
                    // text or the boxed selection changes.
                    boolean keysChanged = composerImpl.changed(span) | textChanged;
                    Object launchedValue = composerImpl.rememberedValue();
                    if (keysChanged || launchedValue == ComposerStatics.EMPTY) {
                        launchedValue = new LaunchedTask(parentContext, task);
                        composerImpl.updateRememberedValue(launchedValue);
                    }
                    LaunchedTask launchedTask = (LaunchedTask) launchedValue;
                    // Non-short-circuit so all five checks consume their slots.
                    boolean handlerChanged = composerImpl.changedInstance(toggleState) | composerImpl.changedInstance(selectionManager) | composerImpl.changed(textValue) | composerImpl.changedInstance(fieldState) | composerImpl.changed(config);
                    Object handlerValue = composerImpl.rememberedValue();
                    if (handlerChanged || handlerValue == ComposerStatics.EMPTY) {
                        SelectionLambda handler = new SelectionLambda(toggleState, selectionManager, textValue, fieldState, config);
                        composerImpl.updateRememberedValue(handler);
                        handlerValue = handler;
                    }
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
        }
    }
}
