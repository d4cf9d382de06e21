/*
 * Prepares a take's taps for storage so that replay never leaves a pad sounding. Taps after the
 * end are trimmed and the rest are ordered by time. A closing OFF tap is then appended for every
 * pad left ON.
 */
package unnamed

import sound.recorder.widget.recording.database.RecordedTap

/** Tidies the taps of a finished take before it is kept. */
object TapNormalizer {

    /**
     * Drops taps after [endMs], sorts the rest by time and closes every pad still held ON with an
     * OFF at [endMs], so no note hangs on replay. [taps] and [endMs] must use the same clock.
     * For example ON(pad 2) at 100 and end 900 gives ON(2)@100, OFF(2)@900.
     */
    @JvmStatic
    fun normalize(taps: List<RecordedTap>, endMs: Long): List<RecordedTap> {
        val kept = taps.filter { it.timestamp <= endMs }.sortedBy { it.timestamp }
        val held = LinkedHashSet<Int>()
        for (tap in kept) {
            when (tap.metadata) {
                "ON" -> held.add(tap.padIndex)
                "OFF" -> held.remove(tap.padIndex)
            }
        }
        if (held.isEmpty()) return kept
        // The appended OFFs sit at endMs, which no kept tap exceeds, so the result stays
        // time-ordered.
        return kept + held.map { RecordedTap(it, endMs, "OFF") }
    }
}
