/*
 * Calls the receiver suspend lambda and drops its return value.
 */
package unnamed

suspend fun (suspend () -> Any?).invokerCoroutine() {
    this()
}
