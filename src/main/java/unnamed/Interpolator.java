/*
 * Static helpers with no state, and the private constructor stops the class from being
 * instantiated. lerp adds a scaled difference to base, so (10, 2, 0.25, 2) gives 8 * 0.25 + 2 = 4.
 */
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

    /** Returns the prefix followed by the number, for example (35, "SDK") gives "SDK35". */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    /** Appends the four parts to the builder in order. */
    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        // The parts go in argument order, and a null part appends "null".
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /** Appends the two parts to the builder and returns the whole text. */
    public static String appendAndGet(String a, String b, StringBuilder builder) {
        // The returned text keeps what the builder already held: a builder holding "x" with ("a",
        // "b") returns "xab".
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
