/*
 * Values with magnitude 1 or less come back unchanged; larger ones start an animation built from
 * jf8.a and o41, run through jzf.e with the ve frame callback, and the float left in reference.F
 * is returned.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.math.abs

suspend fun m51.floatAnimationSuspend(v: Float, scope: yb5): Float {

    // For example 0.5 returns 0.5 at once, while -3 is animated.
    if (abs(v) > 1) {
        val reference = ny4()
        reference.F = v

        val leg = ny4()

        val floatAnim = jf8.a(v, 28)

        try {
            val frameCallback = ve(leg, scope, reference, this, 3)

            val valueState = floatAnim.G
            val currentValue = valueState.value

            val decayAnimation = o41(
                a,
                floatAnim.F,
                currentValue,
                floatAnim.H
            )

            jzf.e(floatAnim, decayAnimation, Long.MIN_VALUE, frameCallback)

        } catch (e: CancellationException) {
            reference.F =
                ((floatAnim.F as xm6).b.i(floatAnim.H) as Number).toFloat()
        }

        return reference.F
    }
    return v
}
