/*
 * Deletes one recording when the confirmation's button is clicked. A coroutine in
 * RecordingViews.scope deletes the entity's row on the IO dispatcher and, only when at least one
 * row went and audioPath is set, its audio through deleteRecordingFiles. Back on the coroutine's
 * own context it dismisses the dialog in every case, then removes the entity from the ListStore or
 * shows the list_delete_failed toast.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sound.recorder.widget.recording.RecordingViews
import sound.recorder.widget.recording.database.AppDatabase
import taiko.virtual.instrument.R

/**
 * "Delete" of the delete confirmation (RecordingTask kind 8): the take's row and its recorded
 * audio go, then the list drops its row and the dialog closes.
 */
class DeleteClickListener(
    @JvmField val dialog: AlertDialog,
    @JvmField val store: ListStore,
    @JvmField val entity: RecordingEntity,
    @JvmField val context: Context,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The button is disabled before the launch and never enabled again here, so a second tap
        // cannot start a second delete.
        view?.isEnabled = false
        RecordingViews.scope.launch {
            val deleted = try {
                withContext(Dispatchers.IO) {
                    val rows = AppDatabase.getDatabase(context).recordingDao().delete(entity)
                    val audioPath = entity.audioPath
                    if (rows > 0 && audioPath != null) {
                        deleteRecordingFiles(audioPath, context)
                    }
                    // Zero deleted rows counts as a failure, as does any exception caught below;
                    // both lead to the toast.
                    rows > 0
                }
            } catch (e: Exception) {
                Log.e("RecordingList", "delete failed: ${e.message}")
                false
            }
            dialog.dismiss()
            if (deleted) {
                store.remove(entity)
            } else {
                Toast.makeText(context, context.getString(R.string.list_delete_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
