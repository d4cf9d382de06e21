/*
 * Routes a click on a note row to one of the adapter's four callbacks, chosen by the kind fixed at
 * construction, and passes along the note bound at that time.
 */
package unnamed;

import android.view.View;

/**
 * A click in an online note row: 0 the "view online" button, 1 the delete button, 2 the
 * approve/draft button, 3 the row itself. NoteFragment fills the adapter's four callbacks, in
 * order, with the preview, the status toggle, the delete confirmation and the preview again, so
 * the row and "view online" run the first and last, approve the second and delete the third.
 */
public final class NoteClickListener implements View.OnClickListener {
    public final NoteListAdapter adapter;
    public final Note note;
    public final int kind;

    public NoteClickListener(NoteListAdapter adapter, Note note, int kind) {
        this.adapter = adapter;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onView, 1 onPublish and 2 onDelete; any other value, 3 included, falls
        // through to onEdit.
        switch (kind) {
            case 0:
                adapter.onView.invoke(note);
                break;
            case 1:
                adapter.onPublish.invoke(note);
                break;
            case 2:
                adapter.onDelete.invoke(note);
                break;
            default:
                adapter.onEdit.invoke(note);
                break;
        }
    }
}
