package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/** Access to table `recordings`; RecordingDaoImpl is the hand-written Room implementation. */
@Dao
interface RecordingDao {

    /** Adds a take and returns its new row id. */
    @Insert
    suspend fun insert(entity: RecordingEntity): Long

    /** The stored taps (Gson list of RecordedTap) of one take, or null when there is no such row. */
    @Query("SELECT eventsJson FROM recordings WHERE id = :id")
    suspend fun getEventsJson(id: Int): String?

    /** Every saved take, newest first (the recordings list). */
    @Query("SELECT * FROM recordings ORDER BY createdAt DESC, id DESC")
    suspend fun getAll(): List<RecordingEntity>

    /** Gives take [id] a new name; returns the rows changed. */
    @Query("UPDATE recordings SET name = :name WHERE id = :id")
    suspend fun rename(id: Int, name: String): Int

    /** Writes every column of the row with the entity's id (a trimmed take). */
    @Update
    suspend fun update(entity: RecordingEntity): Int

    /** Removes the row with the entity's id. */
    @Delete
    suspend fun delete(entity: RecordingEntity): Int

    /**
     * Opens the database (running any migration of an older schema) and reads the number of
     * takes, which fails when the table does not match.
     */
    @Query("SELECT COUNT(*) FROM recordings")
    suspend fun compatibilityCheck(): Int
}
