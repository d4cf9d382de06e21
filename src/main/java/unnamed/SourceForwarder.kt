package unnamed

/**
 * Forwards this source into [sink].
 */
suspend fun SourceBase.forwardSource(sink: Sink) {
    (this as ForwardingSource).forwardTo(sink)
}
