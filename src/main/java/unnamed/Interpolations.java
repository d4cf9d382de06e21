/*
 * Pure arithmetic with no state; for example lerp(10, 2, 0.5, 2) is (10 - 2) * 0.5 + 2 = 6.
 */
package unnamed;

/** Blends for the app's animated views. */
public final class Interpolations {
    /**
     * (value - rest) * fraction + base: with base equal to rest, it goes from rest at fraction 0
     * to value at fraction 1 (SoundBarView's bars settling to their resting height).
     */
    public static float lerp(float value, float rest, float fraction, float base) {
        return (value - rest) * fraction + base;
    }
}
