/*
 * Delegates all InputSessionScope members to the parent except startInputMethod, which runs a
 * SessionSwapBlock over sessionRef with an InterceptedSession of the interceptor, request and
 * parent.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope

class ConsentFlowCollector(
    private val parent: InputSessionScope,
    private val sessionRef: AtomicReference<ActiveSession>,
    private val interceptor: InputInterceptor
) : InputSessionScope by parent {

    // runs the intercepted session in place of the one held in sessionRef
    override suspend fun startInputMethod(request: InputMethodRequest): Nothing {
        // The Nothing return type means this never returns normally.
        coroutineScope(
            SessionSwapBlock(
                SessionInitializer(8),
                sessionRef,
                InterceptedSession(interceptor, request, parent, null),
                null
            )
        )
    }
}
