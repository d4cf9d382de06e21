/*
 * Starts or stops the sound sequencer from the enabled state, then writes the current step to the
 * sink each frame while enabled.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import taiko.virtual.instrument.SoundPlayUtils

class SoundMonitorLoop(
    private val enabledState: State<Boolean>,
    private val sink: MutableIntState
) {
    suspend fun run() {
        val isEnabled = enabledState.value

        if (isEnabled) {
            SoundPlayUtils.INSTANCE.seqStart()
        } else {
            SoundPlayUtils.INSTANCE.seqStop()
        }

        while (enabledState.value) {
            withFrameNanos { }
            val step = SoundPlayUtils.INSTANCE.currentSeqStep()
            sink.intValue = step
        }

        // -1 is written once the enabled state turns false, and also when it was false from the
        // start.
        sink.intValue = -1
    }
}
