package unnamed

class IndexedDispatchLoop(
    private val table: EntryTable
) {
    suspend fun SequenceScope<Any?>.dispatch() {
        val state = table.entries
        val values = state.elements
        val keys = state.links

        var index = state.head
        // Int.MAX_VALUE ends the chain. Entries are yielded in link order, not array order.
        while (index != Int.MAX_VALUE) {
            // Bits 31..61 of a link hold the index of the following entry.
            val nextIndex = ((keys[index] shr 31) and 0x7fffffffL).toInt()
            val value = values[index]
            yield(value)
            index = nextIndex
        }
    }
}
