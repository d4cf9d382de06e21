/*
 * Invokes the receiver suspend function with the collector and result.c.
 */
package unnamed

suspend fun (suspend (bo4, w54) -> Unit).flowCollectRunner(collector: bo4, result: ik4) {
    val value = result.c
    this(collector, value)
}
