/*
 * Builds and shows the trim dialog for one recording in a single call. It parses the take's taps
 * and music segments, works out the length from them, and then wires two seek bars, a range bar, a
 * preview button and an apply button around shared preview state. The seek bars write the chosen
 * start and end into the range bar, which is passed to both the preview click handler and the
 * apply listener. The preview refs are shared by the click handler, the playhead updater, the
 * range callback, the apply listener and the dismiss listener, so each of them sees the same
 * playback.
 */
package unnamed

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import sound.recorder.widget.recording.InstrumentControlPanel
import sound.recorder.widget.recording.PlayheadUpdater
import sound.recorder.widget.recording.RecordingViews
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap
import taiko.virtual.instrument.R

/**
 * The trim dialog of a take (list row "Trim"): two bars choose the range kept, the bar view shows
 * it with the preview's moving playhead, "Preview" plays the range (RecordingClickHandler mode 1)
 * and "Trim" applies it (TrimApplyClickListener, TrimRecordingTask).
 */
object TrimDialog {

    @JvmStatic
    fun show(store: ListStore, item: Ref.ObjectRef<RecordingEntity>, infoView: TextView) {
        val context = store.context
        val palette = store.palette
        val panel = store.panel
        val entity = item.element

        @Suppress("UNCHECKED_CAST")
        val taps: List<RecordedTap> = try {
            // Tap JSON that is unreadable or missing gives an empty list instead of failing the
            // dialog, and a JSON null also becomes empty through orEmpty.
            RecordingTrimmer.jsonHelper.fromJson<List<RecordedTap>?>(entity.eventsJson, RecordingTrimmer.tapListType).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        @Suppress("UNCHECKED_CAST")
        val segments = RecordedMusicJson.parseSegments(entity.musicJson) as List<RecordedMusicSegment>
        // The stored length, or the last tap or music end when it is longer (or was not stored).
        val durationMs = maxOf(
            entity.durationMs,
            taps.maxOfOrNull { it.timestamp } ?: 0L,
            segments.maxOfOrNull { it.endMs } ?: 0L,
        )

        val dialog = AlertDialog.Builder(context).create()
        val root = DialogViews.createDialogLayout(context, palette)
        root.addView(DialogViews.createTitleText(context, palette, context.getString(R.string.list_trim_title)))
        root.addView(DialogViews.createBodyText(context, palette, entity.name))
        root.addView(DialogViews.createSpacer(context, R.dimen._8sdp))

        val rangeLabel = DialogViews.createBodyText(context, palette, "")
        root.addView(rangeLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // The range bar starts out covering the whole take and is then updated from the seek bars
        // below.
        val scheduler = TrimRangeBar(context)
        scheduler.durationMs = durationMs
        scheduler.startMs = 0L
        scheduler.endMs = durationMs
        scheduler.rangeColor = palette.accentSoftColor
        scheduler.playheadColor = palette.accentColor
        root.addView(scheduler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelSize(R.dimen._24sdp)))
        RecordingViews.bindRangeLabel(rangeLabel, 0L, durationMs)

        val startBar = SeekBar(context)
        val endBar = SeekBar(context)
        // A SeekBar needs an Int maximum of at least 1. A length of 0 gives 1, and any length past
        // Int.MAX_VALUE is capped, while the range bar keeps the Long length.
        val max = durationMs.coerceIn(1L, Int.MAX_VALUE.toLong()).toInt()
        startBar.max = max
        endBar.max = max
        startBar.progress = 0
        // Both bars start at the ends, which matches the range bar's 0 to durationMs.
        endBar.progress = max
        root.addView(DialogViews.createBodyText(context, palette, context.getString(R.string.list_trim_start)))
        root.addView(startBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(DialogViews.createBodyText(context, palette, context.getString(R.string.list_trim_end)))
        root.addView(endBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Preview state: playing, the session count (each start or stop moves it on), the range
        // and when the sound started.
        val playing = Ref.BooleanRef()
        val session = Ref.IntRef()
        // The handler runs on the main looper, so work posted through it runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        val startPts = Ref.LongRef()
        val endPts = Ref.LongRef()
        val startedAt = Ref.LongRef()
        // Play clamps the start offset to 0..Int.MAX_VALUE and stores it on the panel, then asks
        // the panel to play the recording with the start and end callbacks. The trailing lambda is
        // the stop action.
        val callbacks = RecordingViews.PlaybackCallbacks(
            PlaybackAction { recording, startMs, onStart, onEnd ->
                panel.replayAudioStartMs = startMs.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
                InstrumentControlPanel.playRecording(panel, recording, onStart, onEnd, 0)
            },
        ) {
            panel.stopPlayback()
        }

        val previewButton = DialogViews.createLabelButton(context, palette, "", palette.accentColor)
        // The button starts in its not-playing state.
        RecordingViews.updatePreviewButton(previewButton, context, scheduler, false)
        // The updater gets the same refs as the click handler, so both read and change one preview
        // state.
        val updater = PlayheadUpdater(playing, startedAt, startPts, endPts, scheduler, handler, session, callbacks, previewButton, context)
        // The click handler receives the taps and segments that were already parsed, along with
        // the range bar.
        previewButton.setOnClickListener(
            RecordingClickHandler(playing, session, handler, callbacks, previewButton, context, scheduler, startPts, endPts, taps, segments, entity, startedAt, updater),
        )

        val onRange = RecordingTickerCallback(rangeLabel, playing, session, handler, callbacks, previewButton, context, scheduler)
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Setting progress in the corrections below calls back with fromUser false, so
                // this return keeps a correction from running again.
                if (!fromUser) return
                // The range keeps at least 100 ms (or the whole take when it is shorter).
                val minLength = minOf(100, max)
                // With max 5000 and the end at 3000, dragging the start to 2950 puts it back at
                // 2900. A 60 ms take uses 60 as the gap.
                if (bar === startBar && progress > endBar.progress - minLength) {
                    bar.progress = maxOf(0, endBar.progress - minLength)
                } else if (bar === endBar && progress < startBar.progress + minLength) {
                    bar.progress = minOf(max, startBar.progress + minLength)
                }
                // The range bar takes both values after the correction, and onRange receives the
                // same pair.
                scheduler.startMs = startBar.progress.toLong()
                scheduler.endMs = endBar.progress.toLong()
                onRange.invoke(scheduler.startMs, scheduler.endMs)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        }
        startBar.setOnSeekBarChangeListener(listener)
        endBar.setOnSeekBarChangeListener(listener)

        val cancelButton = DialogViews.createLabelButton(context, palette, context.getString(R.string.cancel), palette.mutedColor)
        cancelButton.setOnClickListener(DialogClickListener(6, dialog, {}))
        val applyButton = DialogViews.createLabelButton(context, palette, context.getString(R.string.list_trim), palette.accentColor)
        // The apply listener shares the preview refs and gets a UI state built from the store, the
        // list item ref and the info view.
        applyButton.setOnClickListener(
            TrimApplyClickListener(previewButton, cancelButton, applyButton, dialog, context, playing, session, handler, callbacks, scheduler, entity, RecordingUiState(store, item, infoView)),
        )
        root.addView(DialogViews.createButtonRow(context, previewButton, cancelButton, applyButton), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Closing the dialog ends a preview still playing.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            RecordingViews.stopPreview(playing, session, handler, callbacks, previewButton, context, scheduler)
        })
        dialog.setView(root)
        dialog.show()
        DialogViews.applyDialogLayout(dialog, context, 0.9, 0.55)
    }
}
