package unnamed

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The export sheet's Save (RecordingTask kind 2): copies the exported file to the device's shared
 * storage (Music for audio, Download for MIDI) and puts the result into exportState: done with
 * savedPath set, or with saveFailed.
 */
class RecordingExportMemory(
    private val done: ExportDone,
    private val exporter: SoundExporter,
    private val exportState: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val saved = try {
            withContext(Dispatchers.IO) { saveToDevice(exporter.context, done.file, done.format) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("StudioExport", "save failed", e)
            null
        }
        @Suppress("UNCHECKED_CAST")
        (exportState as MutableState<Any?>).value =
            if (saved != null) ExportDone(done.file, done.format, saved, false) else ExportDone(done.file, done.format, done.savedPath, true)
    }

    companion object {
        /** Copies file into the shared folder for format; returns the folder-relative path shown to the user. */
        fun saveToDevice(context: Context, file: File, format: ShareParams): String {
            val folder = if (format == ShareParams.MIDI) Environment.DIRECTORY_DOWNLOADS else Environment.DIRECTORY_MUSIC
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val collection: Uri = if (format == ShareParams.MIDI) MediaStore.Downloads.EXTERNAL_CONTENT_URI
                else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val resolver = context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, format.mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                val uri = resolver.insert(collection, values) ?: throw IOException("MediaStore refused $folder/${file.name}")
                try {
                    val out = resolver.openOutputStream(uri) ?: throw IOException("cannot open $uri")
                    out.use { stream -> FileInputStream(file).use { it.copyTo(stream) } }
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                } catch (e: Exception) {
                    resolver.delete(uri, null, null)
                    throw e
                }
                return folder + "/" + file.name
            }
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(folder)
            if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot create $dir")
            var dest = File(dir, file.name)
            var n = 1
            while (dest.exists()) {
                dest = File(dir, file.nameWithoutExtension + " (" + n++ + ")." + file.extension)
            }
            file.copyTo(dest)
            MediaScannerConnection.scanFile(context, arrayOf(dest.path), arrayOf(format.mimeType), null)
            return dest.path
        }
    }
}
