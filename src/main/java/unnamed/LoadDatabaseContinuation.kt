/*
 * Opens the app database and returns the result of its recording DAO's compatibilityCheck.
 */
package unnamed

import android.content.Context
import sound.recorder.widget.recording.database.AppDatabase

internal suspend fun loadDatabase(context: Context) =
    AppDatabase.getDatabase(context).recordingDao().compatibilityCheck()
