package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import taiko.virtual.instrument.R;

/**
 * Shared palette and composables for the studio screen.
 */
public abstract class StudioScreenKt {
    public static final long ColorIdle;

    public static final long ColorAccent;

    public static final long ColorSelected;

    public static final long ColorText;

    public static final long ColorMuted;

    public static final long ColorAlert;

    /**
     * Holds eight colours, one per step row; StepGrid reads them by row index 0-7.
     */
    public static final List StepColors;

    static {
        // ColorSelected uses the same value as the third StepColors entry, and ColorText the same
        // value as the seventh.
        ColorIdle = ColorFactory.ofLong(4279502856L);
        ColorAccent = ColorFactory.ofLong(4280945933L);
        ColorSelected = ColorFactory.ofLong(4292454718L);
        ColorText = ColorFactory.ofLong(4294373087L);
        ColorMuted = ColorFactory.ofLong(3019304671L);
        ColorAlert = ColorFactory.ofLong(4289929258L);
        StepColors = CollectionsUtil.listOf(new ColorOps[]{ColorOps.wrap(ColorFactory.ofLong(4292887855L)),
                ColorOps.wrap(ColorFactory.ofLong(4290916410L)),
                ColorOps.wrap(ColorFactory.ofLong(4292454718L)),
                ColorOps.wrap(ColorFactory.ofLong(4293908896L)),
                ColorOps.wrap(ColorFactory.ofLong(4293446026L)),
                ColorOps.wrap(ColorFactory.ofLong(4291405419L)),
                ColorOps.wrap(ColorFactory.ofLong(4294373087L)),
                ColorOps.wrap(ColorFactory.ofLong(4290753950L))});
    }

    /**
     * Renders a pill-shaped clickable chip. Selection swaps the background to ColorSelected and
     * the text to ColorIdle so the label stays readable.
     */
    public static final void StepNumberChip(String label, boolean selected, ActionCallback onClick, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(442631793);
        // Each parameter owns a three-bit slot starting at bit 1. Here 4 means changed and 2 means
        // unchanged, so label uses bits 1-3, selected bits 4-6 and onClick bits 7-9. label is
        // compared only when the caller left bits 1-2 empty; a caller that already knows label's
        // state passes it in those bits.
        int dirty = ((changed & 6) == 0 ? (t.changed(label) ? 4 : 2) | changed : changed)
                | (t.changedBoolean(selected) ? 32 : 16);
        if ((changed & 0x180) == 0) {
            dirty |= t.changedRef(onClick) ? 256 : 128;
        }
        // 0x93 keeps bit 0 plus the unchanged bit of each of the three slots (2, 16, 128). The
        // comparison is false only when all three read unchanged (2 + 16 + 128 = 146) and bit 0 is
        // clear. Only then may shouldExecute skip the body.
        if (t.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            RoundedShape shape = Shapes.pill();
            Modifier clipped = ComposeHelpers.clip(Modifier.Companion, shape);
            Modifier clickable = ClickableKt.clickable(
                    ComposeBuilders.background(selected ? StudioScreenKt.ColorSelected : ColorAccent, clipped), false, null,
                    onClick, 15);
            DpUnit.Companion dp = DpUnit.COMPANION;
            Modifier padded = PaddingKt.paddingSymmetric(clickable, 14.0F, 6.0F);
            MeasurePolicy policy = BoxKt.boxPolicy(Alignments.boxAlignment, false);
            long keyHash = t.compositeKeyHash;
            // Folds the 64-bit key hash into an int by XORing its high and low halves. For
            // example, 0x0000000100000002 becomes 3.
            int hash = (int) (keyHash ^ keyHash >>> 32);
            LocalMap locals = t.currentRef();
            Modifier materialized = StudioLayout.compose(t, padded);
            NodeConstructor ctor = NodeKeys.ctor;
            // A node cannot be emitted without an applier. throw null is reached only if
            // invalidApplier returns, and in that case it raises NullPointerException.
            if (t.applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            // On first composition a fresh node is built; on later passes the existing node is
            // reused and only the setters below update it.
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, NodeKeys.setMeasurePolicy, policy);
            ComposerSetters.set(t, NodeKeys.setLocalMap, locals);
            Integer hashValue = hash;
            ComposerSetters.set(t, NodeKeys.setCompositeKeyHash, hashValue);
            ComposerSetters.apply(t, NodeKeys.applyKeyHash);
            ComposerSetters.set(t, NodeKeys.setModifier, materialized);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // dirty & 0xe forwards label's slot unchanged into StyledText's text slot. 0xd80 is
            // 0xc00 | 0x180, which marks fontSize and bold as static so StyledText skips comparing
            // them. Defaults 48 (0x20 | 0x10) leaves modifier and centered at their defaults.
            StyledText(label, selected ? ColorIdle : ColorText, 13, true, null, false, t, dirty & 0xe | 0xd80, 48);
            t.endGroup(true);
        } else {
            t.skipToGroupEnd();
        }
        // The restart scope replays this call with the caller's original changed bits, not the
        // computed dirty, whenever state read inside invalidates it.
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new StepNumberChipLambda(label, selected, onClick, changed);
        }
    }

    public static final void ConfirmDialog(String message, String confirmLabel, ActionCallback onConfirm, ActionCallback onDismiss, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(1594023840);
        int dirty = (t.changed(message) ? 4 : 2) | changed | (t.changed(confirmLabel) ? 32 : 16)
                | (t.changedRef(onConfirm) ? 256 : 128);
        // 0x493 covers bit 0 and the unchanged bits of four slots. 1170 is 2 + 16 + 128 + 1024.
        if (t.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            // 54 (0x36) fills both DialogShell slots, so it does not compare dismissed or content
            // itself.
            DialogShell(onDismiss, ComposeBuilders.composableLambda(-313042073,
                    new ComposeContentLambda(message, onDismiss, confirmLabel, onConfirm, 1), t), t, 54);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ConfirmDialogLambda(message, confirmLabel, onConfirm, onDismiss, changed);
        }
    }

    public static final void DialogShell(ActionCallback dismissed, ReentrantDelegate content, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(-386111121);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (t.changedRef(dismissed) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= t.changedRef(content) ? 32 : 16;
        }
        // 0x13 covers bit 0 and the unchanged bits of the two slots. 18 is 2 + 16.
        if (t.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            TimedRunner.dialog(dismissed, new AlertDialogProps(false, false, false, 3, null),
                    ComposeBuilders.composableLambda(1422258566, new ReentrantWrapper(content), t), t, dirty & 0xe | 0x1b0);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new DialogShellLambda(changed, 5, dismissed, content);
        }
    }

    public static final void SectionLabel(String label, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(-1716863811);
        int dirty = (t.changed(label) ? 4 : 2) | changed;
        if (t.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            // Locale.ROOT keeps the upper-casing independent of the device locale; under a Turkish
            // locale, for example, "i" would map to a dotted capital.
            String upperCase = label.toUpperCase(Locale.ROOT);
            // 3504 (0xdb0) marks color, fontSize and bold as static. label's slot is not
            // forwarded, so StyledText compares upperCase itself.
            StyledText(upperCase, ColorMuted, 10, true, null, false, t, 3504, 48);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new SectionLabelLambda(label, changed, 25);
        }
    }

    /**
     * Renders one row of the pattern list: title, tempo and an optional delete glyph. A null
     * onDelete hides deletion.
     */
    public static final void PatternCard(Pattern2 pattern, boolean selected, ActionCallback onClick, ActionCallback onDelete, Composer composer, int changed) {
        Integer titleRes = pattern.titleRes;
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(1434022014);
        int dirty = (t.changed(pattern) ? 4 : 2) | changed | (t.changedBoolean(selected) ? 32 : 16)
                | (t.changedRef(onClick) ? 256 : 128);
        if ((changed & 0xc00) == 0) {
            dirty |= t.changedRef(onDelete) ? 2048 : 1024;
        }
        if (t.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            ModifierCompanion companion = Modifier.Companion;
            Modifier fullWidth = SizeModifiers.fillWidth(companion, 1.0F);
            DpUnit.Companion dp = DpUnit.COMPANION;
            Modifier clipped = ComposeHelpers.clip(fullWidth, Shapes.rounded(10.0F));
            // A selected card shows ColorSelected at 25% alpha over the clip instead of ColorIdle.
            Modifier padded = PaddingKt.paddingSymmetric(ClickableKt.clickable(ComposeBuilders.background(
                    selected ? ColorOps.withAlpha(StudioScreenKt.ColorSelected, 0.25F) : ColorIdle, clipped), false, null,
                    onClick, 15), 12.0F, 8.0F);
            AlignmentKinds.Vertical vertical = Alignments.verticalCenter;
            RowPolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.Start, vertical, t, 48);
            long keyHash = t.compositeKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            LocalMap locals = t.currentRef();
            Modifier materialized = StudioLayout.compose(t, padded);
            NodeConstructor ctor = NodeKeys.ctor;
            if (t.applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, NodeKeys.setMeasurePolicy, rowPolicy);
            ComposerSetters.set(t, NodeKeys.setLocalMap, locals);
            Integer hashValue = hash;
            ComposerSetters.set(t, NodeKeys.setCompositeKeyHash, hashValue);
            ComposerSetters.apply(t, NodeKeys.applyKeyHash);
            ComposerSetters.set(t, NodeKeys.setModifier, materialized);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String title;
            // Each branch opens its own group key, so switching between a resource title and a
            // plain name replaces slots rather than reusing mismatched ones.
            if (titleRes != null) {
                t.startReplaceableGroup(-96288877);
                title = StudioLayout.text(titleRes, t);
                t.endGroup(false);
            } else {
                // The group is empty but still opened and closed so both branches leave the same
                // group structure.
                t.startReplaceableGroup(-96287842);
                t.endGroup(false);
                title = pattern.name;
            }
            // The title takes the remaining row width, so the tempo and delete control stay at the
            // end.
            Modifier titleModifier = ScopeModifiers.rowWeight(rowScope, companion);
            StyledText(title, ColorText, 14, false, titleModifier, false, t, 432, 40);
            StyledText(String.valueOf(pattern.tempo), ColorMuted, 12, false, null, false, t, 432, 56);
            // The delete glyph and its spacer appear only when onDelete is non-null. The else
            // branch keeps an empty group so group positions stay consistent.
            if (onDelete != null) {
                t.startReplaceableGroup(1310184037);
                StudioWidgets.spacer(t, SizeModifiers.width(companion, 12.0F));
                Modifier deleteModifier = PaddingKt.padding(ClickableKt.clickable(companion, false, null, onDelete, 15), 4.0F);
                StyledText("\u2715", StudioScreenKt.ColorSelected, 14, true, deleteModifier, false, t, 3510, 32);
                t.endGroup(false);
            } else {
                t.startReplaceableGroup(1310340680);
                t.endGroup(false);
            }
            t.endGroup(true);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new PatternCardLambda(pattern, selected, onClick, onDelete, changed);
        }
    }

    public static final void SaveDialogHost(PatternStore store, Function1 onSubmit, ActionCallback dismiss, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(-1264200881);
        int dirty;
        if ((changed & 6) == 0) {
            // When the caller sets bit 8, store is compared with changedRef rather than changed.
            dirty = (((changed & 8) == 0 ? t.changed(store) : t.changedRef(store)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= t.changedRef(onSubmit) ? 32 : 16;
        }
        if (t.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            DialogShell(dismiss, ComposeBuilders.composableLambda(-1048624472, new SaveDialogLambda(store, onSubmit, dismiss), t),
                    t, dirty >> 6 & 0xe | 0x30);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ScopeLambda(store, onSubmit, dismiss, changed, 10);
        }
    }

    public static final void ActionButton(String label, boolean enabled, boolean highlighted, ActionCallback onClick, Composer composer, int changed, int defaults) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(-1390037184);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (t.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // defaults bit 2 means enabled takes its default (true), and bit 4 means highlighted takes
        // its default (false). A defaulted slot is forced to 0x30 or 0x180 so it is never
        // compared.
        int enabledDefault = defaults & 2;
        int flags;
        if (enabledDefault != 0) {
            flags = dirty | 0x30;
        } else {
            flags = dirty | (t.changedBoolean(enabled) ? 32 : 16);
        }
        int highlightedDefault = defaults & 4;
        if (highlightedDefault != 0) {
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= t.changedBoolean(highlighted) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= t.changedRef(onClick) ? 2048 : 1024;
        }
        if (t.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            // Defaults are applied only when the body runs. The restart lambda keeps the defaults
            // mask, so a replay re-applies them the same way.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            ComposerScope scope = ComposerKt.scopeMarker;
            RoundedShape shape = Shapes.pill();
            ModifierCompanion companion = Modifier.Companion;
            Modifier clipped = ComposeHelpers.clip(companion, shape);
            Modifier background;
            if (highlighted) {
                Brushes.Companion brushes = Brushes.companion;
                List colors = CollectionsUtil.listOf(new ColorOps[]{ColorOps.wrap(ColorFactory.ofLong(4294940979L)),
                        ColorOps.wrap(ColorFactory.ofLong(4289930782L))});
                // Gradient runs from the top edge down to an unbounded bottom offset.
                long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                OffsetValues.Companion offsets = OffsetValues.companion;
                // The end offset uses the same packing as start: x = 0 in the high 32 bits and
                // +Infinity in the low 32 bits.
                long endX = Float.floatToRawIntBits(0.0F);
                int endY = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                background = ComposeBuilders.backgroundBrush(companion,
                        new GradientBrush(colors, null, start, endX << 32 | endY & 0xffffffffL, 0, null));
            } else {
                background = ComposeBuilders.background(ColorAccent, companion);
            }
            Modifier combined = clipped.then(background);
            DpUnit.Companion dp = DpUnit.COMPANION;
            // A disabled button keeps its shape but draws the border at 30% alpha. Its label
            // switches to ColorMuted at 40% alpha.
            float alpha = enabled ? 1.0F : 0.3F;
            long borderColor = ColorOps.withAlpha(StudioScreenKt.ColorSelected, alpha);
            SolidBrush brush = new SolidBrush(borderColor, null);
            Modifier padded = PaddingKt.paddingSymmetric(ClickableKt.clickable(
                    combined.then(new BorderElement(1.5F, brush, shape, null)), enabled, null, onClick, 14), 14.0F, 7.0F);
            MeasurePolicy policy = BoxKt.boxPolicy(Alignments.buttonAlignment, false);
            long keyHash = t.compositeKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            LocalMap locals = t.currentRef();
            Modifier materialized = StudioLayout.compose(t, padded);
            NodeConstructor ctor = NodeKeys.ctor;
            if (t.applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, NodeKeys.setMeasurePolicy, policy);
            ComposerSetters.set(t, NodeKeys.setLocalMap, locals);
            Integer hashValue = hash;
            ComposerSetters.set(t, NodeKeys.setCompositeKeyHash, hashValue);
            ComposerSetters.apply(t, NodeKeys.applyKeyHash);
            ComposerSetters.set(t, NodeKeys.setModifier, materialized);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            StyledText(label, enabled ? ColorText : ColorOps.withAlpha(ColorMuted, 0.4F), 14, true, null, false, t,
                    flags & 0xe | 0xd80, 48);
            t.endGroup(true);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ActionButtonLambda(label, enabled, highlighted, onClick, changed, defaults);
        }
    }

    /**
     * Renders a rounded panel with one clickable label per step row on the left and the step grid
     * filling the rest.
     */
    public static final void StepGrid(Pattern2 pattern, ActionCallback onBackgroundClick, SuspendFunction3 launch, Function1 update, Modifier modifier, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(1950799067);
        Applier applier = t.applier;
        int dirty = changed | (t.changed(pattern) ? 4 : 2) | (t.changedRef(launch) ? 256 : 128)
                | (t.changedRef(update) ? 2048 : 1024) | (t.changed(modifier) ? 16384 : 8192);
        // 0x2493 covers bit 0 and the unchanged bits of five slots. 9362 is 2 + 16 + 128 + 1024 +
        // 8192.
        if (t.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            DpUnit.Companion dp = DpUnit.COMPANION;
            LocalHandle handle = (LocalHandle) t.consume(CompositionLocals.handle);
            // Gives the grid content a state holder that follows the latest pattern across
            // recompositions; the plain pattern is passed as well.
            StateValue patternState = ComposeHelpers.rememberUpdated(pattern, t);
            Modifier clipped = ComposeHelpers.clip(modifier, Shapes.rounded(12.0F));
            Modifier background = ComposeBuilders.background(ColorAccent, clipped);
            HorizontalArrangement start = Arrangements.Start;
            RowPolicy rowPolicy = RowKt.rowMeasurePolicy(start, Alignments.verticalTop, t, 0);
            long keyHash = t.compositeKeyHash;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            LocalMap locals = t.currentRef();
            Modifier materialized = StudioLayout.compose(t, background);
            NodeConstructor ctor = NodeKeys.ctor;
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            NodeSetter setPolicy = NodeKeys.setMeasurePolicy;
            ComposerSetters.set(t, setPolicy, rowPolicy);
            NodeSetter setLocals = NodeKeys.setLocalMap;
            ComposerSetters.set(t, setLocals, locals);
            Integer hashValue = hash;
            NodeSetter setHash = NodeKeys.setCompositeKeyHash;
            ComposerSetters.set(t, setHash, hashValue);
            NodeUpdater applyHash = NodeKeys.applyKeyHash;
            ComposerSetters.apply(t, applyHash);
            NodeSetter setModifier = NodeKeys.setModifier;
            ComposerSetters.set(t, setModifier, materialized);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The label column has a fixed 78dp width and fills the row's height. Each label row
            // below gets an equal share through its column weight.
            Modifier labelColumnModifier = SizeModifiers.width(Modifier.Companion, 78.0F).then(SizeModifiers.FillHeight);
            ColumnPolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.Top, Alignments.horizontalStart, t, 0);
            long columnKeyHash = t.compositeKeyHash;
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            LocalMap columnLocals = t.currentRef();
            Modifier columnMaterialized = StudioLayout.compose(t, labelColumnModifier);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, setPolicy, columnPolicy);
            ComposerSetters.set(t, setLocals, columnLocals);
            ComposerSetters.set(t, setHash, columnHash);
            ComposerSetters.apply(t, applyHash);
            ComposerSetters.set(t, setModifier, columnMaterialized);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            t.startReplaceableGroup(958302873);
            // One label row per step track: colour dot followed by the track name.
            for (int row = 0; row < 8; row++) {
                ModifierCompanion companion = Modifier.Companion;
                Modifier rowModifier = SizeModifiers.fillWidth(MiscKt.columnWeight(columnScope, companion), 1.0F);
                // The row's click callback is rebuilt only when update's slot (bits 10-12) reads
                // exactly 2048, meaning changed, or when row differs from the stored value.
                // Otherwise the remembered ToggleLambda is reused.
                boolean invalid = (dirty & 0x1c00) == 2048 | t.changedInt(row);
                Object remembered = t.rememberedValue();
                remember: {
                    if (!invalid) {
                        if (remembered != ComposerSentinels.EMPTY) {
                            break remember;
                        }
                    }
                    remembered = new ToggleLambda(update, row, 2);
                    t.updateRememberedValue(remembered);
                }
                Modifier rowPadded = PaddingKt.paddingWithDefaults(
                        ClickableKt.clickable(rowModifier, false, null, (ActionCallback) remembered, 15), 10.0F, 14);
                AlignmentKinds.Vertical vertical = Alignments.verticalCenter;
                RowPolicy labelRowPolicy = RowKt.rowMeasurePolicy(Arrangements.Start, vertical, t, 48);
                ComposerScope rowScopeMarker = ComposerKt.scopeMarker;
                long rowKeyHash = t.compositeKeyHash;
                int rowHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                LocalMap rowLocals = t.currentRef();
                Modifier rowMaterialized = StudioLayout.compose(t, rowPadded);
                NodeConstructor rowCtor = NodeKeys.ctor;
                if (applier == null) {
                    ComposeErrors.invalidApplier();
                    throw null;
                }
                t.startNode();
                if (t.inserting) {
                    t.createNode(rowCtor);
                } else {
                    t.useNode();
                }
                ComposerSetters.set(t, NodeKeys.setMeasurePolicy, labelRowPolicy);
                ComposerSetters.set(t, NodeKeys.setLocalMap, rowLocals);
                Integer rowHashValue = rowHash;
                ComposerSetters.set(t, NodeKeys.setCompositeKeyHash, rowHashValue);
                ComposerSetters.apply(t, NodeKeys.applyKeyHash);
                ComposerSetters.set(t, NodeKeys.setModifier, rowMaterialized);
                RowScopeInstance labelRowScope = RowScopeInstance.INSTANCE;
                Modifier dotModifier = ComposeHelpers.clip(SizeModifiers.size(companion, 8.0F), Shapes.circle);
                // Rows index StepColors and rowLabels directly, so both lists need at least eight
                // entries or get(row) throws IndexOutOfBoundsException.
                BoxKt.box(ComposeBuilders.background(((ColorOps) StudioScreenKt.StepColors.get(row)).value, dotModifier), t, 0);
                StudioWidgets.spacer(t, SizeModifiers.width(companion, 6.0F));
                StyledText((String) StudioConstants.rowLabels.get(row), StudioScreenKt.ColorText, 15, true, null, false, t, 3504,
                        48);
                t.endGroup(true);
            }
            // Closes the replaceable group opened before the loop. The following endGroup(true)
            // closes the label column node.
            t.endGroup(false);
            t.endGroup(true);
            // The grid takes all width left after the 78dp label column and fills the row's
            // height.
            GridContainer.render(PaddingKt.paddingWithDefaults(
                    ScopeModifiers.rowWeight(rowScope, Modifier.Companion).then(SizeModifiers.FillHeight), 0.0F, 11), null,
                    ComposeBuilders.composableLambda(-1168045727,
                            new StepGridLambda(handle, pattern, patternState, launch, onBackgroundClick, 0), t),
                    t, 3072);
            t.endGroup(true);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new StepGridRecord(pattern, onBackgroundClick, launch, update, modifier, changed);
        }
    }

    /**
     * Shows the naming dialog. The initial name is computed once and then held in remembered
     * state.
     */
    public static final void NameDialog(PatternStore store, ActionCallback dismiss, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(-1963158564);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? t.changed(store) : t.changedRef(store)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Suffixes are tried upward from 1 until the store reports no pattern with that name.
        int suffix = 1;
        if (t.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            String baseName = StudioLayout.text(R.string.studio_my_pattern, t);
            // The initial text is chosen once and remembered, so later recompositions keep
            // whatever the user has typed.
            Object remembered = t.rememberedValue();
            if (remembered == ComposerSentinels.EMPTY) {
                String initialName;
                // Built-in or blank-named patterns get a numbered suggestion; any other pattern
                // starts from its own name.
                if (store.current().builtIn || TextChecks.isBlank(store.current().name)) {
                    // Suggests the first unused "<base name> <n>", keeping the whole name within 30 characters.
                    while (true) {
                        String suffixText = MiscKt.numbered(suffix, " ");
                        // truncated is built to a length of 30 minus the suffix length, so
                        // appending the suffix keeps the result within 30 characters.
                        String truncated = TextUtil.padEnd(30 - suffixText.length(), baseName);
                        // Strips trailing whitespace so the suffix is not preceded by stray
                        // spaces. If the text is empty or all whitespace, trimmed becomes "".
                        int index = truncated.length() - 1;
                        CharSequence trimmed;
                        trim: {
                            if (index >= 0) {
                                while (true) {
                                    int next = index - 1;
                                    if (!CharChecks.isWhitespace(truncated.charAt(index))) {
                                        index++;
                                        trimmed = truncated.subSequence(0, index);
                                        break trim;
                                    }
                                    if (next < 0) {
                                        break;
                                    }
                                    index = next;
                                }
                            }
                            trimmed = "";
                        }
                        initialName = trimmed.toString() + suffixText;
                        // The first numbered name absent from the store wins. If "<base> 1"
                        // exists, "<base> 2" is tried next, and so on.
                        if (!store.nameExists(initialName)) {
                            break;
                        }
                        suffix++;
                    }
                } else {
                    initialName = store.current().name;
                }
                remembered = ComposeHelpers.mutableStateOf(initialName);
                t.updateRememberedValue(remembered);
            }
            StateValue nameState = (StateValue) remembered;
            // Checked on every composition against the current text, so the dialog can react while
            // the user types a duplicate name.
            boolean exists = store.nameExists((String) nameState.getValue());
            DialogShell(dismiss, ComposeBuilders.composableLambda(-14753035, new NameDialogLambda(exists, nameState, dismiss, store), t),
                    t, dirty >> 3 & 0xe | 0x30);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new DialogShellLambda(changed, 4, store, dismiss);
        }
    }

    /**
     * The studio screen holds remembered playing, dialog and current-step state. It lays out the
     * top bar, the tempo and steps row, and the grid, then composes whichever dialog the state
     * selects.
     */
    public static final void StudioScreen(PatternStore store, ActionCallback dialogAction, Function1 dialogCallback, ActionCallback onBack, Composer composer, int changed) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(1892298290);
        Applier applier = t.applier;
        int dirty = changed | (((changed & 8) == 0 ? t.changed(store) : t.changedRef(store)) ? 4 : 2)
                | (t.changedRef(dialogAction) ? 32 : 16) | (t.changedRef(dialogCallback) ? 256 : 128)
                | (t.changedRef(onBack) ? 2048 : 1024);
        if (t.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            ComposerScope scope = ComposerKt.scopeMarker;
            Object playingValue = t.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (playingValue == empty) {
                playingValue = ComposeHelpers.mutableStateOf(Boolean.FALSE);
                t.updateRememberedValue(playingValue);
            }
            StateValue playing = (StateValue) playingValue;
            Object dialogValue = t.rememberedValue();
            if (dialogValue == empty) {
                dialogValue = ComposeHelpers.mutableStateOf(NoDialog.INSTANCE);
                t.updateRememberedValue(dialogValue);
            }
            StateValue dialog = (StateValue) dialogValue;
            Object stepValue = t.rememberedValue();
            if (stepValue == empty) {
                // currentStep starts at -1, before any step has been reached.
                stepValue = new IntHolder(-1);
                t.updateRememberedValue(stepValue);
            }
            IntState currentStep = (IntState) stepValue;
            Pattern2 pattern = store.current();
            // A new pattern reference recreates the effect, and launched is keyed on pattern, so
            // the effect restarts for each loaded or edited pattern.
            boolean patternChanged = t.changedRef(pattern);
            Object patternEffect = t.rememberedValue();
            if (patternChanged || patternEffect == empty) {
                patternEffect = new PatternEffect(pattern, null);
                t.updateRememberedValue(patternEffect);
            }
            Effects.launched(t, (SuspendBlock) patternEffect, pattern);
            Boolean isPlaying = (Boolean) playing.getValue();
            Object playEffect = t.rememberedValue();
            if (playEffect == empty) {
                playEffect = new PlayEffect(playing, currentStep, null);
                t.updateRememberedValue(playEffect);
            }
            // The play effect is built once because it reads the playing and currentStep holders.
            // Keying on isPlaying restarts it each time playback is toggled.
            Effects.launched(t, (SuspendBlock) playEffect, isPlaying);
            Unit unit = Unit.INSTANCE;
            Object disposeValue = t.rememberedValue();
            if (disposeValue == empty) {
                disposeValue = new ScopeConst(19);
                t.updateRememberedValue(disposeValue);
            }
            // Keyed on Unit, so it is set up once when the screen enters composition and disposed
            // only when it leaves.
            Effects.disposable(unit, (Function1) disposeValue, t);
            ModifierCompanion companion = Modifier.Companion;
            FillModifier fillSize = SizeModifiers.FillSize;
            Modifier rootModifier = ComposeBuilders.background(ColorIdle, fillSize);
            MeasurePolicy rootPolicy = BoxKt.boxPolicy(Alignments.boxAlignment, false);
            long rootKeyHash = t.compositeKeyHash;
            int rootHash = (int) (rootKeyHash ^ rootKeyHash >>> 32);
            LocalMap rootLocals = t.currentRef();
            Modifier rootMaterialized = StudioLayout.compose(t, rootModifier);
            NodeConstructor ctor = NodeKeys.ctor;
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            NodeSetter setPolicy = NodeKeys.setMeasurePolicy;
            ComposerSetters.set(t, setPolicy, rootPolicy);
            NodeSetter setLocals = NodeKeys.setLocalMap;
            ComposerSetters.set(t, setLocals, rootLocals);
            Integer rootHashValue = rootHash;
            NodeSetter setHash = NodeKeys.setCompositeKeyHash;
            ComposerSetters.set(t, setHash, rootHashValue);
            NodeUpdater applyHash = NodeKeys.applyKeyHash;
            ComposerSetters.apply(t, applyHash);
            NodeSetter setModifier = NodeKeys.setModifier;
            ComposerSetters.set(t, setModifier, rootMaterialized);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            DpUnit.Companion dp = DpUnit.COMPANION;
            Modifier columnModifier = PaddingKt.paddingSymmetric(fillSize, 14.0F, 8.0F);
            Arrangements.Spaced columnSpacing = Arrangements.spacedBy(6.0F);
            AlignmentKinds.Horizontal horizontalStart = Alignments.horizontalStart;
            ColumnPolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, horizontalStart, t, 6);
            long columnKeyHash = t.compositeKeyHash;
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            LocalMap columnLocals = t.currentRef();
            Modifier columnMaterialized = StudioLayout.compose(t, columnModifier);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, setPolicy, columnPolicy);
            ComposerSetters.set(t, setLocals, columnLocals);
            ComposerSetters.set(t, setHash, columnHash);
            ComposerSetters.apply(t, applyHash);
            ComposerSetters.set(t, setModifier, columnMaterialized);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            AlignmentKinds.Vertical centerVertically = Alignments.verticalCenter;
            RowPolicy topBarPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(8.0F), centerVertically, t, 54);
            long topBarKeyHash = t.compositeKeyHash;
            LocalMap topBarLocals = t.currentRef();
            int topBarHash = (int) (topBarKeyHash ^ topBarKeyHash >>> 32);
            Modifier topBarMaterialized = StudioLayout.compose(t, companion);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, setPolicy, topBarPolicy);
            ComposerSetters.set(t, setLocals, topBarLocals);
            ComposerSetters.set(t, setHash, topBarHash);
            ComposerSetters.apply(t, applyHash);
            ComposerSetters.set(t, setModifier, topBarMaterialized);
            RowScopeInstance topBarScope = RowScopeInstance.INSTANCE;
            // Defaults 6 (2 | 4) discards the false, false passed here, so Back is always enabled
            // and never highlighted. dirty & 0x1c00 forwards onBack's slot, which sits in bits
            // 10-12 in both functions.
            ActionButton(StudioLayout.text(R.string.studio_back, t), false, false, onBack, t, dirty & 0x1c00, 6);
            Modifier titleModifier = ComposeHelpers.clip(ScopeModifiers.rowWeight(topBarScope, companion), Shapes.rounded(10.0F));
            Modifier titleBackground = ComposeBuilders.background(ColorAccent, titleModifier);
            Object openList = t.rememberedValue();
            if (openList == empty) {
                openList = new StateHolder(13, dialog);
                t.updateRememberedValue(openList);
            }
            Modifier titlePadded = PaddingKt.paddingSymmetric(
                    ClickableKt.clickable(titleBackground, false, null, (ActionCallback) openList, 15), 12.0F, 4.0F);
            ColumnPolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangements.Top, horizontalStart, t, 0);
            ComposerScope titleScope = ComposerKt.scopeMarker;
            long titleKeyHash = t.compositeKeyHash;
            int titleHash = (int) (titleKeyHash ^ titleKeyHash >>> 32);
            LocalMap titleLocals = t.currentRef();
            Modifier titleMaterialized = StudioLayout.compose(t, titlePadded);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, setPolicy, titlePolicy);
            ComposerSetters.set(t, setLocals, titleLocals);
            ComposerSetters.set(t, setHash, titleHash);
            ComposerSetters.apply(t, applyHash);
            ComposerSetters.set(t, setModifier, titleMaterialized);
            SectionLabel(StudioLayout.text(R.string.studio_pattern, t), t, 0);
            int titleRes;
            String title;
            // Title falls back from the resource string to the pattern name, and then to the
            // untitled string when the name is blank.
            if (pattern.titleRes != null) {
                t.startReplaceableGroup(-1564886635);
                titleRes = pattern.titleRes;
                title = StudioLayout.text(titleRes, t);
            } else {
                t.startReplaceableGroup(-1266806894);
                title = pattern.name;
                if (TextChecks.isBlank(title)) {
                    titleRes = R.string.studio_untitled;
                    title = StudioLayout.text(titleRes, t);
                }
            }
            t.endGroup(false);
            String titleText = title + (((Boolean) store.modified.getValue()).booleanValue() ? " \u2022" : "");
            long textColor = StudioScreenKt.ColorText;
            StyledText(titleText, textColor, 15, true, null, false, t, 3504, 48);
            t.endGroup(true);
            String saveLabel = StudioLayout.text(R.string.studio_save, t);
            Object onSave = t.rememberedValue();
            if (onSave == empty) {
                onSave = new StateHolder(14, dialog);
                t.updateRememberedValue(onSave);
            }
            ActionButton(saveLabel, false, false, (ActionCallback) onSave, t, 3072, 6);
            String clearLabel = StudioLayout.text(R.string.studio_clear, t);
            // Clear and Export are disabled while the pattern is empty.
            boolean canClear = !pattern.isEmpty();
            Object onClearClick = t.rememberedValue();
            if (onClearClick == empty) {
                onClearClick = new StateHolder(15, dialog);
                t.updateRememberedValue(onClearClick);
            }
            // Defaults 4 defaults only highlighted, so canClear really controls enabled. 3072
            // (0xc00) marks the remembered onClick as static.
            ActionButton(clearLabel, canClear, false, (ActionCallback) onClearClick, t, 3072, 4);
            String exportLabel = StudioLayout.text(R.string.studio_export, t);
            boolean canExport = !pattern.isEmpty();
            Object onExport = t.rememberedValue();
            StateValue playingState;
            if (onExport == empty) {
                onExport = new DualStateLambda(9, playingState = playing, dialog);
                t.updateRememberedValue(onExport);
            } else {
                playingState = playing;
            }
            ActionButton(exportLabel, canExport, false, (ActionCallback) onExport, t, 3072, 4);
            t.endGroup(true);
            RowPolicy tempoPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(8.0F), centerVertically, t, 54);
            long tempoKeyHash = t.compositeKeyHash;
            int tempoHash = (int) (tempoKeyHash ^ tempoKeyHash >>> 32);
            LocalMap tempoLocals = t.currentRef();
            Modifier tempoMaterialized = StudioLayout.compose(t, companion);
            if (applier == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            t.startNode();
            if (t.inserting) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposerSetters.set(t, setPolicy, tempoPolicy);
            ComposerSetters.set(t, setLocals, tempoLocals);
            ComposerSetters.set(t, setHash, tempoHash);
            ComposerSetters.apply(t, applyHash);
            ComposerSetters.set(t, setModifier, tempoMaterialized);
            SectionLabel(StudioLayout.text(R.string.studio_tempo, t), t, 0);
            int storeFlags = dirty & 0xe;
            // store counts as changed when its slot reads 4, or when bit 8 selects reference
            // comparison and changedRef reports a change. The tempo callbacks are rebuilt on a
            // store or pattern change so they never act on an older pattern.
            boolean minusInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store)) | t.changedRef(pattern);
            Object onMinus = t.rememberedValue();
            if (minusInvalid || onMinus == empty) {
                onMinus = new TempoStepLambda(store, pattern, 0);
                t.updateRememberedValue(onMinus);
            }
            ActionButton("\u2212", false, false, (ActionCallback) onMinus, t, 6, 6);
            // 224688 is 0x36db0, which marks every slot except text as static. The tempo number is
            // centred in a fixed 40dp width so the buttons beside it do not shift as digits
            // change.
            StyledText(String.valueOf(pattern.tempo), textColor, 18, true, SizeModifiers.width(companion, 40.0F), true, t, 224688,
                    0);
            boolean storeChanged = storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store);
            boolean plusInvalid = t.changedRef(pattern) | storeChanged;
            Object onPlus = t.rememberedValue();
            if (plusInvalid || onPlus == empty) {
                onPlus = new TempoStepLambda(store, pattern, 1);
                t.updateRememberedValue(onPlus);
            }
            ActionButton("+", false, false, (ActionCallback) onPlus, t, 6, 6);
            StudioWidgets.spacer(t, SizeModifiers.width(companion, 8.0F));
            SectionLabel(StudioLayout.text(R.string.studio_steps, t), t, 0);
            t.startReplaceableGroup(535988988);
            // One chip per entry of stepOptions. A chip is selected when its value equals
            // pattern.steps, and its callback is rebuilt when pattern, store or the value changes.
            Iterator iterator = StudioConstants.stepOptions.iterator();
            while (iterator.hasNext()) {
                int steps = ((Number) iterator.next()).intValue();
                String stepsText = String.valueOf(steps);
                boolean selected = steps == pattern.steps;
                boolean stepInvalid = t.changedRef(pattern) | (storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store))
                        | t.changedInt(steps);
                Object onStep = t.rememberedValue();
                if (stepInvalid || onStep == ComposerSentinels.EMPTY) {
                    onStep = new StepCountLambda(steps, pattern, store, dialog);
                    t.updateRememberedValue(onStep);
                }
                StepNumberChip(stepsText, selected, (ActionCallback) onStep, t, 0);
            }
            t.endGroup(false);
            ModifierCompanion spacerCompanion = Modifier.Companion;
            // The flexible spacer pushes the play button to the end of the tempo row.
            StudioWidgets.spacer(t, RowScopeInstance.flexible(spacerCompanion));
            String playLabel = StudioLayout.text(
                    ((Boolean) playingState.getValue()).booleanValue() ? R.string.studio_stop : R.string.studio_play, t);
            Object onPlay = t.rememberedValue();
            Object emptyMarker = ComposerSentinels.EMPTY;
            if (onPlay == emptyMarker) {
                onPlay = new StateHolder(16, playingState);
                t.updateRememberedValue(onPlay);
            }
            // Defaults 2 forces enabled to true while the passed highlighted = true selects the
            // gradient background. 3456 (0xd80) marks the highlighted and onClick slots as static.
            ActionButton(playLabel, false, true, (ActionCallback) onPlay, t, 3456, 2);
            t.endGroup(true);
            Object stepReset = t.rememberedValue();
            if (stepReset == emptyMarker) {
                stepReset = new IntStateLambda(currentStep, 26);
                t.updateRememberedValue(stepReset);
            }
            ActionCallback onGridBackground = (ActionCallback) stepReset;
            boolean launchInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store)) | t.changedRef(pattern);
            Object launchValue = t.rememberedValue();
            if (launchInvalid || launchValue == emptyMarker) {
                launchValue = new PatternActionLambda(6, store, pattern);
                t.updateRememberedValue(launchValue);
            }
            SuspendFunction3 onLaunch = (SuspendFunction3) launchValue;
            boolean updateInvalid = t.changedRef(pattern);
            Object updateValue = t.rememberedValue();
            if (updateInvalid || updateValue == emptyMarker) {
                updateValue = new PatternUpdateLambda(pattern, 0);
                t.updateRememberedValue(updateValue);
            }
            // 48 (0x30) marks onBackgroundClick's slot as static, since its callback is remembered
            // once above.
            StepGrid(pattern, onGridBackground, onLaunch, (Function1) updateValue,
                    SizeModifiers.fillWidth(MiscKt.columnWeight(columnScope, spacerCompanion), 1.0F), t, 48);
            t.endGroup(true);
            // Only one overlay composes at a time, chosen by the dialog state, and each state uses
            // its own group key. NoDialog still opens an empty group so group structure stays
            // balanced.
            DialogState state = (DialogState) dialog.getValue();
            if (Intrinsics.areEqual(state, NoDialog.INSTANCE)) {
                t.startReplaceableGroup(1907495316);
                t.endGroup(false);
            } else if (Intrinsics.areEqual(state, SaveDialogState.INSTANCE)) {
                t.startReplaceableGroup(-908298083);
                boolean saveInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store)) | t.changedRef(pattern);
                Object onSubmit = t.rememberedValue();
                if (saveInvalid || onSubmit == emptyMarker) {
                    onSubmit = new SaveLambda(store, pattern, dialog);
                    t.updateRememberedValue(onSubmit);
                }
                Function1 submit = (Function1) onSubmit;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new StateHolder(17, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                // storeFlags forwards store's slot, and 0x180 marks the remembered dismiss
                // callback as static.
                SaveDialogHost(store, submit, (ActionCallback) onDismiss, t, PatternStore.changedFlags | 0x180 | storeFlags);
                t.endGroup(false);
            } else if (Intrinsics.areEqual(state, NameDialogState.INSTANCE)) {
                t.startReplaceableGroup(-908294668);
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new StateHolder(18, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                // 0x30 marks the remembered dismiss callback as static; storeFlags forwards
                // store's slot.
                NameDialog(store, (ActionCallback) onDismiss, t, PatternStore.changedFlags | 0x30 | storeFlags);
                t.endGroup(false);
            } else if (Intrinsics.areEqual(state, ClearConfirmState.INSTANCE)) {
                t.startReplaceableGroup(-908292077);
                String message = StudioLayout.text(R.string.studio_clear_confirm, t);
                String confirmLabel = StudioLayout.text(R.string.studio_clear, t);
                int clearInvalid = storeFlags != 4 && ((dirty & 8) == 0 || !t.changedRef(store)) ? 0 : 1;
                Object onConfirm = t.rememberedValue();
                if (clearInvalid != 0 || onConfirm == emptyMarker) {
                    onConfirm = new DualStateLambda(8, store, dialog);
                    t.updateRememberedValue(onConfirm);
                }
                ActionCallback confirm = (ActionCallback) onConfirm;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new StateHolder(9, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                ConfirmDialog(message, confirmLabel, confirm, (ActionCallback) onDismiss, t, 3072);
                t.endGroup(false);
            } else if (state instanceof StepsLostState) {
                t.startReplaceableGroup(-908283450);
                StepsLostState lostState = (StepsLostState) state;
                String message = StudioLayout.textFormat(R.string.studio_steps_lost, new Object[]{lostState.lost}, t);
                String confirmLabel = StudioLayout.text(R.string.studio_continue, t);
                boolean storeChangedAgain = storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store);
                // The confirm callback captures the state object, so it is rebuilt when the state
                // or the store changes.
                boolean lostInvalid = t.changedRef(state) | storeChangedAgain;
                Object onConfirm = t.rememberedValue();
                if (lostInvalid || onConfirm == emptyMarker) {
                    onConfirm = new ConfirmActionLambda(13, store, lostState, dialog);
                    t.updateRememberedValue(onConfirm);
                }
                ActionCallback confirm = (ActionCallback) onConfirm;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new StateHolder(10, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                ConfirmDialog(message, confirmLabel, confirm, (ActionCallback) onDismiss, t, 3072);
                t.endGroup(false);
            } else if (state instanceof LoadConfirmState) {
                t.startReplaceableGroup(-908274278);
                String message = StudioLayout.text(R.string.studio_load_confirm, t);
                String confirmLabel = StudioLayout.text(R.string.studio_continue, t);
                boolean loadInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedRef(store)) | t.changedRef(state);
                Object onConfirm = t.rememberedValue();
                if (loadInvalid || onConfirm == emptyMarker) {
                    onConfirm = new ConfirmActionLambda(14, store, (LoadConfirmState) state, dialog);
                    t.updateRememberedValue(onConfirm);
                }
                ActionCallback confirm = (ActionCallback) onConfirm;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new StateHolder(11, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                ConfirmDialog(message, confirmLabel, confirm, (ActionCallback) onDismiss, t, 3072);
                t.endGroup(false);
            } else {
                // Any state other than those tested above ends in WhenErrors.noBranch after an
                // empty group.
                if (!Intrinsics.areEqual(state, PatternListState.INSTANCE)) {
                    t.startReplaceableGroup(-908299623);
                    t.endGroup(false);
                    WhenErrors.noBranch();
                    return;
                }
                t.startReplaceableGroup(-908265905);
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new StateHolder(12, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                // dirty & 0x70 and dirty & 0x380 forward the dialogAction and dialogCallback slots
                // at the same bit positions. 0xc00 marks onDismiss as static.
                StudioWidgets.patternListDialog(store, dialogAction, dialogCallback, (ActionCallback) onDismiss, t,
                        PatternStore.changedFlags | 0xc00 | storeFlags | dirty & 0x70 | dirty & 0x380);
                t.endGroup(false);
            }
            t.endGroup(true);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ScreenLambda(store, dialogAction, dialogCallback, onBack, changed, 1);
        }
    }

    /**
     * Renders one line of styled text with ellipsis overflow. Colour and size are always given;
     * bold, modifier and centered may be defaulted through the defaults bits.
     */
    public static final void StyledText(String text, long color, int fontSize, boolean bold, Modifier modifier, boolean centered, Composer composer, int changed, int defaults) {
        ComposerImpl t = (ComposerImpl) composer;
        t.startReplaceGroup(237444085);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (t.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= t.changedLong(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= t.changedInt(fontSize) ? 256 : 128;
        }
        // Defaults bits are 8 for bold, 0x10 for modifier and 0x20 for centered. A defaulted
        // parameter's slot is filled with both bits (0xc00, 0x6000, 0x30000) so it is not
        // compared.
        int boldDefault = defaults & 8;
        if (boldDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= t.changedBoolean(bold) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier textModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            textModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            textModifier = modifier;
            dirty |= t.changed(modifier) ? 16384 : 8192;
        } else {
            textModifier = modifier;
        }
        int centeredDefault = defaults & 0x20;
        if (centeredDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= t.changedBoolean(centered) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 and the unchanged bit of all six slots. The body may be skipped only
        // at 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898, that is, when every argument reads
        // unchanged.
        if (t.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            if (boldDefault != 0) {
                bold = false;
            }
            // The Modifier.Companion fallback is substituted only when the body runs, and that
            // substituted value is what the restart lambda captures.
            if (modifierDefault != 0) {
                textModifier = Modifier.Companion;
            }
            if (centeredDefault != 0) {
                centered = false;
            }
            ComposerScope scope = ComposerKt.scopeMarker;
            // fontSize is a plain int converted to sp, so callers pass scaled text sizes such as
            // 13 or 15.
            long size = TextUnits.sp(fontSize);
            FontWeight weight = bold ? FontWeight.bold : FontWeight.normal;
            int align = centered ? TextAlign.center : TextAlign.start;
            TextStyleSpec style = new TextStyleSpec(color, size, weight, null, null, null, null, 0L, null, null, null, 0L, null,
                    null, null, align, 0, 0L, null, null, null, 0, 0, null, 16744440, null);
            TextKt.basicText(text, textModifier, style, TextOverflow.ellipsis, false, 1, 0, t,
                    dirty & 0xe | 0x186000 | dirty >> 9 & 0x70, 936);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdate restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new StyledTextLambda(text, color, fontSize, bold, textModifier, centered, changed, defaults);
        }
    }
}
