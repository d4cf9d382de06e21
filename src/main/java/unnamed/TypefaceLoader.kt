/*
 * Stores font load results per font and loader cacheKey, with every access guarded by one lock.
 * Non-null results go into the cache and null results into the pending-load map. Lookups check the
 * cache first, then the map. runCached returns a stored result when one exists, and otherwise runs
 * the block outside the lock and stores what it returns.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.PlatformFontLoader

public class TypefaceLoader {

    private val cache: TypefaceCache<CacheKey, Result> = TypefaceCache(16)
    private val pendingLoads: PendingLoadMap<CacheKey, Result> = createPendingLoads()
    private val lock: SyncLock = SyncLock()

    public fun put(font: Font, platformFontLoader: PlatformFontLoader, result: Any?) {
        // Because the loader's cacheKey is part of the key, the same font under different loaders
        // is stored separately.
        val key = CacheKey(font, platformFontLoader.cacheKey)
        synchronized(lock) {
            if (result == null) {
                pendingLoads.put(key, Result.of(null))
            } else {
                cache.put(key, Result.of(result))
            }
        }
    }

    public fun get(font: Font, platformFontLoader: PlatformFontLoader): Result? {
        val key = CacheKey(font, platformFontLoader.cacheKey)
        return synchronized(lock) {
            cache.get(key) ?: pendingLoads.get(key)
        }
    }

    public suspend fun runCached(
        font: Font,
        platformFontLoader: PlatformFontLoader,
        block: suspend () -> Any?
    ): Any? {
        val key = CacheKey(font, platformFontLoader.cacheKey)
        synchronized(lock) {
            // A stored Result wrapping null is still non-null here, so it counts as a hit and
            // returns null without rerunning the block.
            val priorResult = cache.get(key) ?: pendingLoads.get(key)
            if (priorResult != null) {
                return priorResult.value
            }
        }
        // The lock is not held while the block suspends, so concurrent misses for one key may each
        // run the block and each store its result.
        val result = block()
        synchronized(lock) {
            if (result == null) {
                pendingLoads.put(key, Result.of(null))
            } else {
                cache.put(key, Result.of(result))
            }
        }
        return result
    }

    public class Result private constructor(value: Any?) {

        public val value: Any?

        init {
            this.value = value
        }

        override fun equals(other: Any?): Boolean {
            // Equality and hash depend only on the wrapped value, so two wrappers of null are
            // equal.
            return other is Result && this.value == other.value
        }

        override fun hashCode(): Int {
            return if (this.value != null) this.value.hashCode() else 0
        }

        override fun toString(): String {
            return "AsyncTypefaceResult(result=" + this.value + ")"
        }

        public companion object {

            @JvmStatic
            public fun of(result: Any?): Result {
                return Result(result)
            }
        }
    }

    public class CacheKey(font: Font, loaderKey: Any?) {

        public val font: Font

        public val loaderKey: Any?

        init {
            this.font = font
            this.loaderKey = loaderKey
        }

        /**
         * Keys match only when both the font and the loader key are equal, the same two fields
         * hashCode combines.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else {
                if (other !is CacheKey) {
                    return false
                } else {
                    if (this.font != other.font) {
                        return false
                    } else {
                        if (this.loaderKey != other.loaderKey) {
                            return false
                        } else {
                            return true
                        }
                    }
                }
            }
        }

        public override fun hashCode(): Int {
            var result: Int = this.font.hashCode()
            // A null loader key contributes 0, so a font hash of 7 gives 7 * 31 + 0 = 217.
            result = result * 31 + (if (this.loaderKey != null) this.loaderKey.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "Key(font=" + this.font + ", loaderKey=" + this.loaderKey + ")"
        }
    }
}
