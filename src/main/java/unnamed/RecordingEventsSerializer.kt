/*
 * Normalizes one row's tap JSON by a Gson round trip through RecordedTap.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import sound.recorder.widget.recording.database.RecordedTap

/**
 * The taps of a take as the JSON array sent with a promoted recording (RecordingDraftUploader):
 * the stored eventsJson read back as RecordedTap and written again, sorted by time, so a damaged
 * column is sent as an empty array instead of breaking the surrounding JSON.
 */
class RecordingEventsSerializer(private val recording: RecordingEntity) {

    fun serialize(): String {
        val gson = Gson()
        val taps: List<RecordedTap> = try {
            val type = object : TypeToken<List<RecordedTap>>() {}.type
            // Gson returns null for an empty or blank column, and orEmpty turns that into an empty
            // list.
            gson.fromJson<List<RecordedTap>?>(recording.eventsJson, type).orEmpty()
        } catch (e: Exception) {
            emptyList()
        }
        // sortedBy is stable, so taps with equal timestamps keep their stored order.
        return gson.toJson(taps.sortedBy { it.timestamp })
    }
}
