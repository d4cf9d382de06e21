/*
 * Validates the dialog text, builds the stored JSON, closes the dialog, then picks one of two save
 * paths. A new note is inserted directly and the list reloaded; an edit changes the Note object in
 * place and hands it, with its list position, to UpdateNoteJob on the IO dispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.Gson;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Save button of the note dialog. An empty text only shows the hint. Otherwise the title and text
 * are stored as the JSON of a Note: a new note is added to the database and the list reloads; an
 * edited one is rewritten (UpdateNoteJob) and its row redrawn.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final NoteFragment fragment;
    public final EditText titleInput;
    public final EditText noteInput;
    public final Context context;
    public final String emptyHint;
    public final boolean isEdit;
    public final Note note;
    public final int position;
    public final DialogInterface dialog;

    public SaveClickListener(NoteFragment fragment, EditText titleInput, EditText noteInput, Context context, String emptyHint,
                             boolean isEdit, Note note, int position, DialogInterface dialog) {
        this.fragment = fragment;
        this.titleInput = titleInput;
        this.noteInput = noteInput;
        this.context = context;
        this.emptyHint = emptyHint;
        this.isEdit = isEdit;
        this.note = note;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Trimmed, so text of only whitespace counts as empty and the dialog stays open.
        String text = noteInput.getText().toString().trim();
        if (text.isEmpty()) {
            StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, emptyHint, 2, 960).show();
            return;
        }
        Note data = new Note();
        data.title = titleInput.getText().toString().trim();
        data.content = text;
        // The JSON, not the plain text, becomes the stored content; title and text both travel
        // inside it.
        String json = new Gson().toJson(data);
        // The dialog is closed before the checks below, so with no database or binding the text is
        // dropped without a save.
        dialog.dismiss();
        NotesDatabaseHelper database = fragment.noteDatabase;
        if (database == null || fragment.binding == null) return;
        // An edit whose note is null falls through to an insert.
        if (isEdit && note != null) {
            note.content = json;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new UpdateNoteJob(fragment, note, position));
        } else {
            // The insert runs on the calling thread, before showLocalNotes reloads the list.
            database.insertNote(json);
            fragment.showLocalNotes();
        }
    }
}
