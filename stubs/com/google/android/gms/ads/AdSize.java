// Stand-in for Google Mobile Ads' AdSize: the real SDK is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The stand-in keeps the width and uses a fixed 50 dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The real SDK instead picks the height from the device and width.
        return new AdSize(width, 50);
    }
}
