/*
 * Serves two roles, picked by constructor. Built with an AdActivity, it is the wait dialog's
 * cancel listener and ends the wait with reason "user_cancel" and false. Built with a Dialog, it
 * is a click listener that dismisses that dialog. Each constructor sets only the fields its own
 * callback reads.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Back on the rewarded-ad wait dialog (kind 0): ends the wait without the reward, as the cancel
 * button does.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener, View.OnClickListener {
    public final AdActivity activity;
    public final int kind;

    public DialogCancelListener(AdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The settings dialogs' cancel button (FragmentSettings, kind 0): closes the dialog. */
    public Dialog dialog;

    public DialogCancelListener(Dialog dialog, int kind) {
        this.activity = null;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishRewardWait("user_cancel", false);
    }
}
