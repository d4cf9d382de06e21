/*
 * Inserts a finished recording as a database row while holding sharedState's lock. Taps and any
 * segments are stored as JSON, and importRecording may replace the audio path. The draft file is
 * removed only after a successful insert. The outcome is posted to the main handler after the lock
 * is released.
 */
package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.sync.withLock
import sound.recorder.widget.recording.RecordingAutosave
import sound.recorder.widget.recording.database.AppDatabase
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap
import taiko.virtual.instrument.R
import java.text.DateFormat
import java.util.Date

/** Stores the finished recording (timeline, streaming path, metadata row) under the save lock, then reports the error, or null, through the handler. */
@Suppress("TooGenericExceptionCaught", "UnusedPrivateMember")
suspend fun RecordingAutosave.saveRecordingCoroutine(
    appContext: Context,
    recordingPath: String,
    recordingTitle: String?,
    recordingTime: Long,
    segments: List<RecordedMusicSegment>,
    taps: List<RecordedTap>,
    audioDetected: Boolean,
    autosaveToMusic: Boolean,
    autosaveUri: String?,
    onDone: ((Boolean, String?) -> Unit)?,
) {
    val error = sharedState.withLock {
        try {
            val json = lock.toJson(taps)
            val tapMs = taps.maxOfOrNull { it.timestamp } ?: 0L
            // Without autosaveToMusic, the URI string itself becomes the stored audio path; with
            // it, a null URI leaves the path null.
            var streamPath: String? = autosaveUri
            if (autosaveToMusic) {
                autosaveUri?.let { uri ->
                    streamPath = importRecording(appContext, uri)
                }
            }
            // A null path gives a duration of 0 ms.
            val durationMs = streamPath?.let { path -> readDurationMs(path, true) } ?: 0L
            val segEnd = segments.maxOfOrNull { it.endMs } ?: 0L
            // Example: last tap at 4000 ms, audio of 3500 ms and last segment ending at 5200 ms
            // give 5200 ms.
            val finalDuration = maxOf(tapMs, durationMs, segEnd)
            val dao = AppDatabase.getDatabase(appContext).recordingDao()
            val title = recordingTitle
                ?: appContext.getString(
                    R.string.record_autosave_name,
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(recordingTime)),
                )
            dao.insert(
                RecordingEntity(
                    name = title,
                    setName = recordingPath,
                    eventsJson = json,
                    audioPath = streamPath,
                    durationMs = finalDuration,
                    isEarphoneRecording = audioDetected,
                    musicJson = if (segments.isEmpty()) null else lock.toJson(segments),
                ),
            )
            // Reached only if the insert succeeds; an exception skips to the catch and the draft
            // file stays.
            getDraftFile(appContext).delete()
            null
        } catch (e: Exception) {
            Log.e("RecordingAutosave", "save failed: ${e.message}")
            // A null message falls back to "error", so a failure never yields null, which would be
            // reported as success.
            e.message ?: "error"
        }
    }
    // The callback gets true and null on success, or false and the message on failure.
    onDone?.let { mainHandler.post { it(error == null, error) } }
}
