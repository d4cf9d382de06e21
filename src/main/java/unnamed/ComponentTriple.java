/*
 * Immutable holder that groups one primary, one secondary and one tertiary part into a single
 * value; each public field is set once in the constructor.
 */
package unnamed;

public final class ComponentTriple {
    public final PrimaryPart left;
    public final SecondaryPart middle;
    public final TertiaryPart third;
    public ComponentTriple(PrimaryPart left, SecondaryPart middle, TertiaryPart third) {
        this.left = left;
        this.middle = middle;
        this.third = third;
    }
}
