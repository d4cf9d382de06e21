/*
 * A click listener over any DialogInterface that dismisses it on click; holding only the interface
 * lets it serve every dialog type, and kind never changes what a click does.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A close or cancel button of a dialog: a click dismisses the dialog. The kind only tells the
 * callers apart (0 note preview, 1 note editor, 2 note options, 3 confirm dialog); each one just
 * dismisses.
 */
public final class DialogDismissClick implements View.OnClickListener {
    public final DialogInterface dialog;
    public final int kind;

    public DialogDismissClick(DialogInterface dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
