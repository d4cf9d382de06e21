// Stand-in for the User Messaging Platform's ConsentInformation: the real SDK is not served here.
package com.google.android.ump;

import android.app.Activity;

/**
 * Lacks the real interface's reset and isConsentFormAvailable.
 */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    /** One of the ConsentStatus values. */
    int getConsentStatus();

    boolean canRequestAds();

    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
