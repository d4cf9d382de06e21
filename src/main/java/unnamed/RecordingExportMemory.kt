/*
 * Runs as a suspend lambda. The copy goes through RecordingExporter.saveToPublic on the IO
 * dispatcher, and the outcome is written back as one new ExportDone, so observers of exportState
 * see a single change per save.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.compose.runtime.MutableState
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sound.recorder.widget.recording.export.RecordingExporter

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
            // File copying blocks, so it runs off the caller's dispatcher; any exception other
            // than cancellation becomes a null result.
            withContext(Dispatchers.IO) { saveToDevice(exporter.context, done.file, done.format) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("StudioExport", "save failed", e)
            null
        }
        // The cast is needed to assign through a star-projected state. On failure the earlier
        // savedPath is kept and only the failed flag is set, so a path shown from an earlier
        // successful save stays visible.
        @Suppress("UNCHECKED_CAST")
        (exportState as MutableState<Any?>).value =
            if (saved != null) ExportDone(done.file, done.format, saved, false) else ExportDone(done.file, done.format, done.savedPath, true)
    }

    companion object {
        /** Copies file into the shared folder for format; returns the folder-relative path shown to the user. */
        fun saveToDevice(context: Context, file: File, format: StudioExportFormat): String {
            val folder = if (format == StudioExportFormat.MIDI) Environment.DIRECTORY_DOWNLOADS else Environment.DIRECTORY_MUSIC
            // MediaStore.Downloads exists only from API 29, so MIDI on older devices goes through
            // the audio collection while still naming the Download folder.
            val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && format == StudioExportFormat.MIDI) MediaStore.Downloads.EXTERNAL_CONTENT_URI
            else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            return RecordingExporter.saveToPublic(context, file, format.mimeType, folder, collection)
        }
    }
}
