/*
 * Turns a click into a boolean answer for a Kotlin callback and then closes the dialog. One class
 * can serve two buttons, which are told apart by the mode given at construction.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener for a confirmation dialog. Replies false for mode 0 and true otherwise, then dismisses the dialog.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Function1 callback;
    public final Dialog dialog;

    public ConfirmDialogClickListener(Function1 callback, Dialog dialog, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                callback.invoke(Boolean.FALSE);
                dialog.dismiss();
                return;
            }
            // Any mode other than 0, including negative values, answers true. In both branches the
            // callback runs before dismiss, while the dialog is still showing.
            default: {
                callback.invoke(Boolean.TRUE);
                dialog.dismiss();
                return;
            }
        }
    }
}
