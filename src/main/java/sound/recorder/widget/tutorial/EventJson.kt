package sound.recorder.widget.tutorial

// ===== JSON structures =====
data class EventJson(
    val metadata: String,
    val padIndex: Int,
    val timestamp: Long
)
