/*
 * Finds the byte position for a target time by repeatedly narrowing a floor and ceiling range in
 * the input. startSegment must be called before search, because search reads currentSegment
 * without checking for null. Each search call either skips forward in the input and probes again,
 * or asks the caller to seek elsewhere. The reader callback decides, for each probe, whether the
 * range shrinks from above or below, or whether the position is found.
 */
package unnamed;

import java.io.IOException;

public class BinarySearchSeeker {
    public final SearchReader reader;
    public final int tolerance;
    public final SeekParameters seekMap;
    public SearchSegment currentSegment;

    /**
     * The floor time handed to SeekParameters is always 0, and the fifth constructor argument is
     * not used.
     */
    public BinarySearchSeeker(TimeMapper timeMapper, SearchReader searchReader, long durationUs, long unusedTime, long ceilingTime, long floorPosition, long ceilingPosition, long bytesPerFrame, int tolerance) {
        this.reader = searchReader;
        this.tolerance = tolerance;
        this.seekMap = new SeekParameters(timeMapper, durationUs, 0L, ceilingTime, floorPosition, ceilingPosition, bytesPerFrame);
    }

    /**
     * Returns 0 when the input is already at position, so reading can go on in place. Otherwise it
     * stores position in seeker and returns 1, which asks the caller to seek there first.
     */
    public static final int finishSearch(SeekInput input, long position, SeekPosition seeker) {
        if (position == input.getPosition()) {
            return 0;
        }
        seeker.position = position;
        return 1;
    }

    public final void startSegment(long position) {
        SearchSegment segment = this.currentSegment;
        // An existing segment is kept when it was started for the same position, so repeated calls
        // resume the current narrowing instead of restarting it.
        if (segment == null || segment.seekTime != position) {
            SeekParameters params = this.seekMap;
            this.currentSegment = new SearchSegment(position, params.timeMapper.toTargetTime(position), 0L, params.ceilingTime, params.floorPosition, params.ceilingPosition, params.bytesPerFrame);
        }
    }

    public final int search(SeekInput input, SeekPosition seeker) throws IOException {
        long nextPosition;
        while (true) {
            SearchSegment segment = this.currentSegment;
            segment.getClass();
            long floorPosition = segment.floorPosition;
            long ceilPosition = segment.ceilingPosition;
            nextPosition = segment.nextSearchPosition;
            // The range is close enough once it spans no more than tolerance bytes. For example,
            // floor 1000 and ceiling 1500 with tolerance 1000 finish at 1000.
            if (ceilPosition - floorPosition <= this.tolerance) {
                this.currentSegment = null;
                this.reader.onSearchFinished();
                return finishSearch(input, floorPosition, seeker);
            }
            long bytesToSkip = nextPosition - input.getPosition();
            // Too far away to skip within the input: request a seek instead
            if (bytesToSkip < 0 || bytesToSkip > 262144) {
                // This covers both a backward target and one more than 262144 bytes ahead.
                return finishSearch(input, nextPosition, seeker);
            }
            input.skip((int) bytesToSkip);
            // The peek position is reset so the reader probes from the byte just reached.
            input.resetPeek();
            SearchResult result = this.reader.search(input, segment.targetTime);
            int resultFlag = result.type;
            long resultTime = result.time;
            long resultPosition = result.position;
            // A result of -3 stops narrowing and settles on the position just probed.
            if (resultFlag == -3) {
                break;
            } else if (resultFlag == -2) {
                // A result of -2 raises the floor to the probed point and recomputes the next
                // probe between it and the unchanged ceiling.
                segment.floorTime = resultTime;
                segment.floorPosition = resultPosition;
                segment.nextSearchPosition = SearchSegment.calculateNextPosition(segment.targetTime, resultTime, segment.ceilingTime, resultPosition, segment.ceilingPosition, segment.bytesPerFrame);
            } else if (resultFlag != -1) {
                // Otherwise the reader reports an exact position. It is skipped to in place when
                // it lies within 262144 bytes ahead, so finishSearch can return 0.
                long skipLength = resultPosition - input.getPosition();
                if (skipLength >= 0 && skipLength <= 262144) {
                    input.skip((int) skipLength);
                }
                this.currentSegment = null;
                this.reader.onSearchFinished();
                return finishSearch(input, resultPosition, seeker);
            } else {
                segment.ceilingTime = resultTime;
                segment.ceilingPosition = resultPosition;
                segment.nextSearchPosition = SearchSegment.calculateNextPosition(segment.targetTime, segment.floorTime, resultTime, segment.floorPosition, resultPosition, segment.bytesPerFrame);
            }
        }
        this.currentSegment = null;
        SearchReader reader = this.reader;
        reader.onSearchFinished();
        return finishSearch(input, nextPosition, seeker);
    }
}
