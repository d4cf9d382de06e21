/*
 * Turns the callback-based UMP consent information update into a suspending call: the request
 * starts inside suspendCancellableCoroutine and whichever listener fires resumes the waiting
 * coroutine.
 */
package unnamed

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ConsentFormJob(private val activity: AdActivity, private val params: ConsentRequestParameters) :
    suspend (CoroutineScope) -> Boolean? {
    override suspend fun invoke(scope: CoroutineScope): Boolean? {
        return suspendCancellableCoroutine<Boolean?> { continuation ->
            val consentHandler = activity.consentInformation
            // The success callback carries no data, so success is reported simply as true.
            val listener = ConsentInformation.OnConsentInfoUpdateSuccessListener {
                continuation.resume(true)
            }
            // The failure handler receives the same continuation, so either outcome ends the one
            // wait.
            val failureListener = ConsentFailureHandler(activity, continuation)
            consentHandler.requestConsentInfoUpdate(activity, params, listener, failureListener)
        }
    }
}

/**
 * The consent information update GdprConsentSetup waits for: true once it is updated, false when
 * it fails (ConsentFailureHandler logs the error).
 */
suspend fun AdActivity.requestConsentUpdate(params: ConsentRequestParameters): Boolean? =
    coroutineScope { ConsentFormJob(this@requestConsentUpdate, params)(this) }
