/*
 * Animates the controller's animatable to zero, using a spec built by AnimationSpecs.create.
 */
package unnamed

class FloatAnimator(private val controller: FadeController) {
    suspend operator fun invoke() {
        val f = 0.0f
        AnimationRunner.animateTo(controller.animatable, f, AnimationSpecs.create(1, 0.5f), AnimationCallbacks(21))
    }
}
