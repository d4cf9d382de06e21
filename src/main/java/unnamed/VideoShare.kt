/*
 * Builds the dialog's view tree entirely in code: a bold title, the share text, a row of three
 * buttons of equal width, a status line, and a close button aligned to the end. A coroutine scope
 * on the main dispatcher lives exactly as long as the dialog, because dismissing the dialog
 * cancels it, and with it any send or save task still running. The save button reaches
 * TutorialVideoSaver through saveRef, and the status line is handed to both background tasks.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import sound.recorder.widget.recording.RecordingDialogStyle
import sound.recorder.widget.recording.export.RecordingExporter
import taiko.virtual.instrument.R

/**
 * The finished tutorial video's dialog: share it, send it to WhatsApp (shareToWhatsAppTask) or
 * save it to the public Movies folder (TutorialVideoSaver).
 */
object VideoShare {

    @JvmStatic
    fun shareVideo(context: Context, file: File, shareText: String) {
        val theme = DialogTheme(context, RecordingDialogStyle.default)
        val dialog = AlertDialog.Builder(context).create()
        // With SupervisorJob, one failed task does not cancel the scope, so the other buttons can
        // still launch tasks afterwards.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        dialog.setOnDismissListener { scope.cancel() }
        // A blank share text falls back to the file's base name. For file take_1.mp4 and text " "
        // the name is take_1.mp4; for text "My song" it is My song.mp4.
        val name = shareText.ifBlank { file.nameWithoutExtension } + ".mp4"

        val pad = context.resources.getDimensionPixelSize(R.dimen._16sdp)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = DialogViews.createRoundedDrawable(context, theme.background, R.dimen._12sdp, null)
            setPadding(pad, pad, pad, context.resources.getDimensionPixelSize(R.dimen._8sdp))
        }
        root.addView(TextView(context).apply {
            text = context.getString(R.string.tutorial_video_ready)
            setTextColor(theme.textPrimary)
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
        })
        root.addView(TextView(context).apply {
            text = shareText
            setTextColor(theme.textSecondary)
            textSize = 12f
        })
        root.addView(DialogViews.createSpacer(context, R.dimen._14sdp))
        // Starts empty; it is placed below the button row and passed to the send and save tasks.
        val status = TextView(context).apply { textSize = 12f }

        // The button is stored in element only after it is built below; the saver reads element
        // when a click runs it, and by then it is set.
        val saveRef = Ref.ObjectRef<View?>()
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val height = context.resources.getDimensionPixelSize(R.dimen._36sdp)
        val gap = context.resources.getDimensionPixelSize(R.dimen._8sdp)
        // Width 0 with weight 1 makes the three buttons share the row's width equally, with fixed
        // gaps of _8sdp between them.
        row.addView(DialogViews.actionButton(context, theme, context.getString(R.string.share), true) {
            RecordingExporter.shareVideo(context, file, name)
        }, LinearLayout.LayoutParams(0, height, 1f))
        row.addView(View(context), LinearLayout.LayoutParams(gap, 1))
        row.addView(DialogViews.actionButton(context, theme, "WhatsApp", false) {
            scope.launch { shareToWhatsAppTask(context, file, name, status, theme) }
        }, LinearLayout.LayoutParams(0, height, 1f))
        row.addView(View(context), LinearLayout.LayoutParams(gap, 1))
        // The action is left empty here because the real listener must refer to save itself, which
        // is only possible once the variable exists.
        val save = DialogViews.actionButton(context, theme, context.getString(R.string.export_save_device), false) {}
        save.setOnClickListener {
            // Hidden while saving; the saver shows it again when saving fails.
            save.visibility = View.INVISIBLE
            scope.launch { TutorialVideoSaver(context, status, theme, saveRef, file).invokeSuspend() }
        }
        saveRef.element = save
        row.addView(save, LinearLayout.LayoutParams(0, height, 1f))
        root.addView(row)
        root.addView(status)

        val close = DialogViews.textButton(context, theme, context.getString(R.string.close), theme.accent)
        close.setOnClickListener { dialog.dismiss() }
        root.addView(LinearLayout(context).apply {
            gravity = android.view.Gravity.END
            addView(close)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        dialog.setView(root)
        dialog.show()
        DialogViews.applyDialogLayout(dialog, context, 0.9, 0.5)
    }
}
