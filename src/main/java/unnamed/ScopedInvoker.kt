/*
 * Emits the held event through the source, cast to EventSourceImpl.
 */
package unnamed

class ScopedInvoker(private val service: EventSource, private val delegate: SourceEvent) {
    suspend operator fun invoke() {
        val impl = service as EventSourceImpl
        impl.emit(delegate)
    }
}
