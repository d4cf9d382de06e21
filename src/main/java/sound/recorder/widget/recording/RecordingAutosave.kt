package sound.recorder.widget.recording

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.google.gson.Gson
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap
import unnamed.deleteAutosaveCoroutine
import unnamed.deleteRecordingFiles
import unnamed.saveRecordingCoroutine

object RecordingAutosave {
    /**
     * One worker at a time, so file jobs run in launch order; SupervisorJob keeps one failed job
     * from cancelling later ones.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())
    val sharedState: Mutex = Mutex()
    val lock = Gson()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    fun getDraftFile(context: Context): File =
        File(context.applicationContext.filesDir, "recording_draft.json")

    data class Draft(
        val pid: Int,
        val startedAtWall: Long,
        val setName: String,
        val audioPath: String?,
        val isEarphoneRecording: Boolean,
        val events: List<RecordedTap>,
        val music: List<RecordedMusicSegment>? = null,
        val audioShared: Boolean? = null,
        val name: String? = null,
    )

    /**
     * Despite its name this clears the draft: its callers are the empty take (stop with no taps)
     * and a discarded take, where there is nothing to recover. Writing the draft is [writeDraft].
     */
    @JvmStatic
    fun startAutosave(context: Context) {
        // The application context is captured so the background job does not hold on to an
        // activity.
        val app = context.applicationContext
        scope.launch {
            deleteAutosaveCoroutine(app)
        }
    }

    /**
     * Writes the take in progress as the draft (recording_draft.json), which RecoverDraftTask turns
     * into a recording after a crash. The lists are copied, so the caller may go on adding taps.
     */
    @JvmStatic
    fun writeDraft(
        context: Context,
        startedAtWall: Long,
        name: String?,
        audioPath: String?,
        isEarphoneRecording: Boolean,
        events: List<RecordedTap>,
        music: List<RecordedMusicSegment>,
        audioShared: Boolean,
        setName: String?,
    ) {
        val app = context.applicationContext
        val task = WriteDraftTask(startedAtWall, name, audioPath, isEarphoneRecording, events.toList(), music.toList(), audioShared, setName, app)
        scope.launch { task.write() }
    }

    /**
     * Saves a finished take as a row of `recordings` and then deletes the draft. [title] null gives
     * the dated autosave name; with [audioShared] the audio at [audioPath] is first copied into the
     * app's files. [onDone] gets (saved, error message) on the main thread.
     */
    @JvmStatic
    fun saveRecording(
        context: Context,
        setName: String,
        title: String?,
        startedAtWall: Long,
        music: List<RecordedMusicSegment>,
        events: List<RecordedTap>,
        isEarphoneRecording: Boolean,
        audioShared: Boolean,
        audioPath: String?,
        onDone: ((Boolean, String?) -> Unit)?,
    ) {
        val app = context.applicationContext
        val taps = events.toList()
        val segments = music.toList()
        scope.launch {
            saveRecordingCoroutine(app, setName, title, startedAtWall, segments, taps, isEarphoneRecording, audioShared, audioPath, onDone)
        }
    }

    // Copies the recording into the app's files directory; a partial copy is removed on failure
    @Throws(IOException::class)
    fun importRecording(context: Context, sourcePath: String): String {
        val source = File(sourcePath)
        val dest = File(
            context.filesDir,
            "REC_${System.currentTimeMillis()}.${source.extension.ifEmpty { "m4a" }}"
        )

        try {
            // With overwrite off, an existing file of the same name makes the copy throw instead
            // of replacing it.
            source.copyTo(dest, false)
        } catch (e: Exception) {
            dest.delete()
            throw e
        }
        return dest.absolutePath
    }

    @JvmStatic
    fun deleteRecording(context: Context, audioPath: String?) {
        // A null or empty path means there is nothing to delete.
        if (audioPath.isNullOrEmpty()) return
        val app = context.applicationContext
        scope.launch {
            deleteRecordingFiles(audioPath, app)
        }
    }

    // Reads the duration from the file's metadata, retrying a few times while the file may still be written
    suspend fun readDurationMs(path: String, whenEmpty: Boolean): Long {
        // Up to 6 reads with 250 ms between them, so about 1.25 s at most before giving up.
        val attempts = if (whenEmpty) 6 else 1
        repeat(attempts) { i ->
            val duration: Long = if (!File(path).exists() || File(path).length() == 0L) 0L
            else {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(path)
                    val meta = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    meta?.toLongOrNull() ?: 0L
                } catch (_: Exception) {
                    0L
                } finally {
                    // A failing release is ignored so it cannot hide the duration already read.
                    try { retriever.release() } catch (_: Exception) {}
                }
            }
            if (duration > 0L) return duration
            if (i < attempts - 1) delay(250L)
        }
        // Zero means no duration could be read.
        return 0L
    }
}
