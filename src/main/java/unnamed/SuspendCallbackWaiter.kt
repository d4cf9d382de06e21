/*
 * Suspends without ever resuming the continuation. It activates the session controller, publishes
 * an ActiveSession in the registry's current slot and registers a cancellation handler, so the
 * coroutine can leave only by cancellation.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendCallbackWaiter(private val owner: SessionOwner) {
    suspend operator fun invoke(scope: ActionScope): Any? {
        val context = scope

        suspendCancellableCoroutine<Unit> { continuation ->
            val registry = owner.sessionState

            val future = registry.controller
            future.activate()

            val coroutine = ActiveSession(registry, future)

            registry.current.set(coroutine)

            continuation.invokeOnCancellation(SessionCancelHandler(context, owner))
        }

        Unreachable.fail()

        return null
    }
}
