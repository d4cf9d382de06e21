/*
 * Suspend block that loads from the remote source and returns its result as is.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SourceFetchJob(private val source: RemoteSource) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return source.load()
    }
}
