/*
 * Draws the pattern studio screen with Jetpack Compose, called from Java: a top bar with back,
 * title, save, clear and export; a row for tempo, step count and play; a grid of eight labelled
 * tracks; and at most one dialog over them. StudioScreen owns the remembered UI state (playing
 * flag, current dialog, current step) and reads the current pattern from the PatternStore. The
 * smaller composables get only values and callbacks from it: ActionButton, StepNumberChip,
 * StyledText, SectionLabel, StepGrid and the dialog wrappers. Every composable here follows the
 * same frame: open a restart group, fold per-argument change bits into a dirty mask, then either
 * emit nodes or skip to the group end, and finally register a restart block. Nodes are emitted by
 * hand in a fixed order: create or reuse the node, set measure policy, composition locals, key
 * hash and modifier, emit the children, then endNode. Each startReusableNode must be matched by
 * exactly one endNode.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import taiko.virtual.instrument.R;

/**
 * Abstract, so it is never instantiated. Its static fields are the screen's colour palette, and
 * each static method is a composable that takes the Composer and its change flags as trailing
 * arguments.
 */
public abstract class StudioScreenKt {
    /**
     * Kept in Compose's packed Color form and set once in the static block. Used for the screen
     * background, the unselected pattern-card fill and the label of a selected step chip.
     */
    public static final long ColorIdle;

    /**
     * Fill of unselected step chips and normal action buttons, and the background of the title
     * block and the step grid.
     */
    public static final long ColorAccent;

    /**
     * Fill of a selected chip, the 25 % tint of a selected pattern card, every action-button
     * border and the delete glyph.
     */
    public static final long ColorSelected;

    /**
     * Main text colour. Disabled action buttons switch their label to ColorMuted at 40 % alpha
     * instead.
     */
    public static final long ColorText;

    /**
     * Colour of section labels and of the bpm on pattern cards.
     */
    public static final long ColorMuted;

    public static final long ColorAlert;

    /**
     * Eight colours boxed as Long. StepGrid reads entry row for rows 0 to 7, so the list must keep
     * at least eight entries, one colour dot per track.
     */
    public static final List StepColors;

    static {
        // Each literal goes through ColorKt.Color(long), which takes a 32-bit ARGB number and
        // returns Compose's packed Color as a long; that long is what the fields hold.
        ColorIdle = ColorKt.Color(4279502856L);
        ColorAccent = ColorKt.Color(4280945933L);
        ColorSelected = ColorKt.Color(4292454718L);
        ColorText = ColorKt.Color(4294373087L);
        ColorMuted = ColorKt.Color(3019304671L);
        ColorAlert = ColorKt.Color(4289929258L);
        // Boxed because a List holds objects. StepGrid unboxes each entry with longValue() before
        // passing it as a colour.
        StepColors = CollectionsKt.listOf(new Long[]{Long.valueOf(ColorKt.Color(4292887855L)),
                Long.valueOf(ColorKt.Color(4290916410L)),
                Long.valueOf(ColorKt.Color(4292454718L)),
                Long.valueOf(ColorKt.Color(4293908896L)),
                Long.valueOf(ColorKt.Color(4293446026L)),
                Long.valueOf(ColorKt.Color(4291405419L)),
                Long.valueOf(ColorKt.Color(4294373087L)),
                Long.valueOf(ColorKt.Color(4290753950L))});
    }

    /**
     * Draws one pill-shaped step-count chip with a bold 13 sp label. A selected chip is filled
     * with ColorSelected and lettered in ColorIdle; an unselected one is filled with ColorAccent
     * and lettered in ColorText. A tap calls onClick. Change flags use three bits per argument
     * from bit 1 up: in a slot, 4 means changed and 2 means unchanged.
     */
    public static final void StepNumberChip(String label, boolean selected, Function0 onClick, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(442631793);
        // The label slot is compared only when the caller left it empty (changed & 6 == 0).
        // selected is always compared, and its result is OR'd onto whatever the caller put in that
        // slot.
        int dirty = ((changed & 6) == 0 ? (t.changed(label) ? 4 : 2) | changed : changed)
                | (t.changed(selected) ? 32 : 16);
        // onClick is compared by reference, and only when the caller gave no bits for its slot.
        // StudioScreen passes changed 0, so every chip compares its handler.
        if ((changed & 0x180) == 0) {
            dirty |= t.changedInstance(onClick) ? 256 : 128;
        }
        // 0x93 keeps bit 0 plus the unchanged bit of each of the three slots (2, 16, 128). The
        // comparison is false only when all three read unchanged (2 + 16 + 128 = 146) and bit 0 is
        // clear. Only then may the composer skip the body.
        if ((dirty & 0x93) != 146 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // The 50 is a percentage of the shorter side, so each end rounds into a half circle
            // whatever the chip's measured size.
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(50);
            // The clip comes first in the chain, so the background added after it is drawn inside
            // the pill outline.
            Modifier clipped = ClipKt.clip(Modifier.Companion, shape);
            Modifier clickable = ComposeFromJava.clickable(
                    ComposeFromJava.background(selected ? StudioScreenKt.ColorSelected : ColorAccent, clipped), false, null,
                    onClick, 15);
            Modifier padded = ComposeFromJava.paddingSymmetric(clickable, 14.0F, 6.0F);
            // Top-start Box policy with propagateMinConstraints false, so the single text child is
            // measured at its own size.
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // getCurrentCompositeKeyHash returns an int. Widening it unsigned leaves the top 32
            // bits zero, so the XOR fold gives back the same int. For -1: 4294967295 ^ 0 =
            // 4294967295, which casts back to -1.
            long keyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int hash = (int) (keyHash ^ keyHash >>> 32);
            // The locals and the materialized modifier are taken before the node starts, so
            // composed modifiers resolve against the CompositionLocals at this position.
            CompositionLocalMap locals = t.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(t, padded);
            Function0 ctor = ComposeUiNode.Companion.getConstructor();
            // Emitting a node needs the composer's applier. If the check fails, invalidApplier is
            // called and the throw ends the method before any node is opened.
            if (!(t.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On first composition (inserting) a new layout node is created from the UiNode
            // constructor. On later passes the node already at this position is reused and only
            // receives the properties set below.
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            // The four setters run in a fixed order before any child is emitted: measure policy,
            // resolved composition locals, composite key hash, then modifier.
            ComposeFromJava.set(t, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeFromJava.set(t, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Integer hashValue = hash;
            ComposeFromJava.set(t, hashValue, ComposeUiNode.Companion.getSetCompositeKeyHash());
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, materialized, ComposeUiNode.Companion.getSetModifier());
            // dirty & 0xe forwards the chip's label slot as StyledText's text slot, so the text
            // can skip when the label is unchanged. 0xd80 marks font size and bold as fixed. The
            // colour slot stays empty, so StyledText compares it, because the colour flips with
            // selected. Defaults 48 (0x10 | 0x20) leave modifier and centered at their defaults.
            StyledText(label, selected ? ColorIdle : ColorText, 13, true, null, false, t, dirty & 0xe | 0xd80, 48);
            // Closes the Box node opened by startReusableNode, after its one text child.
            t.endNode();
        } else {
            // Reached only when all three slots read unchanged and the composer allows skipping.
            // The whole group, node and text included, keeps its previous state.
            t.skipToGroupEnd();
        }
        // A non-null scope means the runtime may later recompose this chip on its own. The block
        // stored for that holds the original arguments and changed, not dirty, so each restart
        // redoes the comparisons.
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new StepNumberChipLambda(label, selected, onClick, changed));
        }
    }

    /**
     * Shows a message with a confirm action inside DialogShell. message, confirmLabel and
     * onConfirm are compared on every call. onDismiss is never compared, so its slot is whatever
     * the caller passes.
     */
    public static final void ConfirmDialog(String message, String confirmLabel, Function0 onConfirm, Function0 onDismiss, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(1594023840);
        int dirty = (t.changed(message) ? 4 : 2) | changed | (t.changed(confirmLabel) ? 32 : 16)
                | (t.changedInstance(onConfirm) ? 256 : 128);
        // Callers in this file pass 3072 (0xc00), which fills onDismiss's slot and sets its bit
        // 1024. The 0x493 test can then read 1170 (2 + 16 + 128 + 1024) once the other three
        // arguments are unchanged.
        if ((dirty & 0x493) != 1170 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // The body is a remembered composable lambda whose captured message, labels and
            // callbacks are replaced on each pass. The 54 given to DialogShell (0x30 | 0x6) fills
            // both of its slots, so DialogShell runs no comparisons of its own.
            DialogShell(onDismiss, ComposableLambdaKt.rememberComposableLambda(-313042073, true,
                    new ComposeContentLambda(message, onDismiss, confirmLabel, onConfirm, 1), t, 54), t, 54);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ConfirmDialogLambda(message, confirmLabel, onConfirm, onDismiss, changed));
        }
    }

    /**
     * Wraps content in a platform Dialog that reports closing through dismissed. content takes
     * three arguments, while Dialog receives a two-argument lambda, so content is passed through
     * StudioDialogWindow inside a remembered composable lambda.
     */
    public static final void DialogShell(Function0 dismissed, Function3 content, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(-386111121);
        int dirty;
        // dismissed is compared by reference only when its slot arrives empty. Every path from
        // StudioScreen fills it: 54 from ConfirmDialog, and 6 after the shifts in SaveDialogHost
        // and NameDialog.
        if ((changed & 6) == 0) {
            dirty = (t.changedInstance(dismissed) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= t.changedInstance(content) ? 32 : 16;
        }
        // 0x13 is bit 0 plus the unchanged bits of the two slots. 18 = 2 + 16 is the only value
        // that lets the body be skipped.
        if ((dirty & 0x13) != 18 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // In DialogProperties(true, true, false) the first two arguments let a back press and
            // a tap outside call dismissed. The flags pass dismissed's slot through unchanged
            // (dirty & 0xe) and mark properties and content as fixed (0x30 and 0x180).
            AndroidDialog_androidKt.Dialog(dismissed, new DialogProperties(true, true, false),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1422258566, true, new StudioDialogWindow(content), t, 54), t, dirty & 0xe | 0x1b0, 0);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new DialogShellLambda(changed, 5, dismissed, content));
        }
    }

    /**
     * Section heading: the label upper-cased and drawn bold at 10 sp in ColorMuted.
     */
    public static final void SectionLabel(String label, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(-1716863811);
        int dirty = (t.changed(label) ? 4 : 2) | changed;
        if ((dirty & 3) != 2 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // Locale.ROOT keeps the casing the same on every device. Under a Turkish default
            // locale, for example, "i" would otherwise become a dotted capital.
            String upperCase = label.toUpperCase(Locale.ROOT);
            // 3504 (0xdb0) fixes colour, font size and bold and leaves the text slot empty, so
            // StyledText compares the new upper-cased string. Defaults 48 keep modifier and
            // centered at their defaults.
            StyledText(upperCase, ColorMuted, 10, true, null, false, t, 3504, 48);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new Dispatcher(label, changed, 25));
        }
    }

    /**
     * One full-width row for a pattern, clickable as a whole through onClick. It shows the title,
     * which takes the spare width, then the bpm, and, when onDelete is not null, a ✕ glyph that
     * calls onDelete. A selected card is tinted with ColorSelected at 25 % alpha; others use
     * ColorIdle.
     */
    public static final void PatternCard(Pattern2 pattern, boolean selected, Function0 onClick, Function0 onDelete, Composer composer, int changed) {
        // Read before the restart group opens, so pattern must not be null. A null pattern throws
        // here before any group exists.
        Integer titleRes = pattern.titleRes;
        Composer t = composer;
        t = t.startRestartGroup(1434022014);
        int dirty = (t.changed(pattern) ? 4 : 2) | changed | (t.changed(selected) ? 32 : 16)
                | (t.changedInstance(onClick) ? 256 : 128);
        // Only onDelete honours the bits the caller put in its slot. pattern, selected and onClick
        // are compared on every call.
        if ((changed & 0xc00) == 0) {
            dirty |= t.changedInstance(onDelete) ? 2048 : 1024;
        }
        // 0x493 covers bit 0 and the four slots. 1170 = 2 + 16 + 128 + 1024 means all four
        // arguments read unchanged.
        if ((dirty & 0x493) != 1170 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            Modifier clipped = ClipKt.clip(fullWidth, ComposeFromJava.rounded(10.0F));
            // The chain runs fill width, clip to 10 dp corners, tinted background, clickable, then
            // padding, so the tint is drawn inside the rounded outline.
            Modifier padded = ComposeFromJava.paddingSymmetric(ComposeFromJava.clickable(ComposeFromJava.background(
                    selected ? ComposeFromJava.withAlpha(StudioScreenKt.ColorSelected, 0.25F) : ColorIdle, clipped), false, null,
                    onClick, 15), 12.0F, 8.0F);
            Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
            // Row with start arrangement and children centred vertically, so title, bpm and glyph
            // share one baseline band whatever their font sizes.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, t, 48);
            long keyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = t.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(t, padded);
            Function0 ctor = ComposeUiNode.Companion.getConstructor();
            if (!(t.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeFromJava.set(t, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Integer hashValue = hash;
            ComposeFromJava.set(t, hashValue, ComposeUiNode.Companion.getSetCompositeKeyHash());
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, materialized, ComposeUiNode.Companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String title;
            // A string resource title wins over pattern.name. Each branch opens its own replace
            // group with its own key, so switching from a resource title to a plain name replaces
            // the group instead of reading the other branch's slots.
            if (titleRes != null) {
                t.startReplaceGroup(-96288877);
                title = StringResources_androidKt.stringResource(titleRes, t, 0);
                t.endReplaceGroup();
            } else {
                t.startReplaceGroup(-96287842);
                t.endReplaceGroup();
                title = pattern.name;
            }
            // weight(1, fill = true) gives the title all the width the bpm and the delete glyph
            // leave over.
            Modifier titleModifier = rowScope.weight(companion, 1.0F, true);
            // 432 (0x1b0) fixes colour and font size. Text, bold and modifier stay open for
            // StyledText to compare. Defaults 40 (0x08 | 0x20) leave bold and centered at their
            // defaults.
            StyledText(title, ColorText, 14, false, titleModifier, false, t, 432, 40);
            // The bpm number becomes a new string on each pass. Defaults 56 also default the
            // modifier, since none is passed.
            StyledText(String.valueOf(pattern.bpm), ColorMuted, 12, false, null, false, t, 432, 56);
            // Without onDelete, the else branch opens an empty group under a different key.
            // Showing or hiding the glyph therefore swaps whole groups and leaves later slots
            // aligned.
            if (onDelete != null) {
                t.startReplaceGroup(1310184037);
                SpacerKt.Spacer(ComposeFromJava.width(companion, 12.0F), t, 0);
                // The glyph carries its own clickable, separate from the card's, wrapped in 4 dp
                // padding around the character.
                Modifier deleteModifier = ComposeFromJava.padding(ComposeFromJava.clickable(companion, false, null, onDelete, 15), 4.0F);
                // 3510 = 3504 + 6 also fixes the text slot, because the glyph string never
                // changes. Defaults 32 default only centered.
                StyledText("\u2715", StudioScreenKt.ColorSelected, 14, true, deleteModifier, false, t, 3510, 32);
                t.endReplaceGroup();
            } else {
                t.startReplaceGroup(1310340680);
                t.endReplaceGroup();
            }
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new PatternCardLambda(pattern, selected, onClick, onDelete, changed));
        }
    }

    /**
     * Opens DialogShell with SaveDialogLambda as its body, which captures store, onSubmit and
     * dismiss. store and onSubmit are compared here. dismiss is never compared; its slot comes
     * from the caller, and StudioScreen passes 0x180 to mark it fixed.
     */
    public static final void SaveDialogHost(PatternStore store, Function1 onSubmit, Function0 dismiss, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(-1264200881);
        int dirty;
        if ((changed & 6) == 0) {
            // When the caller sets bit 8, store is compared with changedInstance rather than changed.
            dirty = (((changed & 8) == 0 ? t.changed(store) : t.changedInstance(store)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= t.changedInstance(onSubmit) ? 32 : 16;
        }
        // 0x93 is bit 0 plus the unchanged bits of store, onSubmit and dismiss. 146 = 2 + 16 +
        // 128.
        if ((dirty & 0x93) != 146 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // dirty >> 6 & 0xe moves dismiss's slot (bits 7 to 9) down to DialogShell's first
            // slot. With StudioScreen's 0x180 that slot becomes 6, so DialogShell treats dismissed
            // as fixed; 0x30 does the same for the body.
            DialogShell(dismiss, ComposableLambdaKt.rememberComposableLambda(-1048624472, true, new SaveDialogLambda(store, onSubmit, dismiss), t, 54),
                    t, dirty >> 6 & 0xe | 0x30);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScopeLambda(store, onSubmit, dismiss, changed, 10));
        }
    }

    /**
     * Pill-shaped button with a bold 14 sp label. defaults bit 2 makes enabled true and bit 4
     * makes highlighted false. A highlighted button gets a two-colour vertical gradient; others
     * get the flat ColorAccent fill. Every button has a 1.5 dp ColorSelected border in the same
     * pill shape, and enabled is also handed to clickable.
     */
    public static final void ActionButton(String label, boolean enabled, boolean highlighted, Function0 onClick, Composer composer, int changed, int defaults) {
        Composer t = composer;
        t = t.startRestartGroup(-1390037184);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (t.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int enabledDefault = defaults & 2;
        int flags;
        // A defaulted argument's slot is marked fixed (0x30 or 0x180) without comparing, because
        // the value used below is a constant.
        if (enabledDefault != 0) {
            flags = dirty | 0x30;
        } else {
            flags = dirty | (t.changed(enabled) ? 32 : 16);
        }
        int highlightedDefault = defaults & 4;
        if (highlightedDefault != 0) {
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= t.changed(highlighted) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            flags |= t.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((flags & 0x493) != 1170 || !t.getSkipping()) {
            // Defaults are applied only on the composing path. The restart block keeps the raw
            // arguments and the defaults mask, so they are reapplied on each restart.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (highlightedDefault != 0) {
                highlighted = false;
            }
            boolean scope = ComposerKt.isTraceInProgress();
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape(50);
            Modifier.Companion companion = Modifier.Companion;
            Modifier clipped = ClipKt.clip(companion, shape);
            Modifier background;
            if (highlighted) {
                // Two fixed gradient colours, built again each time this branch runs.
                List colors = CollectionsKt.listOf(new Long[]{Long.valueOf(ColorKt.Color(4294940979L)),
                        Long.valueOf(ColorKt.Color(4289930782L))});
                // Gradient runs from the top edge down to an unbounded bottom offset.
                long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                // Offsets use Compose's packed form: the raw float bits of x in the high 32 bits
                // and of y in the low 32, with the low half masked by 0xffffffffL so a negative
                // int does not spread sign bits over x. Here start is (0, 0) and end is (0, +∞).
                long endX = Float.floatToRawIntBits(0.0F);
                int endY = Float.floatToRawIntBits(Float.POSITIVE_INFINITY);
                background = BackgroundKt.background(companion,
                        ComposeFromJava.linearGradient(colors, start, endX << 32 | endY & 0xffffffffL), RectangleShapeKt.getRectangleShape(), 1.0F);
            } else {
                background = ComposeFromJava.background(ColorAccent, companion);
            }
            // The fill is chained after the clip so it stays inside the pill. The border element
            // is chained after the fill with the same shape, so it is drawn on top of it.
            Modifier combined = clipped.then(background);
            // A disabled button fades its border to 30 % alpha and its label to ColorMuted at 40
            // %. An enabled one keeps full-alpha ColorSelected and ColorText.
            float alpha = enabled ? 1.0F : 0.3F;
            long borderColor = ComposeFromJava.withAlpha(StudioScreenKt.ColorSelected, alpha);
            Brush brush = ComposeFromJava.solidColor(borderColor);
            Modifier padded = ComposeFromJava.paddingSymmetric(ComposeFromJava.clickable(
                    combined.then(ComposeFromJava.borderElement(1.5F, brush, shape)), enabled, null, onClick, 14), 14.0F, 7.0F);
            // Centred Box, so the label sits in the middle of the padded pill.
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            long keyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = t.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(t, padded);
            Function0 ctor = ComposeUiNode.Companion.getConstructor();
            if (!(t.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeFromJava.set(t, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Integer hashValue = hash;
            ComposeFromJava.set(t, hashValue, ComposeUiNode.Companion.getSetCompositeKeyHash());
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, materialized, ComposeUiNode.Companion.getSetModifier());
            // flags & 0xe forwards the label's slot and 0xd80 fixes font size and bold. The colour
            // slot stays empty because the colour depends on enabled.
            StyledText(label, enabled ? ColorText : ComposeFromJava.withAlpha(ColorMuted, 0.4F), 14, true, null, false, t,
                    flags & 0xe | 0xd80, 48);
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            // The block receives the caller's changed and defaults, not flags, so a restart
            // recomputes both comparisons and defaults.
            restartScope.updateScope(new ContentLambda(label, enabled, highlighted, onClick, changed, defaults));
        }
    }

    /**
     * Draws the track area. On the left is a fixed 78 dp label column with one row per track
     * (colour dot and name). Beside it, a BoxWithConstraints fills the rest and hosts
     * StepGridLambda. Tapping a label row calls update through a ToggleLambda for that row.
     * onBackgroundClick is never compared; StudioScreen passes 48, which marks its slot fixed.
     */
    public static final void StepGrid(Pattern2 pattern, Function0 onBackgroundClick, Function2 launch, Function1 update, Modifier modifier, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(1950799067);
        Applier applier = t.getApplier();
        int dirty = changed | (t.changed(pattern) ? 4 : 2) | (t.changedInstance(launch) ? 256 : 128)
                | (t.changedInstance(update) ? 2048 : 1024) | (t.changed(modifier) ? 16384 : 8192);
        // 0x2493 is bit 0 plus the unchanged bits of the five slots. 9362 = 2 + 16 + 128 + 1024 +
        // 8192.
        if ((dirty & 0x2493) != 9362 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // Density is read once here from the current CompositionLocal and passed into the grid
            // body with the other captured values.
            Density handle = t.consume(CompositionLocalsKt.getLocalDensity());
            // rememberUpdatedState returns one State whose value is replaced with the newest
            // pattern on every pass. Code in the grid body that outlives one pass can still read
            // the current pattern through it.
            State patternState = SnapshotStateKt.rememberUpdatedState(pattern, t, 0);
            // The caller's modifier comes first, so its weight and width apply before the 12 dp
            // clip and the ColorAccent fill.
            Modifier clipped = ClipKt.clip(modifier, ComposeFromJava.rounded(12.0F));
            Modifier background = ComposeFromJava.background(ColorAccent, clipped);
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, Alignment.Companion.getTop(), t, 0);
            long keyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int hash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap locals = t.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(t, background);
            Function0 ctor = ComposeUiNode.Companion.getConstructor();
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeFromJava.set(t, rowPolicy, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeFromJava.set(t, locals, setLocals);
            Integer hashValue = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeFromJava.set(t, hashValue, setHash);
            // (The reconcile updater, ApplyOnDeactivatedNodeAssertion, is not in Compose 1.7.7.)
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeFromJava.set(t, materialized, setModifier);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // 78 dp wide and as tall as the outer row, so the eight label rows split the grid's
            // full height.
            Modifier labelColumnModifier = ComposeFromJava.width(Modifier.Companion, 78.0F).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), t, 0);
            long columnKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = t.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(t, labelColumnModifier);
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, columnPolicy, setPolicy);
            ComposeFromJava.set(t, columnLocals, setLocals);
            ComposeFromJava.set(t, columnHash, setHash);
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, columnMaterialized, setModifier);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            t.startReplaceGroup(958302873);
            // One label row per step track: colour dot followed by the track name.
            for (int row = 0; row < 8; row++) {
                Modifier.Companion companion = Modifier.Companion;
                // weight(1, fill = true) inside the column gives each of the eight rows an equal
                // share of the column height.
                Modifier rowModifier = SizeKt.fillMaxWidth(columnScope.weight(companion, 1.0F, true), 1.0F);
                // (dirty & 0x1c00) == 2048 means update's slot reads changed. The handler is
                // rebuilt then, or when changed(row) sees a new value at this slot; otherwise the
                // stored ToggleLambda for row, say 3, is reused and keeps calling update with row
                // 3.
                boolean invalid = (dirty & 0x1c00) == 2048 | t.changed(row);
                Object remembered = t.rememberedValue();
                // The labelled block stands in for remember: leaving it early keeps the stored
                // handler, and falling through stores a new one at this slot.
                remember: {
                    if (!invalid) {
                        if (remembered != Composer.Companion.getEmpty()) {
                            break remember;
                        }
                    }
                    remembered = new ToggleLambda(update, row, 2);
                    t.updateRememberedValue(remembered);
                }
                Modifier rowPadded = ComposeFromJava.paddingWithDefaults(
                        ComposeFromJava.clickable(rowModifier, false, null, (Function0) remembered, 15), 10.0F, 14);
                Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
                MeasurePolicy labelRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), vertical, t, 48);
                boolean rowScopeMarker = ComposerKt.isTraceInProgress();
                long rowKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
                int rowHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
                CompositionLocalMap rowLocals = t.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(t, rowPadded);
                Function0 rowCtor = ComposeUiNode.Companion.getConstructor();
                if (!(applier instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                t.startReusableNode();
                if (t.getInserting()) {
                    t.createNode(rowCtor);
                } else {
                    t.useNode();
                }
                ComposeFromJava.set(t, labelRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeFromJava.set(t, rowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Integer rowHashValue = rowHash;
                ComposeFromJava.set(t, rowHashValue, ComposeUiNode.Companion.getSetCompositeKeyHash());
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                ComposeFromJava.set(t, rowMaterialized, ComposeUiNode.Companion.getSetModifier());
                Modifier dotModifier = ClipKt.clip(ComposeFromJava.size(companion, 8.0F), RoundedCornerShapeKt.getCircleShape());
                // The row index picks both the colour and the name, so StepColors and
                // StudioConstants.rowLabels must each hold at least eight entries; StepColors has
                // exactly eight.
                BoxKt.Box(ComposeFromJava.background(((Long) StudioScreenKt.StepColors.get(row)).longValue(), dotModifier), t, 0);
                SpacerKt.Spacer(ComposeFromJava.width(companion, 6.0F), t, 0);
                // 3504 fixes colour, font size and bold, leaving only the track name compared.
                // Defaults 48 keep modifier and centered at their defaults.
                StyledText(StudioConstants.rowLabels.get(row), StudioScreenKt.ColorText, 15, true, null, false, t, 3504,
                        48);
                t.endNode();
            }
            // Closes the replaceable group opened before the loop. The following endNode()
            // closes the label column node.
            t.endReplaceGroup();
            t.endNode();
            // Weight 1 in the outer row gives the grid body all width past the 78 dp column, plus
            // full height. 3072 marks the content slot fixed; the remembered lambda is updated
            // each pass with the current density, pattern, pattern state and callbacks.
            BoxWithConstraintsKt.BoxWithConstraints(ComposeFromJava.paddingWithDefaults(
                    rowScope.weight(Modifier.Companion, 1.0F, true).then(SizeKt.fillMaxHeight(Modifier.Companion, 1.0F)), 0.0F, 11), Alignment.Companion.getTopStart(), false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1168045727, true,
                            new StepGridLambda(handle, pattern, patternState, launch, onBackgroundClick, 0), t, 54),
                    t, 3072, 0);
            // Closes the outer Row. The label column and the BoxWithConstraints have both ended
            // inside it by this point.
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new StepGridRecord(pattern, onBackgroundClick, launch, update, modifier, changed));
        }
    }

    /**
     * Dialog for naming the pattern before saving. The field's starting text is worked out only
     * the first time this dialog composes and is kept in a remembered MutableState.
     * NameDialogLambda gets that state, the store, dismiss, and whether the current text already
     * names a stored pattern.
     */
    public static final void NameDialog(PatternStore store, Function0 dismiss, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(-1963158564);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of changed switches store's comparison from changed to changedInstance.
            // StudioScreen passes PatternStore.changedFlags together with its own store slot.
            dirty = (((changed & 8) == 0 ? t.changed(store) : t.changedInstance(store)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // First numeric suffix tried. It goes up by one for each suggested name the store already
        // has.
        int suffix = 1;
        // dismiss is never compared. StudioScreen passes 0x30, which sets 16, so the 0x13 test can
        // read 18.
        if ((dirty & 0x13) != 18 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            String baseName = StringResources_androidKt.stringResource(R.string.studio_my_pattern, t, 0);
            Object remembered = t.rememberedValue();
            // No keys are checked, so the suggestion is built once. It is not recomputed when the
            // store or pattern changes while the dialog stays composed.
            if (remembered == Composer.Companion.getEmpty()) {
                String initialName;
                // A built-in pattern or one with a blank name gets a fresh suggestion; any other
                // pattern starts from its own name.
                if (store.getCurrentPattern().builtIn || StringsKt.isBlank(store.getCurrentPattern().name)) {
                    // Suggests the first unused "<base name> <n>", keeping the whole name within 30 characters.
                    while (true) {
                        // With suffix 1 the suffix text is " 1" (2 chars), so at most 28
                        // characters of the base name are kept. With suffix 10 it is " 10" and 27
                        // are kept, so the whole name never exceeds 30.
                        String suffixText = " " + suffix;
                        String truncated = StringsKt.take(baseName, 30 - suffixText.length());
                        // Scans back from the last kept character to the last non-whitespace one,
                        // trimming trailing blanks. A cut that ends in a space therefore never
                        // leaves two spaces before the number, and a base of only whitespace trims
                        // to an empty string.
                        int index = truncated.length() - 1;
                        CharSequence trimmed;
                        trim: {
                            if (index >= 0) {
                                while (true) {
                                    int next = index - 1;
                                    if (!CharsKt.isWhitespace(truncated.charAt(index))) {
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
                        // With a base of "Groove", the loop tries "Groove 1"; if the store has it,
                        // it tries "Groove 2", and so on. It stops only at a name hasPatternNamed
                        // reports unused.
                        initialName = trimmed.toString() + suffixText;
                        if (!store.hasPatternNamed(initialName)) {
                            break;
                        }
                        suffix++;
                    }
                } else {
                    initialName = store.getCurrentPattern().name;
                }
                // structuralEqualityPolicy means writing an equal string is not treated as a
                // change and triggers no recomposition.
                remembered = SnapshotStateKt.mutableStateOf(initialName, SnapshotStateKt.structuralEqualityPolicy());
                t.updateRememberedValue(remembered);
            }
            MutableState nameState = (MutableState) remembered;
            // Recomputed on every pass from the state's current text, so it follows each change to
            // the name.
            boolean exists = store.hasPatternNamed((String) nameState.getValue());
            // dirty >> 3 & 0xe moves dismiss's slot (bits 4 to 6) into DialogShell's first slot.
            // With StudioScreen's 0x30 it becomes 6, which is fixed.
            DialogShell(dismiss, ComposableLambdaKt.rememberComposableLambda(-14753035, true, new NameDialogLambda(exists, nameState, dismiss, store), t, 54),
                    t, dirty >> 3 & 0xe | 0x30);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new DialogShellLambda(changed, 4, store, dismiss));
        }
    }

    /**
     * Root composable of the screen. All four arguments are compared on each call; store is
     * compared by reference when bit 8 of changed is set. The dialog state chooses which overlay
     * is composed last, inside the same root Box as the page.
     */
    public static final void StudioScreen(PatternStore store, Function0 dialogAction, Function1 dialogCallback, Function0 onBack, Composer composer, int changed) {
        Composer t = composer;
        t = t.startRestartGroup(1892298290);
        Applier applier = t.getApplier();
        int dirty = changed | (((changed & 8) == 0 ? t.changed(store) : t.changedInstance(store)) ? 4 : 2)
                | (t.changedInstance(dialogAction) ? 32 : 16) | (t.changedInstance(dialogCallback) ? 256 : 128)
                | (t.changedInstance(onBack) ? 2048 : 1024);
        if ((dirty & 0x493) != 1170 || !t.getSkipping()) {
            boolean scope = ComposerKt.isTraceInProgress();
            // Three remembered states, each created once. playing starts false, dialog starts at
            // DefaultPanel (which composes no overlay) and currentStep starts at -1.
            Object playingValue = t.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (playingValue == empty) {
                playingValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                t.updateRememberedValue(playingValue);
            }
            MutableState playing = (MutableState) playingValue;
            Object dialogValue = t.rememberedValue();
            if (dialogValue == empty) {
                dialogValue = SnapshotStateKt.mutableStateOf(DefaultPanel.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
                t.updateRememberedValue(dialogValue);
            }
            MutableState dialog = (MutableState) dialogValue;
            Object stepValue = t.rememberedValue();
            if (stepValue == empty) {
                stepValue = SnapshotIntStateKt.mutableIntStateOf(-1);
                t.updateRememberedValue(stepValue);
            }
            MutableIntState currentStep = (MutableIntState) stepValue;
            Pattern2 pattern = store.getCurrentPattern();
            // changedInstance compares by reference, so any new Pattern2 instance rebuilds
            // PatternEffect. The LaunchedEffect keyed on pattern restarts its coroutine whenever
            // the key changes by equals.
            boolean patternChanged = t.changedInstance(pattern);
            Object patternEffect = t.rememberedValue();
            if (patternChanged || patternEffect == empty) {
                patternEffect = new PatternEffect(pattern, null);
                t.updateRememberedValue(patternEffect);
            }
            EffectsKt.LaunchedEffect(pattern, (Function2) patternEffect, t, 0);
            Boolean isPlaying = (Boolean) playing.getValue();
            Object playEffect = t.rememberedValue();
            // PlayEffect is built once and always holds the same playing and currentStep states.
            // Keyed on isPlaying, its coroutine is cancelled and started again each time playing
            // flips.
            if (playEffect == empty) {
                playEffect = new PlayEffect(playing, currentStep, null);
                t.updateRememberedValue(playEffect);
            }
            EffectsKt.LaunchedEffect(isPlaying, (Function2) playEffect, t, 0);
            Unit unit = Unit.INSTANCE;
            Object disposeValue = t.rememberedValue();
            if (disposeValue == empty) {
                // Keyed on Unit, the DisposableEffect never restarts. Its body runs when the
                // screen enters composition, and the dispose result it returns runs when the
                // screen leaves.
                disposeValue = new ScopeConst(19);
                t.updateRememberedValue(disposeValue);
            }
            EffectsKt.DisposableEffect(unit, (Function1) disposeValue, t, 6);
            Modifier.Companion companion = Modifier.Companion;
            // The root Box fills the screen with fillSize, and the Column below reuses the same
            // modifier with 14 and 8 dp padding added.
            Modifier fillSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Modifier rootModifier = ComposeFromJava.background(ColorIdle, fillSize);
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            long rootKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int rootHash = (int) (rootKeyHash ^ rootKeyHash >>> 32);
            CompositionLocalMap rootLocals = t.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ComposedModifierKt.materializeModifier(t, rootModifier);
            Function0 ctor = ComposeUiNode.Companion.getConstructor();
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            ComposeFromJava.set(t, rootPolicy, setPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            ComposeFromJava.set(t, rootLocals, setLocals);
            Integer rootHashValue = rootHash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            ComposeFromJava.set(t, rootHashValue, setHash);
            // (The reconcile updater, ApplyOnDeactivatedNodeAssertion, is not in Compose 1.7.7.)
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            ComposeFromJava.set(t, rootMaterialized, setModifier);
            Modifier columnModifier = ComposeFromJava.paddingSymmetric(fillSize, 14.0F, 8.0F);
            Arrangement.HorizontalOrVertical columnSpacing = ComposeFromJava.spacedBy(6.0F);
            Alignment.Horizontal horizontalStart = Alignment.Companion.getStart();
            // Column children are spaced 6 dp apart and start-aligned.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, horizontalStart, t, 6);
            long columnKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
            CompositionLocalMap columnLocals = t.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(t, columnModifier);
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, columnPolicy, setPolicy);
            ComposeFromJava.set(t, columnLocals, setLocals);
            ComposeFromJava.set(t, columnHash, setHash);
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, columnMaterialized, setModifier);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The top bar and the tempo row wrap onto another line where a portrait screen is too
            // narrow for them.
            MeasurePolicy topBarPolicy = FlowLayoutKt.rowMeasurementHelper(ComposeFromJava.spacedBy(8.0F), ComposeFromJava.spacedBy(8.0F), Integer.MAX_VALUE, t, 54);
            long topBarKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            CompositionLocalMap topBarLocals = t.getCurrentCompositionLocalMap();
            int topBarHash = (int) (topBarKeyHash ^ topBarKeyHash >>> 32);
            // The top bar has no modifier of its own; its size comes from its children and the
            // flow policy.
            Modifier topBarMaterialized = ComposedModifierKt.materializeModifier(t, companion);
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, topBarPolicy, setPolicy);
            ComposeFromJava.set(t, topBarLocals, setLocals);
            ComposeFromJava.set(t, topBarHash, setHash);
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, topBarMaterialized, setModifier);
            RowScopeInstance topBarScope = RowScopeInstance.INSTANCE;
            // dirty & 0x1c00 hands onBack's slot over unchanged, because it sits in bits 10 to 12
            // in both calls. Defaults 6 keep enabled true and highlighted false.
            ActionButton(StringResources_androidKt.stringResource(R.string.studio_back, t, 0), false, false, onBack, t, dirty & 0x1c00, 6);
            // The title block takes the spare width in its line and is rounded, filled and
            // clickable. A tap runs the remembered CaseSupplier built around dialog.
            Modifier titleModifier = ClipKt.clip(topBarScope.weight(companion, 1.0F, true), ComposeFromJava.rounded(10.0F));
            Modifier titleBackground = ComposeFromJava.background(ColorAccent, titleModifier);
            Object openList = t.rememberedValue();
            if (openList == empty) {
                // Remembered once with no keys: it captures the dialog state object, which is
                // itself remembered once, so there is nothing that would call for rebuilding it.
                openList = new CaseSupplier(13, dialog);
                t.updateRememberedValue(openList);
            }
            Modifier titlePadded = ComposeFromJava.paddingSymmetric(
                    ComposeFromJava.clickable(titleBackground, false, null, (Function0) openList, 15), 12.0F, 4.0F);
            MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalStart, t, 0);
            boolean titleScope = ComposerKt.isTraceInProgress();
            long titleKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int titleHash = (int) (titleKeyHash ^ titleKeyHash >>> 32);
            CompositionLocalMap titleLocals = t.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(t, titlePadded);
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, titlePolicy, setPolicy);
            ComposeFromJava.set(t, titleLocals, setLocals);
            ComposeFromJava.set(t, titleHash, setHash);
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, titleMaterialized, setModifier);
            SectionLabel(StringResources_androidKt.stringResource(R.string.studio_pattern, t, 0), t, 0);
            int titleRes;
            String title;
            // Title text is the pattern's string resource if it has one, otherwise its name, or
            // the studio_untitled resource when the name is blank. Both branches close at the
            // single endReplaceGroup below.
            if (pattern.titleRes != null) {
                t.startReplaceGroup(-1564886635);
                titleRes = pattern.titleRes;
                title = StringResources_androidKt.stringResource(titleRes, t, 0);
            } else {
                t.startReplaceGroup(-1266806894);
                title = pattern.name;
                if (StringsKt.isBlank(title)) {
                    titleRes = R.string.studio_untitled;
                    title = StringResources_androidKt.stringResource(titleRes, t, 0);
                }
            }
            t.endReplaceGroup();
            // A true store.dirty appends " •" to the title, e.g. "Groove" becomes "Groove •".
            String titleText = title + (((Boolean) store.dirty.getValue()).booleanValue() ? " \u2022" : "");
            long textColor = StudioScreenKt.ColorText;
            // The title asks for its whole width, so that the top bar wraps before it cuts the name.
            StyledText(titleText, textColor, 15, true, IntrinsicKt.width(Modifier.Companion, IntrinsicSize.Max), false, t, 3504, 32);
            t.endNode();
            String saveLabel = StringResources_androidKt.stringResource(R.string.studio_save, t, 0);
            Object onSave = t.rememberedValue();
            if (onSave == empty) {
                onSave = new CaseSupplier(14, dialog);
                t.updateRememberedValue(onSave);
            }
            // 3072 fixes onClick's slot because onSave is remembered once. Defaults 6 keep enabled
            // and highlighted at their defaults.
            ActionButton(saveLabel, false, false, (Function0) onSave, t, 3072, 6);
            String clearLabel = StringResources_androidKt.stringResource(R.string.studio_clear, t, 0);
            // Clear and export are enabled only while the pattern is not empty. Their defaults 4
            // default highlighted only, so enabled is compared.
            boolean canClear = !pattern.isEmpty();
            Object onClearClick = t.rememberedValue();
            if (onClearClick == empty) {
                onClearClick = new CaseSupplier(15, dialog);
                t.updateRememberedValue(onClearClick);
            }
            ActionButton(clearLabel, canClear, false, (Function0) onClearClick, t, 3072, 4);
            String exportLabel = StringResources_androidKt.stringResource(R.string.studio_export, t, 0);
            boolean canExport = !pattern.isEmpty();
            Object onExport = t.rememberedValue();
            MutableState playingState;
            if (onExport == empty) {
                // The export handler captures both the playing state and the dialog state.
                // playingState is assigned on both branches, so the play button below reads the
                // same state object.
                onExport = new DualStateLambda(9, playingState = playing, dialog);
                t.updateRememberedValue(onExport);
            } else {
                playingState = playing;
            }
            ActionButton(exportLabel, canExport, false, (Function0) onExport, t, 3072, 4);
            t.endNode();
            // Tempo and steps row, with the same flow policy as the top bar: 8 dp gaps along and
            // across lines and no limit on items per line.
            MeasurePolicy tempoPolicy = FlowLayoutKt.rowMeasurementHelper(ComposeFromJava.spacedBy(8.0F), ComposeFromJava.spacedBy(8.0F), Integer.MAX_VALUE, t, 54);
            long tempoKeyHash = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(t, 0));
            int tempoHash = (int) (tempoKeyHash ^ tempoKeyHash >>> 32);
            CompositionLocalMap tempoLocals = t.getCurrentCompositionLocalMap();
            Modifier tempoMaterialized = ComposedModifierKt.materializeModifier(t, companion);
            if (!(applier instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            t.startReusableNode();
            if (t.getInserting()) {
                t.createNode(ctor);
            } else {
                t.useNode();
            }
            ComposeFromJava.set(t, tempoPolicy, setPolicy);
            ComposeFromJava.set(t, tempoLocals, setLocals);
            ComposeFromJava.set(t, tempoHash, setHash);
            // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
            ComposeFromJava.set(t, tempoMaterialized, setModifier);
            SectionLabel(StringResources_androidKt.stringResource(R.string.studio_tempo, t, 0), t, 0);
            // The three bits of the store's slot. They are reused below to decide when handlers
            // that capture store must be rebuilt.
            int storeFlags = dirty & 0xe;
            // store counts as changed when its slot reads 4, or when bit 8 selects reference
            // comparison and changedInstance reports a change. The tempo callbacks are rebuilt on a
            // store or pattern change so they never act on an older pattern.
            boolean minusInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store)) | t.changedInstance(pattern);
            Object onMinus = t.rememberedValue();
            if (minusInvalid || onMinus == empty) {
                onMinus = new TempoStepLambda(store, pattern, 0);
                t.updateRememberedValue(onMinus);
            }
            // changed 6 fixes the label slot because the glyph is constant. onClick is still
            // compared because onMinus can be rebuilt.
            ActionButton("\u2212", false, false, (Function0) onMinus, t, 6, 6);
            // 224688 (0x36db0) marks every argument except the text as fixed. The bpm is drawn
            // bold, at 18 sp and centred in 40 dp.
            StyledText(String.valueOf(pattern.bpm), textColor, 18, true, ComposeFromJava.width(companion, 40.0F), true, t, 224688,
                    0);
            boolean storeChanged = storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store);
            boolean plusInvalid = t.changedInstance(pattern) | storeChanged;
            Object onPlus = t.rememberedValue();
            if (plusInvalid || onPlus == empty) {
                onPlus = new TempoStepLambda(store, pattern, 1);
                t.updateRememberedValue(onPlus);
            }
            ActionButton("+", false, false, (Function0) onPlus, t, 6, 6);
            SpacerKt.Spacer(ComposeFromJava.width(companion, 8.0F), t, 0);
            SectionLabel(StringResources_androidKt.stringResource(R.string.studio_steps, t, 0), t, 0);
            // The chip loop sits in its own replace group because VALID_STEPS decides how many
            // slots the loop uses.
            t.startReplaceGroup(535988988);
            Iterator iterator = PatternConstants.VALID_STEPS.iterator();
            while (iterator.hasNext()) {
                int steps = ((Number) iterator.next()).intValue();
                String stepsText = String.valueOf(steps);
                // Only a chip whose value equals pattern.steps is selected; if pattern.steps is
                // not in VALID_STEPS, none is.
                boolean selected = steps == pattern.steps;
                // Each chip's handler is rebuilt when the pattern, the store or the step value at
                // this position changes. StepCountLambda also captures the dialog state.
                boolean stepInvalid = t.changedInstance(pattern) | (storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store))
                        | t.changed(steps);
                Object onStep = t.rememberedValue();
                if (stepInvalid || onStep == Composer.Companion.getEmpty()) {
                    onStep = new StepCountLambda(steps, pattern, store, dialog);
                    t.updateRememberedValue(onStep);
                }
                StepNumberChip(stepsText, selected, (Function0) onStep, t, 0);
            }
            t.endReplaceGroup();
            Modifier.Companion spacerCompanion = Modifier.Companion;
            // A weighted spacer in the flow line pushes the play button to the end of that line.
            SpacerKt.Spacer(RowScopeInstance.INSTANCE.weight(spacerCompanion, 1.0F, true), t, 0);
            // Reading playing here makes the label switch between the stop and play strings each
            // time playing flips.
            String playLabel = StringResources_androidKt.stringResource(
                    ((Boolean) playingState.getValue()).booleanValue() ? R.string.studio_stop : R.string.studio_play, t, 0);
            Object onPlay = t.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (onPlay == emptyMarker) {
                onPlay = new CaseSupplier(16, playingState);
                t.updateRememberedValue(onPlay);
            }
            // 3456 (0xd80) fixes highlighted and onClick, and defaults 2 keep enabled true.
            // highlighted = true gives this button the gradient fill.
            ActionButton(playLabel, false, true, (Function0) onPlay, t, 3456, 2);
            t.endNode();
            Object stepReset = t.rememberedValue();
            if (stepReset == emptyMarker) {
                // The grid background handler holds only currentStep and is remembered once.
                stepReset = new IntStateLambda(currentStep, 26);
                t.updateRememberedValue(stepReset);
            }
            Function0 onGridBackground = (Function0) stepReset;
            // The launch handler captures store and pattern, so it is rebuilt when either changes.
            // The update handler below needs only the pattern.
            boolean launchInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store)) | t.changedInstance(pattern);
            Object launchValue = t.rememberedValue();
            if (launchInvalid || launchValue == emptyMarker) {
                launchValue = new PatternActionLambda(6, store, pattern);
                t.updateRememberedValue(launchValue);
            }
            Function2 onLaunch = (Function2) launchValue;
            boolean updateInvalid = t.changedInstance(pattern);
            Object updateValue = t.rememberedValue();
            if (updateInvalid || updateValue == emptyMarker) {
                updateValue = new PatternUpdateLambda(pattern, 0);
                t.updateRememberedValue(updateValue);
            }
            // changed 48 marks onBackgroundClick fixed, since it is remembered once. The modifier
            // gives the grid full width and all column height left over.
            StepGrid(pattern, onGridBackground, onLaunch, (Function1) updateValue,
                    SizeKt.fillMaxWidth(columnScope.weight(spacerCompanion, 1.0F, true), 1.0F), t, 48);
            // Closes the Column. The overlay chosen below becomes the root Box's second child,
            // drawn over the column.
            t.endNode();
            // Only one overlay composes at a time, chosen by the dialog state, and each state uses
            // its own group key. DefaultPanel (no dialog) still opens an empty group so group structure stays
            // balanced.
            StudioDialog state = (StudioDialog) dialog.getValue();
            if (Intrinsics.areEqual(state, DefaultPanel.INSTANCE)) {
                t.startReplaceGroup(1907495316);
                t.endReplaceGroup();
            } else if (Intrinsics.areEqual(state, ListPanel.INSTANCE)) {
                t.startReplaceGroup(-908298083);
                // The submit handler captures store, pattern and dialog, so it is rebuilt when
                // store or pattern changes. The dismiss handler holds only dialog and is built
                // once.
                boolean saveInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store)) | t.changedInstance(pattern);
                Object onSubmit = t.rememberedValue();
                if (saveInvalid || onSubmit == emptyMarker) {
                    onSubmit = new SaveLambda(store, pattern, dialog);
                    t.updateRememberedValue(onSubmit);
                }
                Function1 submit = (Function1) onSubmit;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new CaseSupplier(17, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                // The flags carry PatternStore.changedFlags, the store slot copied from this call,
                // and 0x180 marking dismiss fixed. onSubmit's slot stays empty, so SaveDialogHost
                // compares it.
                SaveDialogHost(store, submit, (Function0) onDismiss, t, PatternStore.changedFlags | 0x180 | storeFlags);
                t.endReplaceGroup();
            } else if (Intrinsics.areEqual(state, SaveNamePanel.INSTANCE)) {
                t.startReplaceGroup(-908294668);
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new CaseSupplier(18, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                // The store slot is copied as for the save dialog, and 0x30 marks dismiss fixed
                // for NameDialog.
                NameDialog(store, (Function0) onDismiss, t, PatternStore.changedFlags | 0x30 | storeFlags);
                t.endReplaceGroup();
            } else if (Intrinsics.areEqual(state, ClearConfirmPanel.INSTANCE)) {
                t.startReplaceGroup(-908292077);
                // The clear prompt reuses the studio_clear string as its confirm label.
                String message = StringResources_androidKt.stringResource(R.string.studio_clear_confirm, t, 0);
                String confirmLabel = StringResources_androidKt.stringResource(R.string.studio_clear, t, 0);
                // Rebuilt only when the store changes, since this confirm handler captures store
                // and dialog but not the pattern.
                int clearInvalid = storeFlags != 4 && ((dirty & 8) == 0 || !t.changedInstance(store)) ? 0 : 1;
                Object onConfirm = t.rememberedValue();
                if (clearInvalid != 0 || onConfirm == emptyMarker) {
                    onConfirm = new DualStateLambda(8, store, dialog);
                    t.updateRememberedValue(onConfirm);
                }
                Function0 confirm = (Function0) onConfirm;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new CaseSupplier(9, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                ConfirmDialog(message, confirmLabel, confirm, (Function0) onDismiss, t, 3072);
                t.endReplaceGroup();
            } else if (state instanceof SelectPatternEvent) {
                t.startReplaceGroup(-908283450);
                SelectPatternEvent lostState = (SelectPatternEvent) state;
                // The message formats lostState.patternType into the studio_steps_lost string.
                String message = StringResources_androidKt.stringResource(R.string.studio_steps_lost, new Object[]{lostState.patternType}, t, 0);
                String confirmLabel = StringResources_androidKt.stringResource(R.string.studio_continue, t, 0);
                boolean storeChangedAgain = storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store);
                // changedInstance(state) rebuilds the handler whenever a new SelectPatternEvent
                // object replaces the old one, so confirming uses the event now on screen.
                boolean lostInvalid = t.changedInstance(state) | storeChangedAgain;
                Object onConfirm = t.rememberedValue();
                if (lostInvalid || onConfirm == emptyMarker) {
                    onConfirm = new TaskDispatcher(13, store, lostState, dialog);
                    t.updateRememberedValue(onConfirm);
                }
                Function0 confirm = (Function0) onConfirm;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new CaseSupplier(10, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                ConfirmDialog(message, confirmLabel, confirm, (Function0) onDismiss, t, 3072);
                t.endReplaceGroup();
            } else if (state instanceof ConfirmLoadEvent) {
                t.startReplaceGroup(-908274278);
                String message = StringResources_androidKt.stringResource(R.string.studio_load_confirm, t, 0);
                String confirmLabel = StringResources_androidKt.stringResource(R.string.studio_continue, t, 0);
                // Rebuilt on a new ConfirmLoadEvent object or a changed store, so the handler
                // always holds the event being shown.
                boolean loadInvalid = (storeFlags == 4 || (dirty & 8) != 0 && t.changedInstance(store)) | t.changedInstance(state);
                Object onConfirm = t.rememberedValue();
                if (loadInvalid || onConfirm == emptyMarker) {
                    onConfirm = new TaskDispatcher(14, store, (ConfirmLoadEvent) state, dialog);
                    t.updateRememberedValue(onConfirm);
                }
                Function0 confirm = (Function0) onConfirm;
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new CaseSupplier(11, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                ConfirmDialog(message, confirmLabel, confirm, (Function0) onDismiss, t, 3072);
                t.endReplaceGroup();
            } else {
                // Any state other than those tested above ends in NoWhenBranchMatchedException after an
                // empty group.
                if (!Intrinsics.areEqual(state, ExportPanel.INSTANCE)) {
                    t.startReplaceGroup(-908299623);
                    t.endReplaceGroup();
                    NoWhenBranchMatchedException unmatched = new NoWhenBranchMatchedException();
                    throw unmatched;
                }
                t.startReplaceGroup(-908265905);
                Object onDismiss = t.rememberedValue();
                if (onDismiss == emptyMarker) {
                    onDismiss = new CaseSupplier(12, dialog);
                    t.updateRememberedValue(onDismiss);
                }
                // 0xc00 fixes onDismiss. dirty & 0x70 and dirty & 0x380 forward the slots of
                // dialogAction and dialogCallback, which sit at the same positions in both calls.
                StudioWidgets.patternListDialog(store, dialogAction, dialogCallback, (Function0) onDismiss, t,
                        PatternStore.changedFlags | 0xc00 | storeFlags | dirty & 0x70 | dirty & 0x380);
                t.endReplaceGroup();
            }
            // Closes the root Box after its page column and its overlay, if any.
            t.endNode();
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScreenLambda(store, dialogAction, dialogCallback, onBack, changed, 1));
        }
    }

    /**
     * Single-line text used across the screen. It builds a TextStyle from the colour, the size in
     * sp, bold or normal weight and the alignment, then calls basicText. defaults bits 0x08, 0x10
     * and 0x20 select bold = false, modifier = Modifier and centered = false.
     */
    public static final void StyledText(String text, long color, int fontSize, boolean bold, Modifier modifier, boolean centered, Composer composer, int changed, int defaults) {
        Composer t = composer;
        t = t.startRestartGroup(237444085);
        int dirty;
        // Six slots of three bits, in order text, color, fontSize, bold, modifier and centered.
        // Each is compared only when the caller left it empty.
        if ((changed & 6) == 0) {
            dirty = (t.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= t.changed(color) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= t.changed(fontSize) ? 256 : 128;
        }
        int boldDefault = defaults & 8;
        if (boldDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= t.changed(bold) ? 2048 : 1024;
        }
        int modifierDefault = defaults & 0x10;
        Modifier textModifier;
        // Callers pass null for a defaulted modifier; it is replaced by the plain Modifier on the
        // composing path below.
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
            dirty |= t.changed(centered) ? 131072 : 65536;
        }
        // 0x12493 is bit 0 plus the unchanged bit of each of the six slots. 74898 = 2 + 16 + 128 +
        // 1024 + 8192 + 65536.
        if ((0x12493 & dirty) != 74898 || !t.getSkipping()) {
            if (boldDefault != 0) {
                bold = false;
            }
            if (modifierDefault != 0) {
                textModifier = Modifier.Companion;
            }
            if (centeredDefault != 0) {
                centered = false;
            }
            boolean scope = ComposerKt.isTraceInProgress();
            long size = TextUnitKt.getSp(fontSize);
            // Only two weights are used: bold for labels and buttons, and normal otherwise.
            FontWeight weight = bold ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
            Object align = ComposeFromJava.textAlign(centered);
            TextStyle style = ComposeFromJava.textStyle(color, size, weight,
                    align);
            // dirty & 0xe forwards the text slot, and dirty >> 9 & 0x70 moves the modifier slot
            // from bits 13 to 15 down to bits 4 to 6. A changed modifier, 0x4000, becomes 0x20.
            ComposeFromJava.basicText(text, textModifier, style, ComposeFromJava.ellipsis(), true, 1, 1, t,
                    dirty & 0xe | dirty >> 9 & 0x70);
        } else {
            t.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = t.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new StyledTextLambda(text, color, fontSize, bold, textModifier, centered, changed, defaults));
        }
    }
}
