package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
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
            adActivity.interstitialLoading = false;
        }
        if (adActivity != null && !adActivity.isDestroyed() && !adActivity.isFinishing()) {
            adActivity.interstitialAd = null;
            adActivity.lastInterstitialAttemptAt = System.currentTimeMillis();
            boolean retryEnabled = this.retryEnabled;
            if (!retryEnabled && adActivity.pendingCount < adActivity.maxInterstitialRetries) {
                Job job = adActivity.pendingUpdateJob;
                if (job != null) {
                    job.cancel(null);
                }
                adActivity.pendingCount++;
                adActivity.pendingUpdateJob = Checks.launch(LifecycleScope.get(adActivity), null, null, new AdLoadCoroutine(adActivity, retryEnabled, null), 3);
            }
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        interstitialAd.getClass();
        AdActivity adActivity = (AdActivity) this.adRef.get();
        if (adActivity != null) {
            adActivity.interstitialLoading = false;
        }
        if (adActivity == null || adActivity.isDestroyed() || adActivity.isFinishing() || (!adActivity.F.i_2.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED))) {
            interstitialAd.setFullScreenContentCallback(null);
            return;
        }
        Job job = adActivity.pendingUpdateJob;
        if (job != null) {
            job.cancel(null);
        }
        adActivity.pendingCount = 0;
        adActivity.interstitialAd = interstitialAd;
        adActivity.interstitialLoadedAt = System.currentTimeMillis();
        Log.d("", "Interstitial loaded");
    }
}
