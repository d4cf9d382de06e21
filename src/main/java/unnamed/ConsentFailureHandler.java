package unnamed;

import android.util.Log;

public final class ConsentFailureHandler implements ConsentCallback {
   public final AdActivity owner;
   public final ConsentState consentCallback;

   public ConsentFailureHandler(AdActivity owner, ConsentState consentCallback) {
      this.owner = owner;
      this.consentCallback = consentCallback;
   }

   public final void onConsentFailure(ConsentError h) {
      AdActivity activity = this.owner;
      String message = "Consent update failed: " + h.message;
      Log.w(activity.gdprTag, message);
      ConsentState consentCallback = this.consentCallback;
      if (consentCallback.isReady()) {
         consentCallback.update(Boolean.FALSE, ConsentDefaults.DEFAULT_VALUE);
      }
   }
}
