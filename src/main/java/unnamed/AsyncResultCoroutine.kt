/*
 * Suspending extension that passes a nullable request straight to load.
 */
package unnamed

private suspend fun AsyncLoader.asyncResult(value: LoadRequest?) {
    load(value)
}
