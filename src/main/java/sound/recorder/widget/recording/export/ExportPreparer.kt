/*
 * Puts the export dialog into its preparing state after a short pause. It shows the preparing
 * message, switches the progress bar to indeterminate and clears the detail text. It then passes
 * the held dialog, layouts, format views and palette state to RecordingExportDialog.showWorking
 * with a final flag of true. Because prepare suspends, it must be called from a coroutine.
 */
package sound.recorder.widget.recording.export

import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import taiko.virtual.instrument.R
import unnamed.ColorPalette

class ExportPreparer(
    private val statusText: TextView,
    private val context: Context,
    private val progressBar: ProgressBar,
    private val detailText: TextView,
    private val dialog: AlertDialog,
    private val formatLayout: LinearLayout,
    private val formatViews: Map<RecordingExporter.Format, TextView>,
    private val formatHolder: Ref.ObjectRef<TextView?>,
    private val optionsLayout: LinearLayout,
    private val enabled: Boolean,
    private val infoText: TextView,
    private val progressLayout: LinearLayout,
    private val timeText: TextView,
    private val exportState: ColorPalette,
) {
    suspend fun prepare() {
        // The 250 ms delay comes before any view change, and the coroutine resumes on the caller's
        // dispatcher, which must be the main thread for these view updates.
        delay(250)
        statusText.text = context.getString(R.string.export_preparing)
        progressBar.isIndeterminate = true
        detailText.text = ""

        RecordingExportDialog.showWorking(
            dialog,
            formatLayout,
            formatViews,
            formatHolder,
            optionsLayout,
            enabled,
            infoText,
            progressLayout,
            timeText,
            context,
            exportState,
            true,
        )
    }
}
