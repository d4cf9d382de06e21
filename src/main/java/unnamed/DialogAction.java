/*
 * Click listener that dismisses the Dialog it was built with; kind is kept, but a click does the
 * same for every kind.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/** A dialog button that only closes its dialog (kind 2: the start-record dialog's cancel). */
public final class DialogAction implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogAction(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
