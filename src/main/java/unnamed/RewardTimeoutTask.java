/*
 * Holds the activity strongly and ends the wait through finishRewardWait with the same reason and
 * flag every time it runs.
 */
package unnamed;

/**
 * Ends a rewarded-ad wait 8 s after it started (kind 0) if no ad came by then. Like a failed load,
 * the timeout grants: the waiting action runs without an ad when online.
 */
public final class RewardTimeoutTask implements Runnable {
    public final AdActivity activity;
    public final int kind;

    public RewardTimeoutTask(AdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finishRewardWait("timeout_granted", true);
    }
}
