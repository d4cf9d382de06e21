package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class GdprConsentSetup(
    private val activity: AdActivity,
    private val callback: (adsAllowed: Boolean) -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val params = ConsentRequestParams.Builder().build()
            activity.consentInformation = ConsentComponents.from(activity).consentInformation()

            // If ads are already allowed, delayed initialization starts before the consent update.
            if (activity.adsAllowed()) {
                AdMobSetup.initializeDelayed(activity, activity.adsInitDelay)
            }

            // Waits at most 10 seconds; a timeout gives null and the form is skipped.
            val updated = withTimeoutOrNull(10000L) { activity.requestConsentUpdate(params) } // timeout 10s

            if (updated == true) {
                // Suspends until the form callback fires; a form error is only logged.
                suspendCancellableCoroutine<Unit> { cancellableContinuation ->
                    ConsentForms.showIfRequired(activity) {
                        it?.let { Log.d(activity.gdprTag, "setupGDPR error: $it") }
                        cancellableContinuation.resume(Unit)
                    }
                }
            }

            activity.consentInformation.consentStatus()
            val status = ConsentStatus.UNKNOWN
        } catch (e: CancellationException) {
            // cancellation is not rethrown; the callback below still gets the result
        } catch (e: Exception) {
            Log.e(activity.gdprTag, "setupGDPR error: ${e.message}")
        } finally {
            // Runs after success, error or cancellation, so the callback is always called.
            val allowed = activity.adsAllowed()
            if (allowed) AdMobSetup.initialize(activity)
            callback(allowed)
        }
    }
}
