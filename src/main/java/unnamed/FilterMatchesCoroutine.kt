package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A search of the notes sheet, launched on the IO dispatcher as the search text changes: filters
 * the open tab's notes by the text and shows the matches.
 */
class FilterMatchesCoroutine(private val fragment: NoteFragment, private val query: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.filterMatches(query)
    }
}

private suspend fun NoteFragment.filterMatches(query: String) {
    if (!isOnline) {
        // A blank query keeps every note, and a missing database gives an empty list.
        val notes = if (query.isBlank()) noteDatabase?.getAllNotes() ?: emptyList()
        else (noteDatabase?.getAllNotes() ?: emptyList()).filter {
            // Matching ignores case, and a null title or content never matches.
            it.title?.contains(
                query,
                ignoreCase = true
            ) == true || it.content?.contains(query, ignoreCase = true) == true
        }

        // Only loadMatches runs on the main thread.
        withContext(Dispatchers.Main) {
            loadMatches(notes)
        }
    } else {
        val notes = if (query.isBlank()) cachedNotes
        else cachedNotes.filter {
            it.title?.contains(
                query,
                ignoreCase = true
            ) == true || it.content?.contains(query, ignoreCase = true) == true
        }
        withContext(Dispatchers.Main) {
            loadMatches(notes)
        }
    }
}
