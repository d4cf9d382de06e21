// Stand-in for the User Messaging Platform's ConsentForm: the real SDK is not served here; no form is ever shown.
package com.google.android.ump;

/**
 * Lacks the real ConsentForm's show method.
 */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
