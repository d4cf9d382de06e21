/*
 * Combines the seek tables of several tracks into one index that is always seekable, never live
 * and has a fixed duration. For a requested time it asks each track for its seek points and
 * returns the result whose first point has the smallest offset.
 */
package unnamed;

import j$.util.Objects;

public final class CompositeSeekMap implements SeekIndex {
    public final SeekSource sources;
    public final long durationUs;

    public CompositeSeekMap(SeekSource source, long durationUs) {
        Objects.requireNonNull(source);
        this.sources = source;
        this.durationUs = durationUs;
    }

    @Override  // unnamed.SeekIndex
    public final SeekResult getSeekPoints(long timeUs) {
        SeekSource source = this.sources;
        // The source must hold at least one track, since the first is read without a check.
        SeekResult best = source.tracks[0].seekPointsAt(timeUs);
        for(int index = 1; true; ++index) {
            TrackSeeker[] tracks = source.tracks;
            if(index >= tracks.length) {
                break;
            }
            SeekResult candidate = tracks[index].seekPointsAt(timeUs);
            // Keep the result whose first seek point lies earliest
            if(candidate.first.offset < best.first.offset) {
                // Ties keep the earlier track because the comparison is strict, e.g. offsets 40
                // and 40 leave track 0 chosen.
                best = candidate;
            }
        }
        return best;
    }

    @Override  // unnamed.SeekIndex
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override  // unnamed.SeekIndex
    public final boolean isSeekable() {
        return true;
    }

    @Override  // unnamed.SeekIndex
    public final boolean isLive() {
        return false;
    }
}
