/*
 * Renames a take in the database. Trimming comes first, then the cut to 30 characters, and the
 * database is skipped when the result is empty or unchanged. The write runs on the IO dispatcher
 * inside RecordingViews.scope, and its result is handled back in the scope's context. The button
 * is disabled while the write runs, so a second tap cannot start a second rename.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.recorder.widget.recording.RecordingViews
import sound.recorder.widget.recording.database.AppDatabase
import taiko.virtual.instrument.R

/**
 * "Save" of the rename dialog (RecordingTask kind 7; [kind] 2): the trimmed name, at most 30
 * characters, is written to the take's row; then [onRenamed] updates the list row and the dialog
 * closes. An empty name is not saved.
 */
class ClickHandler(
    @JvmField val input: EditText,
    @JvmField val dialog: AlertDialog,
    @JvmField val entity: RecordingEntity,
    @JvmField val onRenamed: RenameCallback,
    @JvmField val context: Context,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // For example, "  My take  " becomes "My take". Because trimming comes first, leading
        // spaces never count toward the 30, and a 40-character name keeps its first 30 characters.
        val name = input.text.toString().trim().take(30)
        if (name.isEmpty()) {
            input.requestFocus()
            return
        }
        // An unchanged name closes the dialog without touching the database.
        if (name == entity.name) {
            dialog.dismiss()
            return
        }
        view?.isEnabled = false
        RecordingViews.scope.launch {
            val changed = try {
                withContext(Dispatchers.IO) { AppDatabase.getDatabase(context).recordingDao().rename(entity.id, name) }
            } catch (e: Exception) {
                Log.e("RecordingList", "rename failed: ${e.message}")
                0
            }
            // Re-enabled on both outcomes, so the user can try again after a failure.
            view?.isEnabled = true
            // When 0 rows changed, the failure toast shows and the dialog stays open with the
            // typed name.
            if (changed > 0) {
                onRenamed.invoke(name)
                dialog.dismiss()
            } else {
                Toast.makeText(context, context.getString(R.string.list_rename_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
