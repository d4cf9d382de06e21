package unnamed;

import android.content.DialogInterface;

/**
 * Back on the rewarded-ad wait dialog (kind 0): ends the wait without the reward, as the cancel
 * button does.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AdActivity activity;
    public final int kind;

    public DialogCancelListener(AdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishRewardWait("user_cancel", false);
    }
}
