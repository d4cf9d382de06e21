/*
 * Deletes the recording draft file while holding RecordingAutosave's shared lock, releasing the
 * lock even if deletion throws.
 */
package unnamed

import android.content.Context
import sound.recorder.widget.recording.RecordingAutosave

suspend fun deleteAutosaveCoroutine(appContext: Context) {
	RecordingAutosave.sharedState.lock()
	try {
		RecordingAutosave.getDraftFile(appContext).delete()
	}finally {
		RecordingAutosave.sharedState.unlock()
	}
}
