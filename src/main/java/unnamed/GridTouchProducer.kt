package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange

/**
 * Toggles the grid cell under the first touch, then gives every further cell the pointer is
 * dragged over that same state until the pointer is lifted.
 */
suspend fun AwaitPointerEventScope.trackGridTouches(
    spec: (Int, Int) -> Unit,
    cellWidth: Float,
    cellHeight: Float,
    bounds: Int,
    events: State<*>,
) {
    // Row and column of the cell under the position, or null outside the grid's 8 rows
    fun cellAt(position: Offset): Pair<Int, Int>? {
        val fx = position.x / cellWidth
        val fy = position.y / cellHeight
        val cx = fx.toInt()
        val cy = fy.toInt()
        // toInt truncates toward zero. With cellWidth 40, x 95 gives column 2, and x -20 also maps
        // to column 0.
        if (cx in 0 until bounds && cy in 0 until 8) {
            return Pair(cy, cx)
        }
        return null
    }

    val down = awaitFirstDown()
    // A first touch outside the grid ends tracking unconsumed.
    var lastPos = cellAt(down.position) ?: return
    // The target state is the opposite of the first cell's, and the whole drag applies it.
    val initiallyActive = !(events.value as Pattern2).isSet(lastPos.first, lastPos.second)
    spec(lastPos.first, lastPos.second)
    down.consume()
    while (true) {
        val change = awaitPointerEvent().changes.firstOrNull()
        if (change == null || !change.pressed) {
            return
        }
        // Events without movement are left unconsumed.
        if (change.positionChange() != Offset.Zero) {
            val c = cellAt(change.position)
            if (c != null) {
                // Staying in one cell changes nothing. Cells already in the target state are not
                // set again.
                if (c != lastPos) {
                    val stateAtPos = (events.value as Pattern2).isSet(c.first, c.second)
                    if (stateAtPos != initiallyActive) {
                        spec(c.first, c.second)
                    }
                    lastPos = c
                }
            }
            change.consume()
        }
    }
}
