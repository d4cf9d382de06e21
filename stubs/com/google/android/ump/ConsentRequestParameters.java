// Stand-in for the User Messaging Platform's ConsentRequestParameters: the real SDK is not served here.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public Builder() {}

        /**
         * Always empty; the real Builder also takes an under-age tag.
         */
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
