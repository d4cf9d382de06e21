/*
 * Coroutine effect that hands the playing flag and the step holder to SoundMonitorLoop.
 */
package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The studio's effect keyed on playing: starts or stops the sequencer and, while playing, follows
 * its step into currentStep (SoundMonitorLoop).
 */
class PlayEffect(
    private val playing: State<Boolean>,
    private val currentStep: MutableIntState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each invocation builds a fresh loop over the same two state holders and returns when its
        // run() returns.
        SoundMonitorLoop(playing, currentStep).run()
    }
}
