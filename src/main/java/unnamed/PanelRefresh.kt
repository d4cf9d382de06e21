/*
 * Refresh callback that redraws the panel through applyTheme.
 */
package unnamed

import sound.recorder.widget.recording.InstrumentControlPanel

/**
 * Told when the taps of a replay have all played (RecordingTask kind 5, kind 14): the panel's
 * buttons are drawn again for its current state.
 */
class PanelRefresh(private val panel: InstrumentControlPanel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 14 calls applyTheme; any other kind returns without change.
        when (kind) {
            14 -> panel.applyTheme()
        }
    }
}
