/*
 * Animates from offset 0 and passes progress to onFinished; isFinished is set only on normal
 * completion, while isRunning is cleared in every case.
 */
package unnamed

suspend fun timerStartJob(viewModel: ViewModel, config: Source2, onFinished: TimerCallback) {
    try {
        viewModel.holder.animateTo(initialOffset = 0f, source = config) { progress ->
            onFinished(progress, viewModel)
        }
        viewModel.isFinished.value = true
    } finally {
        viewModel.isRunning.value = false
    }
}
