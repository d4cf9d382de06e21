package unnamed

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File

/**
 * Deletes a take's audio: a content:// uri through the content resolver, anything else as a file
 * path. Failures are only logged.
 */
fun deleteRecordingFiles(audioPath: String, context: Context) {
    try {
        if (audioPath.startsWith("content://")) {
            context.contentResolver.delete(Uri.parse(audioPath), null, null)
        } else {
            val file = File(audioPath)
            // A missing file is skipped, and a false result from File.delete is not reported.
            if (file.exists()) file.delete()
        }
    } catch (e: Exception) {
        Log.e("RecordingAutosave", "delete audio failed: ${e.message}")
    }
}
