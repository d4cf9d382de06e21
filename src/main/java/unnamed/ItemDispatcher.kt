/*
 * Sends one press event to the node's emitter, if it has one.
 */
package unnamed

class ItemDispatcher(
    val node: InteractionNode,
    val event: PressEvent,
) {
    suspend fun run() {
        node.emitter?.emit(event)
    }
}
