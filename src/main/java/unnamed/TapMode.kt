/*
 * Works out, from a take's recorded taps, whether pads were held rather than only struck, and
 * which pads are held at a given moment. Both held-pad queries sort a copy of the taps by
 * timestamp and replay the ON/OFF metadata through a per-pad collection, so input order does not
 * matter. Other metadata values are ignored.
 */
package unnamed

import sound.recorder.widget.recording.database.RecordedTap

/** How a take's taps are to be replayed. */
object TapMode {

    /**
     * True when the taps carry ON/OFF metadata, i.e. pads are held (toggled on, later off) rather
     * than only struck.
     */
    @JvmStatic
    fun isToggle(taps: List<RecordedTap>): Boolean = taps.any { it.metadata == "ON" || it.metadata == "OFF" }

    /**
     * The ON taps of the pads still held at [atMs], from the taps before it (each pad's latest
     * ON). Used to carry held pads into a range that starts at [atMs].
     */
    @JvmStatic
    fun heldAt(taps: List<RecordedTap>, atMs: Long): List<RecordedTap> {
        val held = LinkedHashMap<Int, RecordedTap>()
        for (tap in taps.sortedBy { it.timestamp }) {
            // The comparison is strict, so a tap exactly at atMs belongs to the range starting
            // there. For example, ON(pad 1)@0, OFF(pad 1)@500 with atMs 500 still returns ON(1)@0.
            if (tap.timestamp >= atMs) break
            when (tap.metadata) {
                "ON" -> held[tap.padIndex] = tap
                "OFF" -> held.remove(tap.padIndex)
            }
        }
        return held.values.toList()
    }

    /** The pads still held ON after every tap up to and including [toMs]. */
    @JvmStatic
    fun stillHeld(taps: List<RecordedTap>, toMs: Long): List<Int> {
        val held = LinkedHashSet<Int>()
        for (tap in taps.sortedBy { it.timestamp }) {
            // Unlike heldAt, a tap at exactly toMs still counts.
            if (tap.timestamp > toMs) break
            when (tap.metadata) {
                "ON" -> held.add(tap.padIndex)
                "OFF" -> held.remove(tap.padIndex)
            }
        }
        return held.toList()
    }
}
