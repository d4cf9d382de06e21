package unnamed

// Visits every occupied slot of the table, one control word per group of 8 slots
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> scanSlots(table: SlotTable, visitor: SlotVisitor<T>) {
    val storage = table.storage
    val values = storage.values as Array<T>
    val controls = storage.controls
    // Groups run from 0 to size - 2, so a table with fewer than two control words has nothing to
    // visit.
    val lastGroup = controls.size - 2
    if (lastGroup < 0) return

    val allEmpty = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080
    var iteration = 0

    while (true) {
        val iterationOffset = iteration shl 3
        val controlWord = controls[iteration]
        // Skips the group when every byte has its high bit set and its low bit clear. Shifting the
        // inverse left by 7 lines each byte's low bit up with its high bit.
        val inverted = controlWord.inv() shl 7
        if (inverted and controlWord and allEmpty != allEmpty) {
            // This is 8 for every group but the last, which gets 7, because the inverse of
            // (iteration - lastGroup) is negative only there.
            val bitCount = 8 - ((iteration - lastGroup).inv() ushr 31)
            for (i in 0 until bitCount) {
                val controlValue = controlWord ushr (i shl 3) and 0xFFL
                // a control byte below 0x80 marks an occupied slot
                val isNotEmpty = controlValue < 128
                if (isNotEmpty) {
                    val value = values[iterationOffset + i]
                    visitor.visit(value)
                }
            }
            if (bitCount != 8) return
        }
        if (iteration == lastGroup) return
        iteration++
    }
}
