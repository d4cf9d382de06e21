/*
 * Runs elapsed time through the pipeline's pre, main and post stages.
 */
package unnamed

class TimeOffsetCalculator(val pipeline: OffsetPipeline) {
    suspend fun calculate(elapsedNanos: TimeOffset): TimeOffset {
        val adjusted = elapsedNanos + pipeline.dispatcher.preProcess(elapsedNanos)
        val left = pipeline.process(adjusted)
        val post = pipeline.dispatcher.postProcess(adjusted + left, left)
        // The pre-offset only shifts the stage inputs and is not itself in the result.
        return elapsedNanos + (left + post)
    }
}
