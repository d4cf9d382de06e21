/*
 * Deletes the file at the record's audioPath if one exists, then removes the record through the
 * recording DAO.
 */
package unnamed

import android.content.Context
import java.io.File
import sound.recorder.widget.recording.database.AppDatabase

suspend fun RecordingEntity.deleteVideoRecord(context: Context) {
    val fileName = this.audioPath
    if (fileName != null) {
        File(fileName).run { if (exists()) delete() }
    }
    AppDatabase.getDatabase(context).recordingDao().delete(this)
}
