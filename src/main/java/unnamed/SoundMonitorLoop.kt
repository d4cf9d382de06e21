package unnamed

import androidx.compose.runtime.withFrameNanos
import taiko.virtual.instrument.SoundPlayUtils

class SoundMonitorLoop(
    private val enabledState: ValueHolder,
    private val sink: LevelSink
) {
    suspend fun run() {
        val isEnabled = enabledState.value

        if (isEnabled) {
            SoundPlayUtils.seqStart()
        } else {
            SoundPlayUtils.seqStop()
        }

        while (enabledState.value) {
            // Polls the sequence step once per frame while enabled.
            withFrameNanos { }
            val step = SoundPlayUtils.currentSeqStep()
            sink.setStep(step)
        }

        // -1 marks that no step is active once monitoring stops.
        sink.setStep(-1)
    }
}
