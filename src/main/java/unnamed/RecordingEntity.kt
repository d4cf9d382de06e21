package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved take, a row of `recordings` in "drum_db" (schema version 6, columns in this order).
 * [eventsJson] is the Gson list of RecordedTap, [musicJson] the Gson list of RecordedMusicSegment
 * (null when no music played). [setName] is the instrument set the take was played on;
 * [audioPath] the mic recording, if any. Java reads the columns as fields.
 */
@Entity(tableName = "recordings")
data class RecordingEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int = 0,
    @JvmField val name: String,
    @JvmField val setName: String,
    @JvmField val eventsJson: String,
    @JvmField val audioPath: String? = null,
    @JvmField val createdAt: Long = System.currentTimeMillis(),
    @JvmField val durationMs: Long = 0L,
    @JvmField val isEarphoneRecording: Boolean = false,
    @JvmField val musicJson: String? = null,
)
