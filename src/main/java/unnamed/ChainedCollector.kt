package unnamed

class ChainedCollector(
    val holder : AudioFormatHolder,
    val scope : WorkScope,
    val controller : ChatController,
    val downstream : Callback,
) : Callback {

    // Cancels and waits for the previous job before launching a new one for this value
    override suspend fun emit(value: Any?) {
        val running = this.holder.flow as RunningJob?
        if (running != null) {
            running.cancel(ChainCancellation())
            running.join()
        }

        // Replacing holder.flow each time keeps at most one ChainedEmitTask running for this
        // holder.
        this.holder.flow = Checks.launch(
            this.scope,
            null,
            LaunchMode.UNDISPATCHED,
            ChainedEmitTask(
                this.controller,
                this.downstream,
                value,
                null,
            ),
            1,
        )
    }
}
