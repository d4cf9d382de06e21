/*
 * Reads the title field when the save button is clicked, hands the trimmed text to the onSave
 * callback, and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

/** The save dialog's save button: the typed title goes to onSave, then the dialog closes. */
public final class SaveRecordClickListener implements View.OnClickListener {
    public final EditText titleInput;
    public final Context context;
    public final Function1 onSave;
    public final Dialog dialog;

    public SaveRecordClickListener(EditText titleInput, Context context, Function1 onSave, Dialog dialog) {
        this.titleInput = titleInput;
        this.context = context;
        this.onSave = onSave;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Leading and trailing spaces are removed. A blank title is still passed on, as an empty
        // string, because nothing here checks for it.
        String title = titleInput.getText().toString().trim();
        onSave.invoke(title);
        // Dismissal comes after onSave, so the callback runs while the dialog is still open.
        dialog.dismiss();
    }
}
