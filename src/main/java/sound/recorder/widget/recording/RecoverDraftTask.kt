/*
 * Turns a draft file left by an earlier process into a saved recording row, and then posts a
 * RecoveryNotice on the main handler if a row was inserted. recover keeps
 * RecordingAutosave.sharedState locked for the whole read, insert and delete, which is the same
 * lock WriteDraftTask holds while writing. A draft that cannot be parsed, or that has no events
 * after normalizing, is deleted. A draft written by the current process is left alone.
 */
package sound.recorder.widget.recording

import android.content.Context
import android.os.Process
import android.util.Log
import java.text.DateFormat
import java.util.Date
import sound.recorder.widget.recording.database.AppDatabase
import unnamed.RecordingEntity
import unnamed.RecoveryNotice
import unnamed.TapNormalizer

class RecoverDraftTask(private val context: Context) {

    /**
     * The unlock in finally runs even if recoverDraft throws, and the notice is posted only after
     * the lock is released and only when a row was created.
     */
    suspend fun recover() {
        val shared = RecordingAutosave.sharedState
        shared.lock()
        val notify = try {
            recoverDraft()
        } finally {
            shared.unlock(null)
        }
        if (notify) {
            RecordingAutosave.mainHandler.post(RecoveryNotice(context, 3))
        }
    }

    /** Converts the draft (if any) into a recording. Returns whether one was created. */
    private suspend fun recoverDraft(): Boolean {
        val draftFile = RecordingAutosave.getDraftFile(context)
        if (!draftFile.exists()) return false

        val draft = try {
            // A parse exception and a null result are handled the same way below, so a corrupt
            // draft is deleted rather than retried.
            RecordingAutosave.lock.fromJson(draftFile.readText(), RecordingAutosave.Draft::class.java)
        } catch (e: Exception) {
            null
        }
        if (draft == null) {
            draftFile.delete()
            return false
        }
        // A matching pid means the draft belongs to the recording still running here, so the file
        // is kept and not deleted.
        if (draft.pid == Process.myPid()) return false // draft was written by this process

        val taps = draft.events.orEmpty()
        // The latest tap timestamp is used, or 0 when there are no taps; for example, taps at 100,
        // 450 and 300 give 450.
        val finalEnd = taps.maxOfOrNull { it.timestamp } ?: 0L
        val events = TapNormalizer.normalize(taps, finalEnd)
        if (events.isEmpty()) {
            draftFile.delete()
            return false
        }

        // Any exception while importing or inserting returns false and keeps the draft file, so a
        // later call can try again.
        return try {
            // The audio is kept only when a positive duration could be read for it.
            val audioDurationMs = draft.audioPath?.let { RecordingAutosave.readDurationMs(it, false) } ?: 0L
            val audioPath = draft.audioPath?.takeIf { audioDurationMs > 0L }?.let {
                // When audioShared is true, the path returned by importRecording is stored in
                // place of the draft's own path.
                if (draft.audioShared == true) RecordingAutosave.importRecording(context, it) else it
            }
            val music = draft.music.orEmpty()

            val dao = AppDatabase.getDatabase(context).recordingDao()
            // Without a saved name, one is built from the draft's wall-clock start time, formatted
            // as a medium date and a short time.
            val name = draft.name ?: context.getString(
                taiko.virtual.instrument.R.string.record_autosave_name,
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(draft.startedAtWall)),
            )
            dao.insert(
                RecordingEntity(
                    name = name,
                    setName = draft.setName,
                    eventsJson = RecordingAutosave.lock.toJson(events),
                    audioPath = audioPath,
                    durationMs = maxOf(
                        events.maxOf { it.timestamp },
                        audioDurationMs,
                        music.maxOfOrNull { it.endMs } ?: 0L,
                    ),
                    isEarphoneRecording = draft.isEarphoneRecording,
                    musicJson = if (music.isEmpty()) null else RecordingAutosave.lock.toJson(music),
                )
            )
            // The draft is removed only after the insert has returned.
            draftFile.delete()
            Log.d("RecordingAutosave", "recovered draft: ${events.size} events, audio=${audioPath != null}")
            true
        } catch (e: Exception) {
            Log.e("RecordingAutosave", "recover failed: ${e.message}")
            false
        }
    }
}
