/*
 * Pairs a song name with its list of pad events.
 */
package sound.recorder.widget.tutorial

data class SongJson(
    val name: String,
    val events: List<EventJson>
)
