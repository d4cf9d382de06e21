/*
 * Loads what overdubbing needs from a stored recording: its taps through the DAO, its music
 * segments from the entity, and whether a file path exists.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap

/**
 * The taps of recording [recordingId] as stored (eventsJson), sorted by time; empty when the row
 * is gone or its JSON cannot be read.
 */
suspend fun loadTaps(recordingId: Int, dao: RecordingDao): List<RecordedTap> {
    // A null JSON value returns early, with no parse and no log.
    val json = dao.getEventsJson(recordingId) ?: return emptyList()
    return try {
        val type = object : TypeToken<List<RecordedTap>>() {}.type
        // Gson gives null for empty JSON, which orEmpty turns into an empty list; sortedBy is
        // stable, so taps with equal timestamps keep their stored order.
        Gson().fromJson<List<RecordedTap>?>(json, type).orEmpty().sortedBy { it.timestamp }
    } catch (e: Exception) {
        LogUtil.logError("eventsJson tidak valid: ", e.message, "OverdubLoader")
        emptyList()
    }
}

/** The background-music segments of [entity] that can be played again (see RecordedMusicJson). */
@Suppress("UNCHECKED_CAST")
fun loadOverdubTracks(entity: RecordingEntity): List<RecordedMusicSegment> =
    RecordedMusicJson.parseSegments(entity.musicJson) as List<RecordedMusicSegment>

/**
 * Also true for a directory, not only a file.
 */
fun checkFileExists(path: String): Boolean = File(path).exists()
