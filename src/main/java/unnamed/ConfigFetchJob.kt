/*
 * Suspend block that fetches one request through the owner's remote fetcher and returns the fetch
 * result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigFetchJob(private val owner: ConfigFetcher, private val request: FetchRequest) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val fetcher: RemoteConfigFetcher = owner.fetcher
        return fetcher.fetch(request)
    }
}
