/*
 * Calls the wrapped suspend delegate and returns its result unchanged.
 */
package unnamed

class ForwardingJob(private val delegate: suspend () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return delegate()
    }
}
