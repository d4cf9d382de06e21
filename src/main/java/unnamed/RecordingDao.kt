package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** Access to table `recordings`; RecordingDaoImpl is the hand-written Room implementation. */
@Dao
interface RecordingDao {

    /** Adds a take and returns its new row id. */
    @Insert
    suspend fun insert(entity: RecordingEntity): Long

    /** The stored taps (Gson list of RecordedTap) of one take, or null when there is no such row. */
    @Query("SELECT eventsJson FROM recordings WHERE id = :id")
    suspend fun getEventsJson(id: Int): String?
}
