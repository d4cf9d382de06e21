/*
 * Holds the lookup table used by switches over VelocityEstimator.Strategy. Impulse maps to case 1,
 * Lsq2 to case 2, and any other constant to 0.
 */
package unnamed;

public abstract class AnimationTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$VelocityEstimator$Strategy;

    // Maps each strategy's ordinal to its switch case
    static {
        int[] ordinals = new int[VelocityEstimator.Strategy.values().length];
        // Each slot is guarded so that a missing enum constant leaves its entry at 0 rather than
        // failing class initialization.
        try {
            ordinals[VelocityEstimator.Strategy.Impulse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[VelocityEstimator.Strategy.Lsq2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$VelocityEstimator$Strategy = ordinals;
    }
}
