// Stand-in for Google Mobile Ads' FullScreenContentCallback: the real SDK is not served here; no ad is ever shown.
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the real class also has.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError error) {}

    public void onAdShowedFullScreenContent() {}
}
