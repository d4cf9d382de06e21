/*
 * Immutable holder of a width, a height and a fixed flag, each set once in the constructor.
 */
package unnamed;

public final class SizeSpec {
    public final int width;
    public final boolean fixed;
    public final int height;

    public SizeSpec(int width, boolean fixed, int height) {
        this.width = width;
        this.fixed = fixed;
        this.height = height;
    }
}
