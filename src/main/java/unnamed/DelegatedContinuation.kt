/*
 * Suspending helper that runs loadAll on the given loader and returns when it completes.
 */
package unnamed

internal suspend fun delegatedLoad(loader: FontLoader) {
    loader.loadAll()
}
