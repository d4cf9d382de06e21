package unnamed

import android.content.ContentValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateNoteJob(
    fragment: NoteFragment,
    note: Note,
    index: Int
) {
    val db = fragment.dbHelper?.writableDatabase
    val values = ContentValues()

    values.put("note", note.content)

    // This is skipped when dbHelper is null, and the record refresh below still runs.
    db?.update(
        "notes",
        values,
        "id = ?",
        arrayOf(note.id.toString())
    )

    // The fragment callback runs on the main thread after the write.
    withContext(Dispatchers.Main) {
        fragment.updateNoteRecord(index)
    }
}
