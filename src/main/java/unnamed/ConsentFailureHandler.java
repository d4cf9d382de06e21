/*
 * Handles a failed consent-information update by logging the form error's message under the
 * activity's GDPR tag and completing the waiting coroutine with false, so a suspended consent
 * check resumes instead of waiting forever.
 */
package unnamed;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlinx.coroutines.CancellableContinuation;

public final class ConsentFailureHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
   public final AdActivity owner;
   public final CancellableContinuation<? super Boolean> consentCallback;

   public ConsentFailureHandler(AdActivity owner, CancellableContinuation<? super Boolean> consentCallback) {
      this.owner = owner;
      this.consentCallback = consentCallback;
   }

   @Override
   public final void onConsentInfoUpdateFailure(FormError h) {
      AdActivity activity = this.owner;
      String message = "Consent update failed: " + h.getMessage();
      Log.w(activity.gdprTag, message);
      CancellableContinuation<? super Boolean> consentCallback = this.consentCallback;
      // The continuation may already have been resumed or cancelled; resuming only while it is
      // active avoids a second resume.
      if (consentCallback.isActive()) {
         consentCallback.resume(Boolean.FALSE, null);
      }
   }
}
