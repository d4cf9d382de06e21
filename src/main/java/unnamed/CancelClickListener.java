/*
 * Forwards the click to AdActivity.finishRewardWait with the reason "user_cancel" and false. kind
 * is stored but not read in onClick.
 */
package unnamed;

import android.view.View;

/**
 * The cancel button of the rewarded-ad wait dialog (kind 0): ends the wait without the reward,
 * so the waiting action does not run.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final AdActivity activity;
    public final int kind;

    public CancelClickListener(AdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finishRewardWait("user_cancel", false);
    }
}
