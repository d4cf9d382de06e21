/*
 * Dismissal and failure take one path: detach this callback, run the waiting action, then ask the
 * activity to load the next interstitial with the same forced flag it was shown with. The showed
 * event only logs.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Follows one showing of an interstitial (AdActivity.showInterstitial): the action waiting behind
 * the ad runs once the ad is closed or could not be shown, and the next interstitial is loaded.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final AdActivity activity;
    public final boolean forced;
    public final Function0<Unit> adCallback;

    public InterstitialFullScreenCallback(InterstitialAd ad, AdActivity activity, boolean forced, Function0<Unit> adCallback) {
        this.ad = ad;
        this.activity = activity;
        this.forced = forced;
        this.adCallback = adCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("ADS", "Interstitial shown");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Detached first, so the ad no longer points back at this callback and the activity, and
        // no further event from it runs the action again.
        ad.setFullScreenContentCallback(null);
        // Runs before the reload, so the waiting action never depends on the next ad loading.
        adCallback.invoke();
        activity.loadInterstitial(forced);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        ad.setFullScreenContentCallback(null);
        Log.e("ADS", "Interstitial failed to show: " + error.getMessage());
        adCallback.invoke();
        activity.loadInterstitial(forced);
    }
}
