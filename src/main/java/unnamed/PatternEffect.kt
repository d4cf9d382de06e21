/*
 * Coroutine effect that turns a Pattern2 into the flat cell array and row samples that
 * SoundPlayUtils sequences.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import taiko.virtual.instrument.SoundPlayUtils

/**
 * The studio's effect keyed on the current pattern: hands it to the native sequencer, one row per
 * sample (row r plays pattern.sounds[r]) and a cell per step, row after row, at pattern.bpm.
 */
class PatternEffect(private val pattern: Pattern2, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val steps = pattern.steps
        // The cell for row r and step s sits at r * steps + s; with 16 steps, row 2 step 5 is
        // index 37. Cells start at 0, so steps past masks.size() stay silent.
        val cells = IntArray(PatternStore.TRACK_COUNT * steps)
        for (row in 0 until PatternStore.TRACK_COUNT) {
            for (step in 0 until steps) {
                if (pattern.isSet(row, step)) cells[row * steps + step] = 1
            }
        }
        // The pattern and tempo are sent before the row samples. One setSeqRowSample call is made
        // per entry of sounds, with the entry's index as its row.
        SoundPlayUtils.INSTANCE.setSeqPattern(cells, steps, pattern.bpm)
        pattern.sounds.forEachIndexed { row, sound -> SoundPlayUtils.INSTANCE.setSeqRowSample(row, sound) }
    }
}
