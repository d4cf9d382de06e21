package unnamed

/**
 * Toggles the grid cell under the first touch, then gives every further cell the pointer is
 * dragged over that same state until the pointer is lifted.
 */
suspend fun PointerScope.trackGridTouches(
    spec: GridCellSetter,
    cellWidth: Float,
    cellHeight: Float,
    bounds: Int,
    events: ValueState,
) {
    // Row and column of the cell under the position, or null outside the grid's 8 rows
    fun cellAt(position: PxOffset): Pair<Int, Int>? {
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

    val down = awaitDown()
    // A first touch outside the grid ends tracking unconsumed.
    var lastPos = cellAt(down.position) ?: return
    // The target state is the opposite of the first cell's, and the whole drag applies it.
    val initiallyActive = !(events.value as GridState).isActive(lastPos.first, lastPos.second)
    spec.setCell(lastPos.first, lastPos.second, initiallyActive)
    down.consume()
    while (true) {
        val change = awaitEvent().changes.firstOrNull()
        if (change == null || !change.pressed) {
            return
        }
        // Events without movement are left unconsumed.
        if (change.positionDelta(false) != PxOffset.Zero) {
            val c = cellAt(change.position)
            if (c != null) {
                // Staying in one cell changes nothing. Cells already in the target state are not
                // set again.
                if (c != lastPos) {
                    val stateAtPos = (events.value as GridState).isActive(c.first, c.second)
                    if (stateAtPos != initiallyActive) {
                        spec.setCell(c.first, c.second, initiallyActive)
                    }
                    lastPos = c
                }
            }
            change.consume()
        }
    }
}
