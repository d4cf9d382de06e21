/*
 * State machine that finds an Ogg stream's total granule count and seeks within it by granule.
 * read returns a byte position to move the input to, -1 when idle, or a negative value once a seek
 * lands. State 0 records where the first page starts and jumps near the end; state 1 scans the
 * final pages for the last granule; startSeek sets state 2, a bisection over byte ranges; state 3
 * steps page by page to the target; state 4 means nothing is pending.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggSeeker implements SeekMap {

    public final StreamReader streamReader;

    public final PageHeader pageHeader;

    public final long startPosition;

    public final long endPosition;

    /**
     * Granule of the last page; while it is 0, createSeekMap returns null.
     */
    public long totalGranules;

    public int state;

    public long targetGranule;

    /**
     * Bisection bounds: the low side lies just after a page well before the target, the high side
     * at a page past it.
     */
    public long highPosition;

    public long lowPosition;

    public long highGranule;

    public long lowGranule;

    public long firstPageStart;

    public OggSeeker(StreamReader streamReader, long startPosition, long endPosition, long streamLength, long granulePosition, boolean isEos) {
        ArgChecks.checkArgument(startPosition >= 0 && endPosition > startPosition);
        this.streamReader = streamReader;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        // When the range covers the whole stream length or isEos is set, the given granule is
        // taken as the total and the end scan is skipped.
        if (streamLength == endPosition - startPosition || isEos) {
            this.totalGranules = granulePosition;
            this.state = 4;
        } else {
            this.state = 0;
        }
        this.pageHeader = new PageHeader();
    }

    @Override
    public final long read(ExtractorInput extractorInput) throws IOException {
        int currentState = this.state;
        long end = this.endPosition;
        PageHeader pageHeader = this.pageHeader;
        if (currentState != 0) {
            if (currentState != 1) {
                if (currentState == 2) {
                    long low = this.lowPosition;
                    long high = this.highPosition;
                    long nextPosition = -1;
                    if (low != high) {
                        long position = extractorInput.getPosition();
                        if (pageHeader.skipToNextPage(extractorInput, high)) {
                            pageHeader.populate(extractorInput, false);
                            extractorInput.resetPeekPosition();
                            long target = this.targetGranule;
                            long granule = pageHeader.granulePosition;
                            long granuleDistance = target - granule;
                            int pageSize = pageHeader.headerSize + pageHeader.bodySize;
                            // A page 0 to 71999 granules before the target is close enough:
                            // bisection stops and the state 3 scan takes over.
                            if (granuleDistance >= 0 && granuleDistance < 72000) {
                            } else {
                                // A page past the target lowers the high bound to where this read
                                // began; otherwise the low bound moves to just after this page.
                                if (granuleDistance < 0) {
                                    this.highPosition = position;
                                    this.highGranule = granule;
                                } else {
                                    this.lowPosition = extractorInput.getPosition() + ((long) pageSize);
                                    this.lowGranule = granule;
                                }
                                long highPos = this.highPosition;
                                long lowPos = this.lowPosition;
                                // With under 100000 bytes left the range collapses to its low end;
                                // the next read then finds low equal to high and switches to state
                                // 3.
                                if (highPos - lowPos < 100000) {
                                    this.highPosition = lowPos;
                                    nextPosition = lowPos;
                                } else {
                                    long offset = (long) pageSize;
                                    if (granuleDistance <= 0) {
                                        offset *= 2;
                                    }
                                    long estimateBase = extractorInput.getPosition() - offset;
                                    long rangeLow = this.lowPosition;
                                    long rangeHigh = this.highPosition;
                                    // interpolate the byte position from the granule distance
                                    long estimate = ((granuleDistance * (rangeHigh - rangeLow)) / (this.highGranule - this.lowGranule)) + estimateBase;
                                    String deviceInfo = HandlerFactory.DEVICE_INFO;
                                    nextPosition = Math.max(rangeLow, Math.min(estimate, rangeHigh - 1));
                                }
                            }
                        } else {
                            // No page before the high bound: retry from the low bound, unless the
                            // input is already there, which is reported as malformed.
                            nextPosition = this.lowPosition;
                            if (nextPosition == position) {
                                ParseErrors.reportMalformed("No ogg page can be found.");
                                return 0;
                            }
                        }
                    }
                    if (nextPosition != -1) {
                        return nextPosition;
                    }
                    this.state = 3;
                } else if (currentState != 3) {
                    return -1;
                }
                // Skips whole pages that end at or before the target, recording each as the new
                // low; the first page past it ends the seek.
                while (true) {
                    pageHeader.skipToNextPage(extractorInput, -1);
                    pageHeader.populate(extractorInput, false);
                    if (pageHeader.granulePosition <= this.targetGranule) {
                        extractorInput.skipFully(pageHeader.headerSize + pageHeader.bodySize);
                        this.lowPosition = extractorInput.getPosition();
                        this.lowGranule = pageHeader.granulePosition;
                    } else {
                        extractorInput.resetPeekPosition();
                        this.state = 4;
                        // The result is the negated low granule minus 2, e.g. granule 480 returns
                        // -482.
                        return -(this.lowGranule + 2);
                    }
                }
            }
        } else {
            long start = extractorInput.getPosition();
            this.firstPageStart = start;
            this.state = 1;
            // Jumps 65307 bytes before the end so the scan covers only the stream's tail; if that
            // point is not past the current position, the scan starts where the input already is.
            long probePosition = end - 65307;
            if (probePosition > start) {
                return probePosition;
            }
        }
        pageHeader.type = 0;
        pageHeader.granulePosition = 0;
        pageHeader.pageSegmentCount = 0;
        pageHeader.headerSize = 0;
        pageHeader.bodySize = 0;
        if (pageHeader.skipToNextPage(extractorInput, -1)) {
            pageHeader.populate(extractorInput, false);
            extractorInput.skipFully(pageHeader.headerSize + pageHeader.bodySize);
            long lastGranule = pageHeader.granulePosition;
            // Pages are skipped until one has type bit 4, no page follows, the end bound is
            // reached or a header fails to parse; the last granule read becomes the total.
            while ((pageHeader.type & 4) != 4 && pageHeader.skipToNextPage(extractorInput, -1) && extractorInput.getPosition() < end && pageHeader.populate(extractorInput, true)) {
                int size = pageHeader.headerSize + pageHeader.bodySize;
                try {
                    extractorInput.skipFully(size);
                } catch (EOFException eof) {
                    break;
                }
                lastGranule = pageHeader.granulePosition;
            }
            this.totalGranules = lastGranule;
            this.state = 4;
            // Returns the first page's start so that reading resumes there after the scan.
            return this.firstPageStart;
        }
        ParseErrors.reportEndOfInput();
        return 0;
    }

    @Override
    public final SeekResult createSeekMap() {
        if (this.totalGranules != 0) {
            return new OggSeekResult(this, null);
        }
        return null;
    }

    @Override
    public final void startSeek(long granule) {
        long lastGranule = this.totalGranules - 1;
        String deviceInfo = HandlerFactory.DEVICE_INFO;
        // Clamps the target to [0, totalGranules - 1]; e.g. with 1000 total, a request for 5000
        // becomes 999.
        this.targetGranule = Math.max(0, Math.min(granule, lastGranule));
        this.state = 2;
        // Bisection starts over the full byte range and the granule range from 0 to the total.
        this.lowPosition = this.startPosition;
        this.highPosition = this.endPosition;
        this.lowGranule = 0;
        this.highGranule = this.totalGranules;
    }
}
