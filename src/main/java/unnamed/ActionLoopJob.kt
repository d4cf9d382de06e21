/*
 * Receives queued messages one at a time and passes each to the actor's current consumeMessage,
 * decrementing the shared pending counter after every one.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ActionLoopJob(private val actor: MessageActor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Entering with no pending message fails the check.
        check(actor.remainingMessages.counter.get() > 0)
        // keeps consuming queued messages until the pending count drops to zero
        do {
            actor.scope.coroutineContext.ensureActive()
            val consumeMessage = actor.consumeMessage
            consumeMessage(actor.messageQueue.receive())
        } while (actor.remainingMessages.counter.decrementAndGet() != 0)
    }
}
