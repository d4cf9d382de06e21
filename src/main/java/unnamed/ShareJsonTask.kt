/*
 * Writes a JSON string to a file and offers it through the system share chooser, turning any
 * exception into a short toast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun shareJsonTask(context: Context, jsonFile: File, jsonString: String, recording: RecordingEntity) {
    try {
        withContext(Dispatchers.IO) {
            jsonFile.writeText(jsonString)
        }
        // getUriForFile throws if no provider with this authority covers the file's path, and the
        // catch below then reports it.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", jsonFile)
        Intent(Intent.ACTION_SEND).apply {
            type = "application/json"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "JSON: ${recording.name}")
            // Without this flag the receiving app cannot read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also { shareIntent ->
            context.startActivity(Intent.createChooser(shareIntent, "Share JSON via"))
        }
    } catch (e: Exception) {
        Toast.makeText(context, "Export Failed: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
