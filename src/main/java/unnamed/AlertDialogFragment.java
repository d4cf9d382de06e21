/*
 * Dialog fragment whose b0 returns a preset dialog when one is given, otherwise an AlertDialog
 * built once and cached. Cancellation is forwarded to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogFragment extends ya1 {
    public AlertDialog alertDialog;
    public Dialog dialog;

    public DialogInterface.OnCancelListener onCancelListener;

    @Override
    public final Dialog b0() {
        // A preset dialog always wins; O0 is only cleared on the fallback path.
        if (this.dialog == null) {
            this.O0 = false;
            if (this.alertDialog == null) {
                Context boundHost = this.n();
                // nm4.h is applied to the host context before the builder uses it.
                nm4.h(boundHost);
                this.alertDialog = new AlertDialog.Builder(boundHost).create();
            }
            return this.alertDialog;
        }
        return this.dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener listener = this.onCancelListener;
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
