package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun NoteFragment.filterMatches(query: String) {
    if (!useCachedNotes) {
        // A blank query keeps every note, and a missing database gives an empty list.
        val notes = if (query.isBlank()) notesDatabase?.getAllNotes() ?: emptyList()
        else (notesDatabase?.getAllNotes() ?: emptyList()).filter {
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
