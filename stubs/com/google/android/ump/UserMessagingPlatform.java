// Stand-in for the User Messaging Platform: the real SDK is not served here; consent is never required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    /** Status NOT_REQUIRED, ads allowed; an update request succeeds on the main looper. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                // Never calls onFailure and ignores the parameters; the real SDK can report a
                // FormError through onFailure.
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
            }

            @Override
            public int getConsentStatus() {
                return ConsentStatus.NOT_REQUIRED;
            }

            @Override
            public boolean canRequestAds() {
                return true;
            }
        };
    }

    /** No form is required: the listener gets a null error on the main looper. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
