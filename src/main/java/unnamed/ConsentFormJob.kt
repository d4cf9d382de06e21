package unnamed

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ConsentFormJob(private val activity: ConsentActivity, private val params: ConsentRequestParameters) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Resumes on both success and failure, so the caller always continues; failures reach the
        // activity first.
        suspendCancellableCoroutine<Unit> { continuation ->
            val consentHandler = activity.consentInformation
            val listener = ConsentInformation.OnConsentInfoUpdateSuccessListener {
                continuation.resume(Unit)
            }
            val failureListener = ConsentInformation.OnConsentInfoUpdateFailureListener {
                activity.onConsentInfoFailure(it)
                continuation.resume(Unit)
            }
            // Cancelling the coroutine does not withdraw this request.
            consentHandler.requestConsentInfoUpdate(activity, params, listener, failureListener)
        }
    }
}
