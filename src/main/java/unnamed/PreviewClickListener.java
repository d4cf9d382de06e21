/*
 * Handles the buttons of the online note preview dialog and picks the action by kind. The
 * three-argument constructor fixes kind at 0, which is the default branch. The four-argument
 * constructor takes any kind together with a target whose type has to match it. Every click
 * dismisses the dialog first, then toggles the note's status, copies the note, or marks its text
 * as in use.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A button of the online note preview. Each closes the preview first; then "use" (made with the
 * fragment alone) makes the note the one in use and closes the sheet, kind 1 toggles the note's
 * status between draft and published, and kind 2 copies the note's text to the clipboard.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final Note note;
    /**
     * A NoteFragment for kinds 0 and 1 and a Context for kind 2; the casts in onClick throw
     * ClassCastException when the two do not match.
     */
    public final Object target;
    public final int kind;

    public PreviewClickListener(DialogInterface dialog, Note note, NoteFragment fragment) {
        this.dialog = dialog;
        this.note = note;
        this.target = fragment;
        this.kind = 0;
    }

    public PreviewClickListener(DialogInterface dialog, Object target, Note note, int kind) {
        this.dialog = dialog;
        this.target = target;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // A null content becomes an empty string, so neither the copy nor the use branch ever
        // receives null.
        String text = note.content != null ? note.content : "";
        switch (kind) {
            case 1:
                ((NoteFragment) target).toggleStatus(note);
                break;
            case 2: {
                Context context = (Context) target;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The clip label falls back to "note" when the note has no title.
                    clipboard.setPrimaryClip(ClipData.newPlainText(note.title != null ? note.title : "note", text));
                    // Shown only when a clipboard service was found; a null manager skips both the
                    // copy and this toast.
                    StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, "Berhasil disalin!", 1, 960).show();
                }
                break;
            }
            // Every kind other than 1 or 2 ends up here, not only 0.
            default:
                NoteSelection.INSTANCE.use(text);
                ((NoteFragment) target).dismiss();
                break;
        }
    }
}
