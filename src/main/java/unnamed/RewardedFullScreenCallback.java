/*
 * Both end paths release the ad first and call loadRewarded with the same forced flag last; in
 * between, cb runs only if the activity is not destroyed. Dismissal decides by earned, while a
 * show failure grants at once.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Follows one showing of a rewarded ad (AdActivity.showRewarded). earned is shared with the
 * reward listener of the same showing: cb runs when the ad closes after the reward was earned,
 * and also when the ad cannot be shown (a failure grants, as a failed load does). The used ad is
 * dropped and the next one is loaded.
 */
public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAd ad;
    public final AdActivity activity;
    public final Ref.BooleanRef earned;
    public final Function0<Unit> cb;
    public final boolean forced;

    public RewardedFullScreenCallback(RewardedAd ad, AdActivity activity, Ref.BooleanRef earned, Function0<Unit> cb, boolean forced) {
        this.ad = ad;
        this.activity = activity;
        this.earned = earned;
        this.cb = cb;
        this.forced = forced;
    }

    /**
     * Detaches this callback and clears activity.rewardedAd only if it still holds this ad, so an
     * ad loaded meanwhile is kept.
     */
    private void release() {
        ad.setFullScreenContentCallback(null);
        if (activity.rewardedAd == ad) {
            activity.rewardedAd = null;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ADS", "Rewarded ad shown");
        // Clearing the slot at show time means the activity no longer holds an ad that is already
        // on screen; the callback stays attached until dismissal or failure.
        if (activity.rewardedAd == ad) {
            activity.rewardedAd = null;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        release();
        // earned is read only at dismissal, so a reward that arrived at any point before the close
        // counts.
        if (earned.element) {
            AnalyticsEvents.logRewardAdResult(activity, "earned");
            if (!activity.isDestroyed()) {
                cb.invoke();
            }
        } else {
            AnalyticsEvents.logRewardAdResult(activity, "dismissed_without_reward");
        }
        // Reload happens for every outcome, including a destroyed activity.
        activity.loadRewarded(forced);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        release();
        Log.e("ADS", "Rewarded ad failed to show: " + error.getMessage());
        AnalyticsEvents.logRewardAdResult(activity, "show_failed_granted");
        if (!activity.isDestroyed()) {
            cb.invoke();
        }
        activity.loadRewarded(forced);
    }
}
