package unnamed

/**
 * Yields the element of every occupied slot of the backing table, in slot order.
 */
internal fun ScatterMapCollector.collectScatterMap(): Sequence<Any?> = sequence {
    val source = backing
    val values = source.elements
    val keys = source.metadata
    // Metadata shorter than two words yields nothing.
    val lastIndex = keys.size - 2
    if (lastIndex < 0) {
        return@sequence
    }
    for (i in 0..lastIndex) {
        var slot = keys[i]
        // -9187201950435737472L is 0x8080808080808080: the group holds no full slot when all bits match
        if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
            // the last group may hold fewer than 8 slots
            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
            // Groups before lastIndex scan 8 slots; the group at lastIndex scans 7.
            for (slotOffset in 0 until slotCount) {
                // A low byte under 128 marks a full slot.
                if ((slot and 0xFFL) < 128L) {
                    // Each word covers 8 slots, so group 2, offset 3 is element 19.
                    val index = (i shl 3) + slotOffset
                    yield(values[index])
                }
                slot = slot shr 8
            }
            if (slotCount != 8) {
                return@sequence
            }
        }
    }
}
