/*
 * Receives the outcome of an interstitial ad load and reports it to an AdActivity that it holds
 * only weakly. A failure clears the activity's ad. It may also schedule another load through
 * AdLoadCoroutine, limited by pendingCount against MAX_INTERSTITIAL_RETRIES and cancelling any
 * earlier pending job. A success stores the ad, records its time, and resets the retry state. If
 * the activity is gone, destroyed, finishing or, on success, not yet started, the result is
 * dropped.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.lifecycle.LifecycleOwnerKt;

import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * A weak reference, so a pending load does not keep the activity reachable. get() can return
     * null once the activity has been collected.
     */
    public final WeakReference adRef;
    public final boolean retryEnabled;

    public InterstitialLoadCallback(WeakReference<AdActivity> adRef, boolean retryEnabled) {
        this.adRef = adRef;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.getClass();
        AdActivity adActivity = (AdActivity) this.adRef.get();
        if (adActivity != null) {
            // Cleared before the liveness check, so the flag is reset for any activity that is
            // still reachable, including one that is finishing.
            adActivity.interstitialLoading = false;
        }
        if (adActivity != null && !adActivity.isDestroyed() && !adActivity.isFinishing()) {
            adActivity.interstitialAd = null;
            adActivity.lastInterstitialAttemptAt = System.currentTimeMillis();
            boolean retryEnabled = this.retryEnabled;
            // Another load is scheduled only when retryEnabled is false and the count is below the
            // limit. With a limit of 3, failures one to three each launch a job, and the fourth
            // finds pendingCount 3 and stops.
            if (!retryEnabled && adActivity.pendingCount < adActivity.MAX_INTERSTITIAL_RETRIES) {
                Job job = adActivity.pendingUpdateJob;
                if (job != null) {
                    // Cancelling the previous job keeps at most one of these launched coroutines
                    // active.
                    job.cancel(null);
                }
                adActivity.pendingCount++;
                // Launched in the activity's lifecycleScope, so the job is cancelled when that
                // lifecycle is destroyed.
                adActivity.pendingUpdateJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(adActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadCoroutine(adActivity, retryEnabled));
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd interstitialAd = obj;
        interstitialAd.getClass();
        AdActivity adActivity = (AdActivity) this.adRef.get();
        if (adActivity != null) {
            adActivity.interstitialLoading = false;
        }
        // An ad that arrives when the activity cannot show it is not kept.
        if (adActivity == null || adActivity.isDestroyed() || adActivity.isFinishing() || (!adActivity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED))) {
            // Removing the callback keeps the dropped ad from calling back into the activity.
            interstitialAd.setFullScreenContentCallback(null);
            return;
        }
        Job job = adActivity.pendingUpdateJob;
        if (job != null) {
            job.cancel(null);
        }
        // A success resets the counter, so a later failure gets the full number of reload attempts
        // again.
        adActivity.pendingCount = 0;
        adActivity.interstitialAd = interstitialAd;
        adActivity.interstitialLoadedAt = System.currentTimeMillis();
        Log.d("", "Interstitial loaded");
    }
}
