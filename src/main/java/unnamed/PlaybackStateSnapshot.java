/*
 * Mutable record of one playback state, either filled with placeholder defaults or copied field by
 * field from a PlaybackStateBuilder.
 */
package unnamed;

public final class PlaybackStateSnapshot {
    public int index;
    public long offset;
    public long size;
    public long startTimeUs;
    public long endTimeUs;
    public int flags;
    public boolean enabled;
    public int selectedIndex;
    public int type;
    public FormatInfo format;
    public StateEntry[] entries;
    public int count;
    public ValueHolder primary;
    public ValueHolder secondary;

    /**
     * The copy is shallow: format, the entries array and both holders are shared with the builder,
     * so later changes to them show in both objects.
     */
    public PlaybackStateSnapshot(PlaybackStateBuilder source, byte[] marker) {
        type = source.type;
        index = source.index;
        offset = source.offset;
        size = source.size;
        startTimeUs = source.startTimeUs;
        endTimeUs = source.endTimeUs;
        format = source.format;
        flags = source.flags;
        entries = source.entries;
        count = source.count;
        primary = source.primary;
        secondary = source.secondary;
        enabled = source.enabled;
        selectedIndex = source.selectedIndex;
    }

    /**
     * Defaults are -1 for index, offset, size and selectedIndex, Long.MIN_VALUE + 1 for both
     * times, flags 0 and enabled true.
     */
    public PlaybackStateSnapshot() {
        index = -1;
        offset = -1L;
        size = -1L;
        startTimeUs = -9223372036854775807L;
        endTimeUs = -9223372036854775807L;
        flags = 0;
        enabled = true;
        selectedIndex = -1;
    }
}
