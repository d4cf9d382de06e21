/*
 * Receives the outcome of a rewarded-ad load for an activity that is held only weakly, and both
 * outcomes clear the activity's loading flag. On failure it settles any waiting reward request and
 * schedules up to three retries, each posted after 5000 ms. On success it keeps the ad while the
 * activity is at least started. If a reward request is waiting and the activity is resumed, it
 * closes the wait dialog and shows the ad at once.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import taiko.virtual.instrument.R;

public final class RewardedAdLoadListener extends RewardedAdLoadCallback {
    /**
     * Held weakly so that a pending load does not keep the activity alive; each callback rechecks
     * it for null.
     */
    public final WeakReference activityRef;
    /**
     * Copied into each retry task, so retries keep the same choice.
     */
    public final boolean showAfterLoad;


    public RewardedAdLoadListener(WeakReference<AdActivity> activityRef, boolean showAfterLoad) {
        super();
        this.activityRef = activityRef;
        this.showAfterLoad = showAfterLoad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        final AdActivity activity = (AdActivity)this.activityRef.get();
        if (activity != null) {
            activity.rewardedLoading = false;
        }

        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.rewardedAd = null;
            // Code 2 takes the branch reported as "no_internet", which ends a waiting request with
            // false and shows a message. Other codes call finishRewardWait with
            // "load_failed_granted" and true even when no request is waiting.
            if (error.getCode() == 2) {
                if (activity.pendingRewardCallback != null) {
                    activity.finishRewardWait("no_internet", false);
                    String message = activity.getString(R.string.no_internet_connection);
                    activity.showDebugToast(message);
                }
            } else {
                activity.finishRewardWait("load_failed_granted", true);
            }

            // Each failure raises the count until it reaches 3. Only an accepted load resets it to
            // 0. Each retry is a new task stored in pendingCleanupTask.
            if (activity.rewardedRetryCount < 3) {
                activity.rewardedRetryCount = activity.rewardedRetryCount + 1;
                WeakReference ref = new WeakReference(activity);
                RewardRetryTask cleanup = activity.pendingCleanupTask = new RewardRetryTask(ref, showAfterLoad);
                activity.cleanupHandler.postDelayed(cleanup, 5000L);
            }
        }
    }

    @Override
    public void onAdLoaded(final RewardedAd ad) {
        AdActivity activity = (AdActivity)this.activityRef.get();
        if (activity != null) {
            activity.rewardedLoading = false;
        }

        if (activity != null) {
            androidx.lifecycle.Lifecycle observer = activity.getLifecycle();
            // The ad is kept only when the activity is alive and at least STARTED. Otherwise
            // control falls through to the end, which detaches the full-screen callback.
            if (!activity.isDestroyed() && !activity.isFinishing() && observer.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                activity.rewardedAd = ad;
                activity.rewardedLoadedAt = System.currentTimeMillis();
                activity.rewardedRetryCount = 0;
                Log.d("ADS", "Rewarded ad loaded");
                if (activity.pendingRewardCallback != null) {
                    RewardedAd readyAd = activity.rewardedAd;
                    // Showing right away also needs RESUMED. An activity that is only STARTED
                    // keeps the ad while the request stays pending.
                    if (readyAd != null && observer.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                        Function0<Unit> callback = activity.pendingRewardCallback;
                        if (callback != null) {
                            // The pending request and its posted timeout task are cleared before
                            // showing, so this request is settled only through showRewarded.
                            activity.pendingRewardCallback = null;
                            RewardTimeoutTask runnable = activity.rewardTimeoutRunnable;
                            if (runnable != null) {
                                activity.mainHandler.removeCallbacks(runnable);
                            }

                            activity.rewardTimeoutRunnable = null;

                            // Errors from dismissing the dialog are swallowed so that the ad still
                            // shows.
                            try {
                                AlertDialog dialog = activity.waitDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception ignored) {
                            }

                            activity.waitDialog = null;
                            activity.showRewarded(readyAd, activity.pendingRewardForced, callback);
                        }
                    }
                }
                return;
            }
        }
        // Reached only when the activity is gone, destroyed, finishing or below STARTED; the ad is
        // left unused.
        ad.setFullScreenContentCallback(null);
    }
}
