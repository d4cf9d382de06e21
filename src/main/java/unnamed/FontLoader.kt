package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

/**
 * Loads the asynchronous fonts of [fonts] in order and publishes the first one that loads.
 *
 * Until then [value] holds the value passed in.
 */
class FontLoader(
    private val fonts: List<FontEntry>,
    value: Any?,
    private val fontRequest: FontRequest,
    private val fontFetcher: TypefaceLoader,
    private val onResult: (TypefaceResult) -> Unit,
    private val context: PlatformLoader
) : ValueState {
    /**
     * Holds the value passed in until an asynchronous font loads; value reads it from here.
     */
    private val resultState = StateSupport.mutable(value)

    var loading = true

    /**
     * Tries the asynchronous fonts one after another until one of them loads.
     *
     * The result is always reported through [onResult], also when loading fails or is cancelled.
     */
    suspend fun loadAll() {
        try {
            for (i in fonts.indices) {
                val font = fonts[i]
                // Only ASYNC entries are tried; entries with other strategies are skipped.
                if (font.loadingStrategy() == LoadingStrategy.ASYNC) {
                    // A null result means this font failed or timed out, so the next font is
                    // tried.
                    val result = fontFetcher.loadCached(font, context) { loadWithTimeout(font) }
                    if (result != null) {
                        resultState.value = TypefaceSynthesizer.synthesize(
                            fontRequest.synthesis,
                            result,
                            font,
                            fontRequest.weight,
                            fontRequest.style
                        )
                        // Returning still runs the finally block, so onResult receives the
                        // synthesized typeface.
                        return
                    }
                    // Suspension point between fonts, so cancellation is seen before the next load
                    // starts.
                    yield()
                }
            }
        } finally {
            // only a result of a still active coroutine may be cached
            val shouldCache = coroutineContext.isActive
            // Cleared before onResult runs, so the callback already sees loading as false.
            loading = false
            onResult(TypefaceResult(resultState.value, shouldCache))
        }
    }

    suspend fun loadWithTimeout(font: FontEntry): Any? {
        return try {
            // Each font gets at most 15 seconds; a timeout gives null.
            withTimeoutOrNull(15000L) { context.awaitLoad(font) }
        } catch (e: CancellationException) {
            // Cancellation of this coroutine is rethrown; any other CancellationException counts
            // as a failed font.
            if (!coroutineContext.isActive) {
                throw e
            }
            null
        } catch (e: Exception) {
            (coroutineContext[FontErrorHandler.Key] as FontErrorHandler?)?.report(
                IllegalStateException("Unable to load font $font", e),
                coroutineContext
            )
            // Other errors go to the FontErrorHandler in the context, if one is present.
            null
        }
    }

    override val value: Any?
        get() = resultState.value
}
