/*
 * Saves the output file to the device after a storage permission check, and reports the result in
 * a status text view. A denied permission or a thrown error shows an error message in the
 * palette's error colour and makes the save button visible again. Success shows a check mark and
 * the saved path in the success colour. Cancellation is rethrown and not reported.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import sound.recorder.widget.recording.export.RecordingExportDialog
import sound.recorder.widget.recording.export.RecordingExporter
import taiko.virtual.instrument.R

class TutorialVideoSaver(
    private val context: Context,
    private val statusView: TextView,
    private val palette: DialogTheme,
    private val uiState: Ref.ObjectRef<View?>,
    private val outputFile: File,
) {
    suspend fun invokeSuspend(): Unit {
        try {
            val detail = RecordingExportDialog.ensureStoragePermission(this.context)
            if (!detail) {
                this.statusView.setTextColor(this.palette.error)
                val deniedText = this.context.getString(R.string.export_permission_denied)
                this.statusView.setText(deniedText)
                // The save button is a late-initialised reference shared with the caller.
                val saveBtn = this.uiState.element
                // A null reference fails as an uninitialised saveBtn property rather than being
                // skipped.
                if (saveBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saveBtn")
                    throw NullPointerException()
                }
                saveBtn.setVisibility(View.VISIBLE)
                return
            }
            // The returned path fills the success message, and any exception from here goes to the
            // Throwable handler.
            val savedPath = RecordingExporter.saveVideoToDevice(this.context, this.outputFile)
            this.statusView.setTextColor(this.palette.success)
            val savedText = this.context.getString(R.string.export_saved_to, savedPath)
            this.statusView.setText("\u2713 " + savedText)
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates and is not shown as a failed save.
            throw e
        } catch (e: Throwable) {
            // The failure is logged with its stack trace before the error message is shown.
            Log.e("TutorialVideo", "save failed", e)
            this.statusView.setTextColor(this.palette.error)
            val failedText = this.context.getString(R.string.export_failed)
            this.statusView.setText(failedText)
            val saveBtn = this.uiState.element
            if (saveBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("saveBtn")
                throw NullPointerException()
            }
            saveBtn.setVisibility(View.VISIBLE)
        }
    }
}
