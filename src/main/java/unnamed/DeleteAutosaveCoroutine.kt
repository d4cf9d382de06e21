package unnamed

import android.content.Context
import sound.recorder.widget.recording.RecordingAutosave

private suspend fun DeleteAutosaveCoroutine(appContext: Context) {
	RecordingAutosave.getSharedState().lock()
	try {
		RecordingAutosave.getDraftFile(appContext).delete()
	}finally {
		// In finally, so the lock is released even if delete throws.
		RecordingAutosave.getSharedState().unlock()
	}
}
