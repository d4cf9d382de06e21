/*
 * Sums values, each first passed through the suspending transform, into a total starting at zero.
 */
package unnamed

class FloatAccumulator(val index: Int, val transform: suspend (Float) -> Float) {

    var total: Float = 0f

    suspend fun accumulate(value: Float) {
        val result = transform(value)
        total += result
    }

}
