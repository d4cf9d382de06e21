/*
 * Holds fixed integer attribute id arrays in shared static fields, including one empty array; the
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

public final class StyleableIds {
    private StyleableIds() {}

    public static final int[] EMPTY_IDS = {};

    public static final int[] ATTRS_GROUP_B = {
            16842755,
            16843245,
            2130968642,
            2130969597
    };

    public static final int[] ATTRS_GROUP_C = {
            16844014,
            2130968578,
            2130969521,
            2130970052
    };

    public static final int[] ATTRS_GROUP_D = {
            2130969790
    };

    public static final int[] ATTRS_GROUP_E = {
            16842753,
            16842960,
            2130969693
    };
}
