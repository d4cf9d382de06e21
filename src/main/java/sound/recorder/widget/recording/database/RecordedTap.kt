package sound.recorder.widget.recording.database

/**
 * A single recorded pad tap: which pad, when, and optional event [metadata].
 */
data class RecordedTap(val padIndex: Int, val timestamp: Long, val metadata: String? = null)
