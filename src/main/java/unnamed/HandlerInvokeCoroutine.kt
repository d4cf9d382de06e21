/*
 * Runs the node's block on the node when it has one, and otherwise hands the node to its
 * PointerInputEventHandler.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

private suspend fun invokePointerInputEventHandler(
    node: PointerInputScopeImpl,
) {
    val block = node.block
    if (block != null) {
        block(node)
    } else {
        val handler: PointerInputEventHandler = node.pointerInputEventHandler
        handler.invoke(node)
    }
}
