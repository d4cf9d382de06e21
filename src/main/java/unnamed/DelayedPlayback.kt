/*
 * Forwards delayMs to the receiver's F.c call, suspending the caller.
 */
package unnamed

suspend fun je.delayedPlayback(delayMs: Long) {
    F.c(delayMs)
}
