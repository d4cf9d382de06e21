package sound.recorder.widget.recording.database

/**
 * One continuous background-music playback span within a recording.
 *
 * [atMs] and [endMs] bound the span within the recording. [posMs] is where
 * playback started inside the source track; [volume] is the player volume.
 */
data class RecordedMusicSegment(
    val atMs: Long,
    val endMs: Long,
    val posMs: Long,
    val rawName: String? = null,
    val uri: String? = null,
    val title: String? = null,
    val volume: Float = 1f,
) {
    /** Identity of the source track: the raw resource name if set, else the uri. */
    val sourceKey: String?
        get() = rawName?.let { "raw:$it" } ?: uri?.let { "uri:$it" }
}
