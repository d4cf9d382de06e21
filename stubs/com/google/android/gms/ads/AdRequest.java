// Stand-in for Google Mobile Ads' AdRequest: the real SDK is not served here.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public Builder() {}

        /**
         * Always an empty request; the real Builder also sets keywords and extras.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
