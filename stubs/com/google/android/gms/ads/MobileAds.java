// Stand-in for Google Mobile Ads' MobileAds: the real SDK is not served here; initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    /** Calls the listener on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        // The status is empty; the real one maps each adapter to its state.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
