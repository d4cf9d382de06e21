/*
 * Compose content lambda that fills a column with the export sheet, picking one of three layouts
 * from the ExportState in $exportState. Idle and failed show an editing form: a file-name field,
 * format chips, repeat-count chips, the duration, and cancel and export buttons. Running shows a
 * progress bar. Done shows two share buttons, a save button with its status lines, and a close
 * button. Each click callback is created once and cached in the composition's remembered slots. It
 * is rebuilt only when one of the values it captured is reported as changed. The MutableState
 * holders are handed into those callbacks.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Locale;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import taiko.virtual.instrument.R;

/**
 * Compose calls invoke with the ColumnScope, the Composer and the changed mask. Every other input
 * arrives through the constructor, and the fields are final, so one instance always renders with
 * the same holders and callbacks.
 */
public final class ExportSheet implements Function3 {
    /**
     * Handed only to ExportStarter; invoke never reads it.
     */
    public final MutableState $exportProgress;
    /**
     * Handed only to ExportStarter, like $exportProgress and $shareTarget.
     */
    public final MutableState $exportSelection;
    /**
     * Read once per pass to choose the branch; also handed to ExportStarter and RecordingTask.
     */
    public final MutableState $exportState;
    /**
     * Backs the file-name field; a blank value disables the export button.
     */
    public final MutableState $fileName;
    /**
     * Printed with one decimal in the duration line of the editing form.
     */
    public final double $durationSeconds;
    /**
     * Part of the export callback's change check, and passed into ExportStarter.
     */
    public final boolean $canShare;
    /**
     * Click action of both the cancel button and the close button, passed as is.
     */
    public final Function0 $onDismiss;
    /**
     * Holds a StudioExportFormat, compared by identity against AUDIO, MP3 and MIDI to mark the
     * chips labelled M4A, MP3 and MIDI.
     */
    public final MutableState $selectedFormat;
    /**
     * Holds a Number whose intValue() is matched against each repeat count.
     */
    public final MutableState $selectedRepeats;
    public final Function0 $onExport;
    /**
     * Passed to both share callbacks, and checked with changed() for each of them.
     */
    public final String $sharePath;
    public final MutableState $shareTarget;
    /**
     * Shared by the export, share and save callbacks; each of them is rebuilt when the identity of
     * this exporter changes.
     */
    public final SoundExporter $exporter;
    /**
     * Captured by ExportStarter and RecordingTask; a new scope instance rebuilds both callbacks.
     */
    public final CoroutineScope $scope;
    public final Pattern2 $navigator;
    public final Context $context;

    /**
     * Stores each argument unchanged. The parameter order differs from the field order, so callers
     * must follow this signature.
     */
    public ExportSheet(
            double durationSeconds,
            MutableState exportState,
            MutableState fileName,
            MutableState selectedFormat,
            MutableState selectedRepeats,
            Function0 onDismiss,
            Function0 onExport,
            boolean canShare,
            CoroutineScope scope,
            SoundExporter exporter,
            Pattern2 navigator,
            Context context,
            MutableState exportSelection,
            MutableState exportProgress,
            MutableState shareTarget,
            String sharePath) {
        $durationSeconds = durationSeconds;
        $exportState = exportState;
        $fileName = fileName;
        $selectedFormat = selectedFormat;
        $selectedRepeats = selectedRepeats;
        $onDismiss = onDismiss;
        $onExport = onExport;
        $canShare = canShare;
        $scope = scope;
        $exporter = exporter;
        $navigator = navigator;
        $context = context;
        $exportSelection = exportSelection;
        $exportProgress = exportProgress;
        $shareTarget = shareTarget;
        $sharePath = sharePath;
    }

    /**
     * Casts the three Compose arguments, then either emits the sheet or skips its group. It
     * returns Unit.INSTANCE, except that an unmatched state throws.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The bits under mask 6 describe columnScope. When both are clear, the composer is asked,
        // and 4 (different) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            changed |= (composer.changed(columnScope) ? 4 : 2);
        }
        // The body runs only when the composer says it must. Otherwise composer.skipToGroupEnd() skips the
        // group and the earlier output stays.
        if ((changed & 19) != 18 || !composer.getSkipping()) {
            // Fetched once; before each row or box starts its node, the applier is checked again
            // with instanceof.
            Applier applier = composer.getApplier();

            // The title is emitted before the branches, so it stays on top in every state.
            StudioScreenKt.StyledText(
                    StringResources_androidKt.stringResource(R.string.studio_export_title, composer, 0),
                    StudioScreenKt.ColorSelected,
                    16,
                    true,
                    null,
                    false,
                    composer,
                    3456,
                    48);

            // Every branch below opens a group with startReplaceGroup and closes it. This keeps the group
            // structure balanced when the state switches between compositions.
            ExportState stateValue = (ExportState) $exportState.getValue();
            // Idle and failed are compared with areEqual against their singletons, while the other
            // states use instanceof. Both share the editing form, and failed only adds an error
            // line.
            if (Intrinsics.areEqual(stateValue, ExportIdle.INSTANCE)
                    || Intrinsics.areEqual(stateValue, ExportFailed.INSTANCE)) {
                // The key is the same for idle and failed, so switching between them keeps the
                // form's slots and changes only the inner group.
                composer.startReplaceGroup(333298539);
                // Both paths open exactly one group, including the empty one in the else branch,
                // and line 107 closes it. Dropping either start would unbalance the groups between
                // idle and failed.
                if (stateValue instanceof ExportFailed) {
                    // Different keys for the message group and the empty group let the composer
                    // tell the two shapes apart.
                    composer.startReplaceGroup(1396224565);

                    // The failure line uses a fixed ARGB colour rather than one of the
                    // StudioScreenKt colours.
                    StudioScreenKt.StyledText(
                            StringResources_androidKt.stringResource(R.string.studio_export_failed, composer, 0),
                            ColorKt.Color(4294937216L),
                            12,
                            false,
                            null,
                            false,
                            composer,
                            432,
                            56);
                } else {
                    composer.startReplaceGroup(333359671);
                }

                composer.endReplaceGroup();

                // Reading the state during composition subscribes this scope, so typing recomposes
                // the field with the new text.
                String fileNameValue = (String) $fileName.getValue();
                TextStyle textStyle = ComposeFromJava.textStyle(
                        StudioScreenKt.ColorText,
                        TextUnitKt.getSp(15),
                        // Every other TextStyle field keeps its default; the text starts at the
                        // start edge.
                        null,
                        ComposeFromJava.textAlign(false));

                Brush colors = ComposeFromJava.solidColor(StudioScreenKt.ColorSelected);

                // Order matters here. Width comes first, then the clip shape, then the background
                // painted inside the clip. Padding comes last, so the text sits 12.0F inside the
                // painted area.
                Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                modifier = ClipKt.clip(
                        modifier,
                        ComposeFromJava.rounded(10.0F));
                modifier = ComposeFromJava.background(StudioScreenKt.ColorIdle, modifier);
                modifier = ComposeFromJava.padding(modifier, 12.0F);

                // The first pass finds the empty marker in the slot, creates the setter and stores it with
                // updateRememberedValue. Later passes get the same object back, so the field's callback keeps its
                // identity.
                Object keyboard = composer.rememberedValue();
                if (keyboard == Composer.Companion.getEmpty()) {
                    keyboard = new StateSetter(
                            2, $fileName);
                    composer.updateRememberedValue(keyboard);
                }

                ComposeFromJava.basicTextField(
                        fileNameValue,
                        (Function1) keyboard,
                        modifier,
                        // Enabled and editable; keyboard options, actions, visual transformation
                        // and decoration keep their defaults.
                        textStyle,
                        // One line only.
                        true,
                        // The cursor is drawn in the selected colour.
                        colors,
                        composer,
                        0);

                StudioScreenKt.SectionLabel(
                        StringResources_androidKt.stringResource(R.string.studio_export_format, composer, 0),
                        composer,
                        0);

                // Row policy with a spacing of 6.0F between chips and children aligned to the top.
                MeasurePolicy formatPolicy = RowKt.rowMeasurePolicy(
                        ComposeFromJava.spacedBy(6.0F),
                        Alignment.Companion.getTop(),
                        composer,
                        6);
                // Folding the unsigned long gives back the original bits, because the high half is
                // zero. For example, a hash of -1 becomes 4294967295L, the shift gives 0, and the
                // int is -1 again.
                long compressToken = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                int compressTag = (int) (compressToken ^ (compressToken >>> 32));
                CompositionLocalMap compLocals = composer.getCurrentCompositionLocalMap();
                // Any composed modifiers are resolved against this composer before the modifier is
                // set on the node.
                Modifier compModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                // A null applier fails this check, and invalidApplier is called before any node is
                // started.
                if (!(applier instanceof Applier)) ComposablesKt.invalidApplier();
                composer.startReusableNode();
                // When the composer is inserting, a new node is created with the factory; otherwise the
                // existing node is reused. The setters that follow run in a fixed order: policy,
                // locals, tag, updater, modifier.
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Function2 pMeasure = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposeFromJava.set(composer, formatPolicy, pMeasure);
                Function2 pDensity = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposeFromJava.set(composer, compLocals, pDensity);
                Function2 pHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                ComposeFromJava.set(composer, compressTag, pHash);
                // (The reconcile updater, ApplyOnDeactivatedNodeAssertion, is not in Compose 1.7.7.)
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                Function2 pModifier = ComposeUiNode.Companion.getSetModifier();
                ComposeFromJava.set(composer, compModifier, pModifier);

                // Each chip compares $selectedFormat by reference to a StudioExportFormat constant, so at
                // most one chip shows as selected.
                boolean m4aSelected = $selectedFormat.getValue() == StudioExportFormat.AUDIO;
                // The three chip callbacks fill consecutive remembered slots and are never
                // rebuilt. CaseSupplier receives 2, 3 and 4 respectively, each with
                // $selectedFormat.
                Object chipCallback = composer.rememberedValue();
                if (chipCallback == Composer.Companion.getEmpty()) {
                    chipCallback = new CaseSupplier(2, $selectedFormat);
                    composer.updateRememberedValue(chipCallback);
                }
                StudioScreenKt.StepNumberChip(
                        "M4A", m4aSelected, (Function0) chipCallback, composer, 390);

                boolean mp3Selected = $selectedFormat.getValue() == StudioExportFormat.MP3;
                chipCallback = composer.rememberedValue();
                if (chipCallback == Composer.Companion.getEmpty()) {
                    chipCallback = new CaseSupplier(3, $selectedFormat);
                    composer.updateRememberedValue(chipCallback);
                }
                StudioScreenKt.StepNumberChip(
                        "MP3", mp3Selected, (Function0) chipCallback, composer, 390);

                boolean midiSelected = $selectedFormat.getValue() == StudioExportFormat.MIDI;
                chipCallback = composer.rememberedValue();
                if (chipCallback == Composer.Companion.getEmpty()) {
                    chipCallback = new CaseSupplier(4, $selectedFormat);
                    composer.updateRememberedValue(chipCallback);
                }
                StudioScreenKt.StepNumberChip(
                        "MIDI", midiSelected, (Function0) chipCallback, composer, 390);

                // Closes the format row's node; it must pair with startReusableNode before the
                // next row opens.
                composer.endNode();

                StudioScreenKt.SectionLabel(
                        StringResources_androidKt.stringResource(R.string.studio_export_repeats, composer, 0),
                        composer,
                        0);

                // The repeats row reuses the factory and the four updater functions fetched for
                // the format row.
                MeasurePolicy repeatPolicy = RowKt.rowMeasurePolicy(
                        ComposeFromJava.spacedBy(6.0F),
                        Alignment.Companion.getTop(),
                        composer,
                        6);
                long repeatToken = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                int repeatTag = (int) (repeatToken ^ (repeatToken >>> 32));
                CompositionLocalMap repeatLocals = composer.getCurrentCompositionLocalMap();
                Modifier repeatModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                if (!(applier instanceof Applier)) ComposablesKt.invalidApplier();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeFromJava.set(composer, repeatPolicy, pMeasure);
                ComposeFromJava.set(composer, repeatLocals, pDensity);
                ComposeFromJava.set(composer, repeatTag, pHash);
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                ComposeFromJava.set(composer, repeatModifier, pModifier);

                // One chip per entry of ExportRepeats.repeatCounts; an empty list leaves the row
                // empty. The label is built from the count and "×".
                composer.startReplaceGroup(439918936);
                // Chips follow the iteration order of repeatCounts. The enclosing replace group
                // lets the chip count change without shifting the slots of the duration line and
                // the buttons after it.
                Iterator itr = ExportRepeats.repeatCounts.iterator();
                while (itr.hasNext()) {
                    int rep = ((Number) itr.next()).intValue();
                    // For a count of 4 the label is "4×".
                    String repLabel = rep + "×";
                    // Reading $selectedRepeats inside the loop ties every chip's selected flag to
                    // that state.
                    boolean repSelected = rep == ((Number) $selectedRepeats.getValue()).intValue();
                    // Evaluated before the || below, so every chip consumes its changed() slot
                    // even on first composition. This keeps each chip's slot sequence fixed.
                    boolean repChanged = composer.changed(rep);
                    Object repCallback = composer.rememberedValue();
                    // A different count at this position, or an empty slot, creates a fresh
                    // RepeatSelector bound to rep.
                    if (repChanged || repCallback == Composer.Companion.getEmpty()) {
                        repCallback = new RepeatSelector(rep, $selectedRepeats);
                        composer.updateRememberedValue(repCallback);
                    }
                    StudioScreenKt.StepNumberChip(repLabel, repSelected, (Function0) repCallback, composer, 0);
                }
                // The loop's group closes before the row's node, the reverse of the order in which
                // they were opened.
                composer.endReplaceGroup();

                composer.endNode();

                // The number is formatted before resource lookup. For example, 12.34 seconds
                // becomes "12.3" in an English locale and "12,3" in a German one.
                StudioScreenKt.StyledText(
                        StringResources_androidKt.stringResource(R.string.studio_export_duration, new Object[] {
                                String.format(Locale.getDefault(), "%.1f", $durationSeconds) }, composer, 0),
                        StudioScreenKt.ColorMuted,
                        11,
                        false,
                        null,
                        false,
                        composer,
                        384,
                        56);

                // align(End) pushes the button row to the column's end edge; it is materialized
                // into the row's modifier below.
                Modifier actionAlignment = columnScope.align(Modifier.Companion, Alignment.Companion.getEnd());
                MeasurePolicy actionPolicy = RowKt.rowMeasurePolicy(
                        ComposeFromJava.spacedBy(8.0F),
                        Alignment.Companion.getTop(),
                        composer,
                        6);
                long actionToken = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                int actionTag = (int) (actionToken ^ (actionToken >>> 32));
                CompositionLocalMap actionLocals = composer.getCurrentCompositionLocalMap();
                Modifier actionModifier = ComposedModifierKt.materializeModifier(composer, actionAlignment);
                factory = ComposeUiNode.Companion.getConstructor();
                if (!(applier instanceof Applier)) ComposablesKt.invalidApplier();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposeFromJava.set(composer, actionPolicy, pMeasure);
                ComposeFromJava.set(composer, actionLocals, pDensity);
                ComposeFromJava.set(composer, actionTag, pHash);
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                ComposeFromJava.set(composer, actionModifier, pModifier);

                // Cancel calls $onDismiss directly, with no cached wrapper.
                StudioScreenKt.ActionButton(
                        StringResources_androidKt.stringResource(R.string.studio_cancel, composer, 0),
                        false,
                        false,
                        $onDismiss,
                        composer,
                        0,
                        6);

                // The export label is looked up before the change checks, so its slot comes first.
                String exportLabel = StringResources_androidKt.stringResource(R.string.studio_export, composer, 0);
                // Export is enabled only when the current file name is not blank.
                boolean exportEnabled = !StringsKt.isBlank((String) $fileName.getValue());
                // The non-short-circuit | runs every check, and each check reads and updates its
                // own slot; with || a true result would skip the rest and shift later slots. The
                // state holders passed to ExportStarter are not part of this check.
                boolean exportChanged = composer.changedInstance($onExport)
                        | composer.changed($canShare)
                        | composer.changedInstance($scope)
                        | composer.changedInstance($exporter)
                        | composer.changedInstance($navigator)
                        | composer.changedInstance($context);
                Object exportCallback = composer.rememberedValue();
                // A change in any checked input replaces the cached ExportStarter, so the button
                // never holds a stale scope, exporter, navigator or context.
                if (exportChanged || exportCallback == Composer.Companion.getEmpty()) {
                    exportCallback = new ExportStarter(
                            $onExport,
                            $canShare,
                            $exportSelection,
                            $scope,
                            $exportState,
                            $exporter,
                            $navigator,
                            $context,
                            $selectedFormat,
                            $fileName,
                            $selectedRepeats,
                            $exportProgress,
                            $shareTarget);
                    composer.updateRememberedValue(exportCallback);
                }

                StudioScreenKt.ActionButton(
                        exportLabel,
                        exportEnabled,
                        true,
                        (Function0) exportCallback,
                        composer,
                        384,
                        0);

                // Closes the button row, then the group shared by idle and failed.
                composer.endNode();
                composer.endReplaceGroup();

            } else if (stateValue instanceof ExportRunning) {
                // Running state: a working label and a progress bar, in a group keyed apart from
                // the form so the two layouts never share slots.
                composer.startReplaceGroup(334981932);

                StudioScreenKt.StyledText(
                        StringResources_androidKt.stringResource(R.string.studio_export_working, composer, 0),
                        StudioScreenKt.ColorText,
                        13,
                        false,
                        null,
                        false,
                        composer,
                        384,
                        56);

                // The track is full width, 8.0F tall, clipped to a pill by a 50 percent corner,
                // and painted ColorIdle; the filled bar is a child box inside it.
                Modifier progressModifier = SizeKt.fillMaxWidth(
                        Modifier.Companion, 1.0F);
                progressModifier = ComposeFromJava.height(
                        progressModifier, 8.0F);
                progressModifier = ClipKt.clip(
                        progressModifier,
                        RoundedCornerShapeKt.RoundedCornerShape(50));

                progressModifier = ComposeFromJava.background(StudioScreenKt.ColorIdle, progressModifier);

                // Top-start box policy; false means min constraints are not passed down to the
                // bar.
                MeasurePolicy layout = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.Companion.getTopStart(),
                        false);

                long layoutToken = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                int layoutTag = (int) (layoutToken ^ (layoutToken >>> 32));
                CompositionLocalMap layoutLocals = composer.getCurrentCompositionLocalMap();
                Modifier layoutModifier = ComposedModifierKt.materializeModifier(composer, progressModifier);
                Function0 layoutFactory = ComposeUiNode.Companion.getConstructor();
                if (!(applier instanceof Applier)) ComposablesKt.invalidApplier();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(layoutFactory);
                } else {
                    composer.useNode();
                }
                ComposeFromJava.set(composer, layout, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeFromJava.set(composer, layoutLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposeFromJava.set(composer, layoutTag, ComposeUiNode.Companion.getSetCompositeKeyHash());
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                ComposeFromJava.set(composer, layoutModifier, ComposeUiNode.Companion.getSetModifier());

                // A fresh Modifier ensures the bar inherits none of the track's size, clip or
                // colour.
                progressModifier = Modifier.Companion;
                // The bar's width fraction is the progress coerced into the bounds
                // 0.02 and 1.0.
                progressModifier = SizeKt.fillMaxWidth(
                        progressModifier,
                        RangesKt.coerceIn(((ExportRunning) stateValue).progress, 0.02F, 1.0F));
                // For progress 0 the bar still spans 0.02 of the track, 0.45 gives 0.45, and 1.2
                // is cut to the full width. Its height matches the track's 8.0F.
                progressModifier = ComposeFromJava.height(
                        progressModifier, 8.0F);
                progressModifier = ComposeFromJava.background(StudioScreenKt.ColorSelected, progressModifier);

                // The bar has no clip of its own; the track's clip rounds its ends.
                BoxKt.Box(progressModifier, composer, 0);

                // Closes the track box, whose only child is the bar, then the running group.
                composer.endNode();
                composer.endReplaceGroup();
            } else if (stateValue instanceof ExportDone) {
                // Done state: a title, a row with both share buttons and the save button, optional
                // status lines, then a row with the close button.
                composer.startReplaceGroup(335374020);

                StudioScreenKt.StyledText(
                        StringResources_androidKt.stringResource(R.string.studio_export_done, composer, 0),
                        StudioScreenKt.ColorText,
                        14,
                        true,
                        null,
                        false,
                        composer,
                        3456,
                        48);

                // First row of the done state, with a spacing of 8.0F.
                MeasurePolicy doneLevels = RowKt.rowMeasurePolicy(
                        ComposeFromJava.spacedBy(8.0F),
                        Alignment.Companion.getTop(),
                        composer,
                        6);

                long doneToken = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                int doneTag = (int) (doneToken ^ (doneToken >>> 32));
                CompositionLocalMap doneLocals = composer.getCurrentCompositionLocalMap();
                Modifier doneModifier = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                Function0 doneFactory = ComposeUiNode.Companion.getConstructor();
                if (!(applier instanceof Applier)) ComposablesKt.invalidApplier();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(doneFactory);
                } else {
                    composer.useNode();
                }
                ComposeFromJava.set(composer, doneLevels, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeFromJava.set(composer, doneLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposeFromJava.set(composer, doneTag, ComposeUiNode.Companion.getSetCompositeKeyHash());
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                ComposeFromJava.set(composer, doneModifier, ComposeUiNode.Companion.getSetModifier());

                String whatsappLabel = StringResources_androidKt.stringResource(R.string.studio_export_whatsapp, composer, 0);
                // All three checks run because of the | operator. A new exporter, a new done state
                // or a new share path rebuilds this callback.
                boolean shareChanged = composer.changedInstance($exporter)
                        | composer.changedInstance(stateValue)
                        | composer.changed($sharePath);

                Object shareCallback = composer.rememberedValue();
                if (shareChanged || shareCallback == Composer.Companion.getEmpty()) {
                    // ShareFileTask receives the exporter, the finished state and $sharePath, with
                    // 0 as its last argument for this button.
                    shareCallback = new ShareFileTask(
                            null,
                            $exporter,
                            (ExportDone) stateValue,
                            $sharePath,
                            0);
                    composer.updateRememberedValue(shareCallback);
                }
                StudioScreenKt.ActionButton(
                        whatsappLabel,
                        false,
                        false,
                        (Function0) shareCallback,
                        composer,
                        0,
                        6);

                String shareLabel = StringResources_androidKt.stringResource(R.string.studio_export_share, composer, 0);
                // Same three inputs as the first share button, checked again because each check
                // owns its own slots.
                shareChanged = composer.changedInstance($exporter)
                        | composer.changedInstance(stateValue)
                        | composer.changed($sharePath);

                shareCallback = composer.rememberedValue();
                if (shareChanged || shareCallback == Composer.Companion.getEmpty()) {
                    // Arguments are identical to the first share callback except the last, 1
                    // instead of 0.
                    shareCallback = new ShareFileTask(
                            null,
                            $exporter,
                            (ExportDone) stateValue,
                            $sharePath,
                            1);
                    composer.updateRememberedValue(shareCallback);
                }
                StudioScreenKt.ActionButton(
                        shareLabel,
                        false,
                        false,
                        (Function0) shareCallback,
                        composer,
                        0,
                        6);

                // The same object as stateValue, cast once for the saved-path and failure checks.
                ExportDone done = (ExportDone) stateValue;
                // Save stays enabled until savedPath is set. After that the label switches to the
                // short saved text, and a line with the path appears under the row.
                boolean saveEnabled = done.savedPath == null;
                String saveLabel = StringResources_androidKt.stringResource(done.savedPath != null
                        ? R.string.studio_export_saved_short
                        : R.string.studio_export_save, composer, 0);

                // The save callback depends on the scope, the done state and the exporter;
                // $exportState is captured but not checked.
                boolean saveChanged = composer.changedInstance($scope)
                        | composer.changedInstance(stateValue)
                        | composer.changedInstance($exporter);

                Object saveCallback = composer.rememberedValue();
                if (saveChanged || saveCallback == Composer.Companion.getEmpty()) {
                    // RecordingTask receives the scope, the done state, the exporter, $exportState
                    // and 2.
                    saveCallback = new RecordingTask(
                            $scope,
                            done,
                            $exporter,
                            $exportState,
                            2);
                    composer.updateRememberedValue(saveCallback);
                }
                StudioScreenKt.ActionButton(
                        saveLabel,
                        saveEnabled,
                        false,
                        (Function0) saveCallback,
                        composer,
                        0,
                        4);

                // Closing the row here places the status lines below it in the column, not inside
                // it.
                composer.endNode();
                // Both outcomes open a group, so the slot layout stays the same whether or not the
                // path line shows.
                if (done.savedPath != null) {
                    composer.startReplaceGroup(336459919);

                    StudioScreenKt.StyledText(
                            StringResources_androidKt.stringResource(R.string.studio_export_saved, new Object[] { done.savedPath }, composer, 0),
                            StudioScreenKt.ColorMuted,
                            11,
                            false,
                            null,
                            false,
                            composer,
                            384,
                            56);

                } else {
                    composer.startReplaceGroup(336459918);
                }
                composer.endReplaceGroup();

                // Checked independently of savedPath, so the saved line and the failure line can
                // both appear.
                if (done.saveFailed) {
                    composer.startReplaceGroup(1396330330);

                    StudioScreenKt.StyledText(
                            StringResources_androidKt.stringResource(R.string.studio_export_save_failed, composer, 0),
                            ColorKt.Color(4294937216L),
                            11,
                            false,
                            null,
                            false,
                            composer,
                            432,
                            56);
                } else {
                    composer.startReplaceGroup(336643191);
                }
                composer.endReplaceGroup();

                // The close row is aligned to the column end, like the action row of the form.
                Modifier closeModifier = columnScope.align(Modifier.Companion, Alignment.Companion.getEnd());

                // Start arrangement with no spacing, since the row holds a single button.
                MeasurePolicy closeLevels = RowKt.rowMeasurePolicy(
                        Arrangement.INSTANCE.getStart(),
                        Alignment.Companion.getTop(),
                        composer,
                        0);

                long closeToken = Integer.toUnsignedLong(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                int closeTag = (int) (closeToken ^ (closeToken >>> 32));
                CompositionLocalMap closeLocals = composer.getCurrentCompositionLocalMap();
                Modifier closeOptions = ComposedModifierKt.materializeModifier(composer, closeModifier);
                if (!(applier instanceof Applier)) ComposablesKt.invalidApplier();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    // Reuses doneFactory, which is the same node constructor as the row above.
                    composer.createNode(doneFactory);
                } else {
                    composer.useNode();
                }
                ComposeFromJava.set(composer, closeLevels, ComposeUiNode.Companion.getSetMeasurePolicy());
                ComposeFromJava.set(composer, closeLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                ComposeFromJava.set(composer, closeTag, ComposeUiNode.Companion.getSetCompositeKeyHash());
                // Compose 1.7.7 has no reconcile step between the key hash and the modifier.
                ComposeFromJava.set(composer, closeOptions, ComposeUiNode.Companion.getSetModifier());

                String closeLabel = StringResources_androidKt.stringResource(R.string.studio_close, composer, 0);

                // Close calls $onDismiss directly, the same action as cancel in the form.
                StudioScreenKt.ActionButton(
                        closeLabel,
                        false,
                        false,
                        $onDismiss,
                        composer,
                        0,
                        6);

                // Closes the close row, then the done group.
                composer.endNode();
                composer.endReplaceGroup();

            } else {
                // Any other ExportState subtype closes its group and throws
                // NoWhenBranchMatchedException.
                composer.startReplaceGroup(1396224826);
                composer.endReplaceGroup();
                NoWhenBranchMatchedException unmatched = new NoWhenBranchMatchedException();
                throw unmatched;
            }
        } else {
            // Skipping leaves the sheet exactly as last composed, without reading any state.
            composer.skipToGroupEnd();
        }
        // Reached after either the emitted body or the skip.
        return Unit.INSTANCE;
    }
}
