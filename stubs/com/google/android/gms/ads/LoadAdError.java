// Stand-in for Google Mobile Ads' LoadAdError: the real SDK is not served here.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /**
     * Drops responseInfo, which the real class returns from getResponseInfo.
     */
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
    }
}
