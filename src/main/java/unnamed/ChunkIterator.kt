/*
 * Walks the backing's elements in link order, starting at head and following each slot's stored
 * next index. It records the slot of the element just yielded, so remove can drop it through the
 * backing's removeAt.
 */
package unnamed

internal class ChunkIterator<T>(private val source: HashSetView<T>) : MutableIterator<T> {
    
    private val sequence = iterator {
        val backing = source.backing
        val links = backing.links
        var nodeIndex = backing.head
        while (nodeIndex != Int.MAX_VALUE) {
            // The next slot index is read from bits 31 to 61 of the link word, and Int.MAX_VALUE
            // ends the chain.
            val nextIndex = (links[nodeIndex] shr 31 and 0x7FFFFFFFL).toInt()
            index = nodeIndex
            val element = @Suppress("UNCHECKED_CAST") (source.backing.elements[nodeIndex] as T)
            yield(element)
            nodeIndex = nextIndex
        }
    }
    
    private var index = -1
    
    override fun hasNext(): Boolean = sequence.hasNext()
    override fun next(): T = sequence.next()
    
    override fun remove() {
        val idx = index
        if (idx == -1) return
        source.backing.removeAt(idx)
        // Resetting to -1 makes a second remove without a fresh next do nothing.
        index = -1
    }
}
