package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener for a confirmation dialog. Replies false for mode 0 and true otherwise, then dismisses the dialog.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Callback callback;
    public final Dialog dialog;

    public ConfirmDialogClickListener(Callback callback, Dialog dialog, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 answers FALSE and every other mode TRUE. The callback runs before dismiss, so it
        // gets the answer while the dialog is still showing.
        switch (mode) {
            case 0: {
                Empty empty = Empty.INSTANCE;
                callback.success(Boolean.FALSE);
                dialog.dismiss();
                return;
            }
            default: {
                Empty empty = Empty.INSTANCE;
                callback.success(Boolean.TRUE);
                dialog.dismiss();
                return;
            }
        }
    }
}
