/*
 * Maps a flat index onto consecutive intervals appended end to end, where each interval records
 * its start index, length and content. Lookups cache the last segment found, so runs of nearby
 * indexes skip the search.
 */
package unnamed;

public final class SegmentList {
    public final ObjectVector segments = new ObjectVector(new Interval[16], 0);

    public int size = 0;
    public Interval lastSegment;

    public final void append(int size, IntervalContent list) {
        if (size < 0) {
            Preconditions2.throwIllegalArgument("size should be >=0");
        }
        // Zero-length content adds no segment, so no stored interval is ever empty.
        if (size == 0) return;
        // Each new segment starts at the running total: appending 3 and then 5 gives [0,3) and
        // [3,8), with size 8.
        Interval segment = new Interval(this.size, size, list);
        this.size += size;
        this.segments.add(segment);
    }

    public final Interval findSegment(int index) {
        if (index < 0 || index >= size) {
            Preconditions2.throwIndexOutOfBounds("Index " + index + ", size " + size);
        }
        Interval lastSegment = this.lastSegment;
        if (lastSegment != null) {
            // A cache hit requires startIndex <= index < startIndex + size; for example, index 4
            // hits [3,8).
            if (index < lastSegment.size + lastSegment.startIndex && lastSegment.startIndex <= index) return lastSegment;
        }
        // On a miss, the vector search picks the segment, and that segment becomes the new cache.
        int i = VectorSearch.indexOf(index, segments);
        return this.lastSegment = (Interval) segments.content[i];
    }
}
