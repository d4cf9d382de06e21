package unnamed;

/**
 * Shared arithmetic of the drum view's drawing code.
 */
public final class Interpolator {
    private Interpolator() {
    }

    /**
     * Returns (from - to) * fraction + base. With base equal to to, this is the point the fraction
     * of the way from to towards from.
     */
    public static float lerp(float from, float to, float fraction, float base) {
        return (from - to) * fraction + base;
    }
}
