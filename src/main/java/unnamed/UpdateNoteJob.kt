/*
 * Writes a note's edited content into the notes table by its id, then refreshes the fragment's
 * record for that index on the main thread.
 */
package unnamed

import android.content.ContentValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves an edited local note (launched on the IO dispatcher by the note dialog's save button).
 */
class UpdateNoteJob(private val fragment: NoteFragment, private val note: Note, private val index: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateNoteJob(fragment, note, index)
    }
}

suspend fun updateNoteJob(
    fragment: NoteFragment,
    note: Note,
    index: Int
) {
    // With no database the update is skipped, but the record still refreshes below.
    val db = fragment.noteDatabase?.writableDatabase
    val values = ContentValues()

    values.put("note", note.content)

    db?.update(
        "notes",
        values,
        "id = ?",
        arrayOf(note.id.toString())
    )

    // Switches to Main because fragment updates belong on the UI thread.
    withContext(Dispatchers.Main) {
        fragment.updateNoteRecord(index)
    }
}
