/*
 * Firestore success callback for the online notes query. Each document becomes a Note built from
 * its id and its title, note and status fields. The list then goes through show, which
 * NoteFailureTask and OnlineNotesLoader also call with cached lists. writeCache stores the same
 * four fields in shared preferences in the layout that readCachedNotes reads back.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Success of the online notes query: turns the documents into notes and shows them. Outside
 * debuggable builds the list is also cached (prefs "notes_cache") for the next six hours; a
 * debuggable build reads every status unfiltered, so its result is not cached.
 */
public final class NoteLoadTask implements Function1 {
    public final NoteFragment fragment;
    /**
     * When true, the loaded list is shown but never written, so the cache keeps whatever a
     * non-debuggable query stored last.
     */
    public final boolean isDebug;

    public NoteLoadTask(NoteFragment fragment, boolean isDebug) {
        this.fragment = fragment;
        this.isDebug = isDebug;
    }

    @Override
    public final Object invoke(Object result) {
        QuerySnapshot snapshot = (QuerySnapshot) result;
        // A late answer after the view is gone is dropped.
        if (fragment.binding == null || !fragment.isAdded()) return Unit.INSTANCE;
        ArrayList<Note> loaded = new ArrayList<>();
        for (DocumentSnapshot doc : snapshot.getDocuments()) {
            Note note = new Note();
            note.docId = doc.getId();
            // getString gives null for a missing field, so title, content and status may each be
            // null.
            note.title = doc.getString("title");
            note.content = doc.getString("note");
            note.status = doc.getString("status");
            loaded.add(note);
        }
        if (!isDebug) {
            writeCache(fragment, loaded);
        }
        show(fragment, loaded);
        return Unit.INSTANCE;
    }

    /**
     * Shows these online notes (fresh or cached) in the online tab and keeps them for searches.
     */
    public static void show(NoteFragment fragment, List<Note> loaded) {
        if (fragment.binding == null) return;
        fragment.binding.progressBar.setVisibility(View.GONE);
        // cachedNotes keeps the list as loaded while notes gets its own copy, so later changes to
        // notes leave cachedNotes unchanged.
        fragment.cachedNotes = loaded;
        fragment.notes = new ArrayList<>(loaded);
        NoteListAdapter adapter = fragment.onlineAdapter;
        if (adapter != null) {
            // The adapter shares the fragment's notes list instead of copying it, so replacing the
            // list and notifying redraws the whole online tab.
            adapter.notes = fragment.notes;
            adapter.notifyDataSetChanged();
        }
        fragment.setEmptyVisible(fragment.notes.isEmpty());
    }

    /**
     * Saves the notes as readCachedNotes reads them: a JSON array of docId, title, note and
     * status, with the time of saving.
     */
    static void writeCache(NoteFragment fragment, List<Note> loaded) {
        Context context = fragment.getContext();
        // A fragment that is no longer attached has no context, and then nothing is cached.
        if (context == null) return;
        try {
            JSONArray array = new JSONArray();
            for (Note note : loaded) {
                JSONObject item = new JSONObject();
                // JSONObject.put removes the key when the value is null, so a missing field is
                // simply absent from the cached item.
                item.put("docId", note.docId);
                item.put("title", note.title);
                item.put("note", note.content);
                item.put("status", note.status);
                array.put(item);
            }
            // The list and its timestamp go through one editor and one apply, so they are updated
            // together, with the disk write done asynchronously.
            context.getSharedPreferences(fragment.CACHE_PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(fragment.CACHE_KEY, array.toString())
                    .putLong(fragment.CACHE_TIMESTAMP_KEY, System.currentTimeMillis())
                    .apply();
        } catch (Exception e) {
            // A note that cannot be written leaves the previous cache as it was.
        }
    }
}
