/*
 * Saves one snapshot of an ongoing recording as a Draft, stamped with the current pid so that
 * RecoverDraftTask skips it while this process lives. The JSON is written while
 * RecordingAutosave.sharedState is locked, so it cannot interleave with recovery. Failures are
 * logged and not thrown.
 */
package sound.recorder.widget.recording

import android.content.Context
import android.os.Process
import android.util.Log
import java.io.File
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap

class WriteDraftTask(
    private val startedAtWall2: Long,
    private val name2: String?,
    private val audioPath2: String?,
    private val earphoneRecording: Boolean,
    private val events2: List<RecordedTap>,
    private val music2: List<RecordedMusicSegment>,
    private val audioShared2: Boolean,
    private val setName2: String?,
    private val context2: Context,
) {

    suspend fun write() {
        val shared = RecordingAutosave.sharedState
        shared.lock()
        try {
            val json = RecordingAutosave.lock.toJson(
                RecordingAutosave.Draft(
                    pid = Process.myPid(),
                    startedAtWall = startedAtWall2,
                    name = name2,
                    audioPath = audioPath2,
                    isEarphoneRecording = earphoneRecording,
                    events = events2,
                    music = music2,
                    audioShared = audioShared2,
                    setName = setName2.orEmpty(),
                )
            )
            val file = RecordingAutosave.getDraftFile(context2)
            // The full text goes to a sibling temporary file first, so the draft file is replaced
            // only after writing finishes.
            val tmp = File(file.parentFile, "recording_draft.json.tmp")
            tmp.writeText(json)
            // If the rename fails, the old draft is deleted and the rename is tried once more.
            if (!tmp.renameTo(file)) {
                file.delete()
                tmp.renameTo(file)
            }
        } catch (e: Exception) {
            // Exceptions are swallowed here, and the finally block still releases the lock.
            Log.e("RecordingAutosave", "writeDraft failed: ${e.message}")
        } finally {
            shared.unlock(null)
        }
    }
}
