package unnamed

class StateRefreshJob(
    val holder: StateHolder<PressEvent?>,
    val delayMillis: Long,
    val onChange: InteractionEmitter?,
) {
    suspend fun run() {
        // End the press still held before starting a new one.
        val current = holder.value
        if (current != null) {
            val end = PressEndEvent(current)
            onChange?.emit(end)
            holder.value = null
        }
        val press = PressEvent(delayMillis)
        onChange?.emit(press)
        // The holder is set even when onChange is null, so the next run still ends this press.
        holder.value = press
    }
}
