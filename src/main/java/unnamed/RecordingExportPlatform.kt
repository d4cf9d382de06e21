/*
 * Checks the file on the IO dispatcher, then builds an ACTION_SEND intent wrapped in a chooser
 * titled with the file name; every failure is logged and nothing is reported back to the caller.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands an exported [file] of type [mimeType] to another app through the system share sheet
 * (RecordingTask kind 9). The file is shared through the export FileProvider ("<package>.export",
 * cache paths); a file that is gone by now is only logged.
 */
class RecordingExportPlatform(
    private val context: Context,
    private val file: File,
    private val mimeType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty file counts as missing, so nothing zero-length is offered to other apps.
        val exists = withContext(Dispatchers.IO) { file.isFile && file.length() > 0L }
        if (!exists) {
            Log.e("StudioExport", "share: missing file ${file.path}")
            return
        }
        try {
            // getUriForFile throws if the file lies outside the provider's configured paths; the
            // catch below logs that.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".export", file)
            val send = Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // NEW_TASK is needed when context is not an Activity.
            context.startActivity(Intent.createChooser(send, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            Log.e("StudioExport", "share failed", e)
        }
    }
}
