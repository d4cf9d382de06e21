/*
 * Passes an envelope's value to a suspending delegate and returns the delegate's result.
 */
package unnamed

private suspend fun invokeDelegate(
    delegate: suspend (Any?) -> Any?,
    e: Envelope,
): Any? = e.value.let { delegate(it) }
