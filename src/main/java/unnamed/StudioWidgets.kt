/*
 * Compose building blocks for the pattern studio's dialogs and step grid. Data comes in through
 * PatternStore and MutableState arguments, and user actions leave through the passed callbacks or
 * through TaskDispatcher and SaveUnsavedTask objects. The step grid hit-tests through patternState
 * and draws the pattern passed at composition. The export dialog keeps its own remembered state
 * and reports outcomes back through dialogCallback.
 */
@file:JvmName("StudioWidgets")

package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.io.File
import taiko.virtual.instrument.R

// The studio's composables that its Java parts (StudioScreenKt, the dialog lambdas) call with an
// explicit Composer. Colours are StudioScreenKt's packed Color values.

private fun color(value: Long): Color = Color(value.toULong())

/** A studio dialog's panel (StudioDialogWindow): a rounded column on the accent colour. */
@Composable
fun dialogPanel(content: @Composable ColumnScope.() -> Unit) {
    // The panel takes 92% of the available width. clip comes before background, so the accent fill
    // follows the rounded corners. padding comes after background, so the fill also covers the
    // padded margin.
    Column(
        Modifier.fillMaxWidth(0.92f).clip(RoundedCornerShape(16.dp)).background(color(StudioScreenKt.ColorAccent)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}

/**
 * The pattern list (SaveDialogLambda): the presets, then the saved patterns, each a PatternCard.
 * A click hands the pattern to onSubmit; saved ones can be deleted (SaveUnsavedTask).
 */
@Composable
fun patternList(store: PatternStore, onSubmit: (Pattern2) -> Unit, dismiss: () -> Unit) {
    StudioScreenKt.SectionLabel(stringResource(R.string.studio_pattern), currentComposer, 0)
    // The current pattern is read once per composition, and cards compare ids against it to mark
    // the selected one, so any card whose id matches shows as selected.
    val current = store.getCurrentPattern()
    Column(
        Modifier.fillMaxWidth().heightIn(max = 360.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Presets are always listed before saved patterns. Their cards get null where saved cards
        // get a SaveUnsavedTask, so presets offer no delete.
        for (preset in PatternPresets.presets) {
            StudioScreenKt.PatternCard(preset, preset.id == current.id, { onSubmit(preset) }, null, currentComposer, 0)
        }
        // toList iterates over a copy of savedPatterns. The cast throws ClassCastException for any
        // element that is not a Pattern2.
        for (saved in store.savedPatterns.toList()) {
            val pattern = saved as Pattern2
            StudioScreenKt.PatternCard(pattern, pattern.id == current.id, { onSubmit(pattern) }, SaveUnsavedTask(store, pattern),
                currentComposer, 0)
        }
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        StudioScreenKt.ActionButton(stringResource(R.string.studio_close), true, false, dismiss, currentComposer, 0, 6)
    }
}

/**
 * The save dialog (NameDialogLambda): the name field (at most 30 characters), a note when a saved
 * pattern already has that name (saving replaces it), then Cancel and Save (TaskDispatcher 15).
 */
@Composable
fun nameDialogContent(exists: Boolean, nameState: MutableState<String>, dismiss: () -> Unit, store: PatternStore) {
    StudioScreenKt.SectionLabel(stringResource(R.string.studio_save), currentComposer, 0)
    basicTextField(
        nameState.value,
        { nameState.value = it.take(30) },
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(color(StudioScreenKt.ColorIdle)).padding(12.dp),
        TextStyle(color = color(StudioScreenKt.ColorText), fontSize = 15.sp),
        true,
        solidColor(StudioScreenKt.ColorSelected),
    )
    if (exists) {
        StudioScreenKt.StyledText(stringResource(R.string.studio_name_exists), StudioScreenKt.ColorMuted, 12, false, null, false,
            currentComposer, 0, 56)
    }
    // remember keyed on store, nameState and dismiss keeps one TaskDispatcher across
    // recompositions and rebuilds it only when one of these changes, so typing does not replace
    // the click action.
    val onSave = remember(store, nameState, dismiss) { TaskDispatcher(15, store, dismiss, nameState) }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
        StudioScreenKt.ActionButton(stringResource(R.string.studio_cancel), true, false, dismiss, currentComposer, 0, 6)
        // Save gets isNotBlank() where Cancel gets true, so an empty or all-space name passes
        // false to Save.
        StudioScreenKt.ActionButton(stringResource(R.string.studio_save), nameState.value.isNotBlank(), true, onSave, currentComposer, 0, 0)
    }
}

/**
 * The step grid (StepGridLambda): 8 rows by pattern.steps cells filling the constraints. The
 * playing step's column is tinted, GridDrawer draws lines and cells, and each gesture goes through
 * trackGridTouches: a tap toggles its cell through onCellTap, a drag paints the cells it crosses.
 */
@Composable
fun stepGridContent(
    scope: BoxWithConstraintsScope,
    density: Density,
    pattern: Pattern2,
    patternState: State<Pattern2>,
    onCellTap: (Int, Int) -> Unit,
    currentStep: () -> Int,
) {
    val steps = pattern.steps
    // Cell sizes are in pixels. Example: a 320 dp box at density 2 with 16 steps gives 640 / 16 =
    // 40 px per cell. The height is split over TRACK_COUNT rows in the same way.
    val cellWidth = with(density) { scope.maxWidth.toPx() } / steps
    val cellHeight = with(density) { scope.maxHeight.toPx() } / PatternStore.TRACK_COUNT
    // 22% alpha, so the tinted column stays see-through.
    val highlight = color(StudioScreenKt.ColorSelected).copy(alpha = 0.22f)
    Canvas(
        Modifier.fillMaxSize().pointerInput(cellWidth, cellHeight) {
            awaitEachGesture { trackGridTouches(onCellTap, cellWidth, cellHeight, patternState.value.steps, patternState) }
        },
    ) {
        // currentStep is called inside the draw block, so the playing step is read at draw time. A
        // negative value or one at or beyond steps draws no tint.
        val playing = currentStep()
        if (playing in 0 until steps) {
            // Example: playing step 3 with 40 px cells tints x from 120 to 160 over the full
            // canvas height.
            drawRect(highlight, topLeft = Offset(playing * cellWidth, 0f), size = Size(cellWidth, size.height))
        }
        // GridDrawer runs after the tint, so lines and cells paint on top of it.
        GridDrawer(cellWidth, cellHeight, steps, pattern).invoke(this)
    }
}

/**
 * The export dialog (shown for ExportPanel): ExportSheet over remembered export state. The
 * file name starts from the pattern's title; dialogAction runs when an export starts, and
 * dialogCallback gets a message to show when an export fails or a save completes.
 */
@Composable
fun patternListDialog(store: PatternStore, dialogAction: () -> Unit, dialogCallback: (Any?) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val pattern = store.getCurrentPattern()
    // The title is titleRes when it is set, then the name, then the untitled string when the name
    // is blank.
    val title = pattern.titleRes?.let { stringResource(it) } ?: pattern.name.ifBlank { stringResource(R.string.studio_untitled) }
    // Keyed on context, so a new SoundExporter is built only when the context changes.
    val exporter = remember(context) { SoundExporter(context) }
    val exportState = remember { mutableStateOf<ExportState>(ExportIdle.INSTANCE) }
    // These unkeyed states last while the dialog stays composed. The file name keeps its first
    // value, which is the title cut to 30 characters.
    val fileName = remember { mutableStateOf(title.take(30)) }
    val selectedFormat = remember { mutableStateOf(StudioExportFormat.AUDIO) }
    val selectedRepeats = remember { mutableStateOf(ExportRepeats.repeatCounts.first()) }
    val exportSelection = remember { mutableStateOf<StudioExportFormat?>(null) }
    val exportProgress = remember { mutableStateOf(0f) }
    val shareTarget = remember { mutableStateOf<File?>(null) }
    // One step is a sixteenth note.
    val durationSeconds = pattern.steps * (60.0 / pattern.bpm / 4.0) * selectedRepeats.value
    val chooserTitle = stringResource(R.string.studio_export_share)
    val state = exportState.value
    val failedText = stringResource(R.string.studio_export_failed)
    // stringResource is composable and cannot run inside LaunchedEffect, so the message is
    // resolved here with the saved path as its format argument.
    val savedText = if (state is ExportDone && state.savedPath != null) stringResource(R.string.studio_export_saved, state.savedPath) else null
    // Keyed on state, the effect runs once for each new export state, so a failure or a save is
    // reported once and not on every recomposition. Other states report nothing.
    LaunchedEffect(state) {
        if (state is ExportFailed) dialogCallback(failedText) else if (savedText != null) dialogCallback(savedText)
    }
    // ExportSheet gets the remembered states themselves, not their values, so it can write the
    // format, repeats, progress and share target back.
    val sheet = ExportSheet(durationSeconds, exportState, fileName, selectedFormat, selectedRepeats, onDismiss, dialogAction, true,
        scope, exporter, pattern, context, exportSelection, exportProgress, shareTarget, chooserTitle)
    // onDismiss goes both to the shell and to the sheet.
    StudioScreenKt.DialogShell(onDismiss, sheet, currentComposer, 0)
}
