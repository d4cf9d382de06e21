/*
 * Holds cues with their start and end times, giving both the cues active at a given time and a
 * sorted list of every boundary time. The constructor stores times in pairs at 2i and 2i+1 and
 * sorts a copy. getCues keeps cues whose window covers the time. It sorts the cues with no set
 * line using CueComparator and gives them new line numbers.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TimedCueSet implements CueSet {
    public final List cues;
    public final long[] startEndTimes;
    public final long[] sortedTimes;

    @Override
    public final ArrayList getCues(long time) {
        ArrayList list = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        for (int i = 0; i < this.cues.size(); i++) {
            long[] times = this.startEndTimes;
            int start = i * 2;
            // Windows are half-open: a cue from 1000 to 2000 is active at 1000 but not at 2000.
            if (times[start] <= time && time < times[start + 1]) {
                TimeRange timeRange = (TimeRange) this.cues.get(i);
                CueText cueText = timeRange.cue;
                // This value is negative Float.MAX_VALUE, which marks a cue with no set line.
                if (cueText.line == -3.4028235E38f) {
                    unpositioned.add(timeRange);
                } else {
                    list.add(cueText);
                }
            }
        }
        Collections.sort(unpositioned, CueComparator.INSTANCE);
        // Cues without a set line get consecutive line numbers
        for (int i = 0; i < unpositioned.size(); i++) {
            TimeRange timeRange = (TimeRange) unpositioned.get(i);
            CueText cueText = timeRange.cue;
            cueText.getClass();
            CueBuilder cueBuilder = new CueBuilder(cueText, null);
            // Unpositioned cues get lines -1, -2, -3 and so on, in comparator order.
            cueBuilder.line = -1 - i;
            cueBuilder.lineType = 1;
            list.add(cueBuilder.build());
        }
        return list;
    }

    @Override
    public final int size() {
        // There are two times per cue, so three cues give 6 times, duplicates included.
        return this.sortedTimes.length;
    }

    @Override
    public final long getSortedTime(int i) {
        ArgChecks.checkArgument(i >= 0);
        long[] times = this.sortedTimes;
        ArgChecks.checkArgument(i < times.length);
        return times[i];
    }

    public TimedCueSet(List list) {
        // The list is copied before wrapping, so later changes to the caller's list do not affect
        // the cues.
        this.cues = DesugarCollections.unmodifiableList(new ArrayList(list));
        this.startEndTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            TimeRange timeRange = (TimeRange) list.get(i);
            long[] times = this.startEndTimes;
            int start = i * 2;
            times[start] = timeRange.startTime;
            times[start + 1] = timeRange.endTime;
        }
        long[] times = this.startEndTimes;
        this.sortedTimes = Arrays.copyOf(times, times.length);
        Arrays.sort(this.sortedTimes);
    }
}
