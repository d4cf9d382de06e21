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
}
