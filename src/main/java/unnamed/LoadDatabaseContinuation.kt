package unnamed

import android.content.Context
import sound.recorder.widget.recording.database.AppDatabase

internal suspend fun loadDatabase(context: Context) =
    AppDatabase.getInstance(context).recordingDao().compatibilityCheck()
