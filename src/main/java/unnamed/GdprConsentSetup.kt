/*
 * Runs the ad consent flow for an activity. It loads consent information and, if ads can already
 * be shown, starts ads early. It then requests a consent update within ten seconds and shows the
 * consent form only when the update returns true. Whatever the outcome, it initializes ads if they
 * are permitted and reports that permission to the callback.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import taiko.virtual.instrument.GameApp
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GdprConsentSetup(
    private val activity: AdActivity,
    private val callback: (adsAllowed: Boolean) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val params = ConsentRequestParameters.Builder().build()
            activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity)

            if (activity.canShowAds()) {
                scope.launch { initializeAdMob(activity.adsInitDelay, activity) }
            }

            // A timeout gives null, so both a timeout and a false result skip the consent form.
            val updated = withTimeoutOrNull(10000L) { activity.requestConsentUpdate(params) } // timeout 10s

            if (updated == true) {
                // Suspends until the form callback fires; form errors are only logged and never
                // thrown.
                suspendCancellableCoroutine<Unit> { cancellableContinuation ->
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                        it?.let { Log.d(activity.gdprTag, "setupGDPR error: $it") }
                        cancellableContinuation.resume(Unit)
                    }
                }
            }

            activity.consentInformation.consentStatus
        } catch (e: CancellationException) {
            // cancellation is not rethrown; the callback below still gets the result
        } catch (e: Exception) {
            Log.e(activity.gdprTag, "setupGDPR error: ${e.message}")
        } finally {
            // Checked here after any form was shown, so it runs on success, exception or
            // cancellation alike.
            val allowed = activity.canShowAds()
            if (allowed) MobileAds.initialize(activity) { GameApp.adsInitialized = true }
            callback(allowed)
        }
    }
}
