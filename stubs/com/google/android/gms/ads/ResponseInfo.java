// Stand-in for Google Mobile Ads' ResponseInfo (a LoadAdError constructor argument): the real SDK is not served here.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {}
}
