/*
 * A mutable Set view over a ScatterTable. add, remove, clear and retainAll are forwarded to the
 * table, and iteration goes through ChunkIterator. addAll and removeAll work on the table's arrays
 * directly. addAll places each element with findInsertIndex and links it at the end of the
 * insertion-order list kept in nodes. removeAll repeats the table's hash probing inline to find
 * each element and then removes it. Both report a change by comparing the table's size before and
 * after the loop.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashSetView extends SetWrapper implements Set, MutableSetMarker {
    public final ScatterTable backing;

    public HashSetView(ScatterTable scatterTable) {
        super(scatterTable);
        // getClass() serves as a null check, so a null table fails here with NullPointerException.
        scatterTable.getClass();
        this.backing = scatterTable;
    }

    @Override
    public final boolean add(Object obj) {
        return this.backing.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        Iterable<?> iterable = collection;
        ScatterTable scatterTable = this.backing;
        scatterTable.getClass();
        int size = scatterTable.size;
        for (Object obj : iterable) {
            int index = scatterTable.findInsertIndex(obj);
            scatterTable.elements[index] = obj;
            // Each nodes entry packs the previous index into bits 0–30 and the next index into
            // bits 31–61, with Integer.MAX_VALUE meaning none. The new node gets prev = tail and
            // next = none.
            long[] nodes = scatterTable.nodes;
            int tail = scatterTable.tail;
            // link the new node after the current tail
            nodes[index] = (tail & 0x7fffffffL) | 0x3fffffff80000000L;
            // If the list already had a tail, only the old tail's next field is rewritten to point
            // at index, and its prev bits and top two bits are kept.
            if (tail != Integer.MAX_VALUE) {
                nodes[tail] = ((0x7fffffffL & index) << 31) | (nodes[tail] & 0xc00000007fffffffL);
            }
            scatterTable.tail = index;
            // A head of Integer.MAX_VALUE means the list was empty, so the first inserted node
            // also becomes the head.
            if (scatterTable.head == Integer.MAX_VALUE) {
                scatterTable.head = index;
            }
        }
        // findInsertIndex is the only step here that can change size, so an equal size means
        // nothing new was added.
        return size != scatterTable.size;
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final Iterator iterator() {
        return new ChunkIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.backing.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        collection.getClass();
        Iterable<?> iterable = (Iterable) collection;
        ScatterTable scatterTable = this.backing;
        scatterTable.getClass();
        int size = scatterTable.size;
        Iterator<?> iterator = iterable.iterator();
        nextElement:
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            // The hash is scrambled by a multiply and a xor-shift. A null element hashes as 0.
            int hashCode = (obj != null ? obj.hashCode() : 0) * -862048943;
            int hash = hashCode ^ (hashCode << 16);
            // The low 7 bits are compared against the control bytes. The remaining bits, masked
            // with capacity, pick the first group to probe.
            int h2 = hash & 127;
            int capacity = scatterTable.capacity;
            int probeOffset = (hash >>> 7) & capacity;
            int probeIndex = 0;
            while (true) {
                long[] metadata = scatterTable.metadata;
                // Eight control bytes are read starting at byte probeOffset, and the read can span
                // two longs. For example, probeOffset 10 gives slot 1 and shift 16, so the group
                // is metadata[1]>>>16 joined with the low 16 bits of metadata[2]. When shift is 0
                // the mask removes the metadata[slot+1] term, because Java treats a shift by 64 as
                // a shift by 0.
                int slot = probeOffset >> 3;
                int shift = (probeOffset & 7) << 3;
                // the 8 control bytes of the group starting at probeOffset
                long group = ((metadata[slot + 1] << (64 - shift)) & (-(long) shift >> 63)) | (metadata[slot] >>> shift);
                // h2 is copied into all eight bytes, so after the xor every byte whose control
                // byte equals h2 becomes zero.
                long match = (h2 * 72340172838076673L) ^ group;
                // This standard zero-byte test sets bit 7 of each zero byte. It can also flag
                // bytes that are not zero, which is why every candidate is checked for equality
                // below.
                long candidates = ~match & (match - 72340172838076673L) & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (candidates != 0L) {
                        // The lowest flagged bit, divided by 8, gives the byte's position inside
                        // the group. Adding probeOffset and masking with capacity gives the table
                        // index.
                        index = ((Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset) & capacity;
                        if (!Intrinsics.areEqual(scatterTable.elements[index], obj)) {
                            // Clears the lowest flagged bit so that the next candidate in this
                            // group is tried.
                            candidates &= candidates - 1L;
                            continue;
                        }
                    } else {
                        // no empty slot in this group, so keep probing
                        if ((group & (~group << 6) & 0x8080808080808080L) == 0L) {
                            // Each step moves 8 more bytes than the step before. From a start of 5
                            // the probe visits 13, 29, 53 and so on, each wrapped by capacity.
                            probeIndex += 8;
                            probeOffset = (probeOffset + probeIndex) & capacity;
                            break;
                        }
                        // The group contains a byte with bit 7 set and bit 1 clear, which is the
                        // empty-slot test, so the element is not present and nothing is removed.
                        index = -1;
                    }
                    if (index >= 0) {
                        scatterTable.removeElementAt(index);
                    }
                    continue nextElement;
                }
            }
        }
        return size != scatterTable.size;
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        collection.getClass();
        return this.backing.retainAll(collection);
    }
}
