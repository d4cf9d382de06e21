/*
 * Shares a video to WhatsApp, and when that call returns false, shows an error in the status view
 * and falls back to a general share.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import java.io.File
import sound.recorder.widget.recording.export.RecordingExporter
import taiko.virtual.instrument.R

suspend fun shareToWhatsAppTask(context: Context, file: File, fileName: String, statusView: TextView, theme: DialogTheme) {
    val isWhatsAppInstalled = RecordingExporter.shareVideoToWhatsApp(context, file, fileName)
    if (!isWhatsAppInstalled) {
        // Tell the user, then fall back to the generic share sheet
        val colorRes = theme.error
        // setTextColor takes a color int, not a resource id.
        statusView.setTextColor(colorRes)
        statusView.text = context.getString(R.string.export_whatsapp_not_installed)
        RecordingExporter.shareVideo(context, file, fileName)
    }
}
