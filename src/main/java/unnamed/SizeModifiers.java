/*
 * Static helpers that append fill and padding modifiers to a Modifier chain. Full-size fill specs
 * are built once at class load and reused. Padding helpers pass four side values in a fixed order,
 * where the first and third are the horizontal sides and the second and fourth are the vertical
 * sides, as the horizontal and vertical helpers show.
 */
package unnamed;

public abstract class SizeModifiers {
    /**
     * Shared specs for a fraction of 1.0, so filling the full width, height or size needs no new
     * allocation.
     */
    public static final FillSpec FillWidth;
    public static final FillSpec FillHeight;
    public static final FillSpec FillSize;

    static {
        FillSpec.Companion.getClass();
        FillWidth = new FillSpec(Orientation.Horizontal, 1.0f, "fillMaxWidth");
        FillHeight = new FillSpec(Orientation.Vertical, 1.0f, "fillMaxHeight");
        FillSize = new FillSpec(Orientation.Both, 1.0f, "fillMaxSize");
        Alignments.Companion.getClass();
        WrapSpec.Companion.getClass();
        new WrapSpec(Orientation.Horizontal, false, new Dispatcher(AlignModifierNode.START, 29), AlignModifierNode.START, "wrapContentWidth");
        new WrapSpec(Orientation.Horizontal, false, new Dispatcher(AlignModifierNode.END, 29), AlignModifierNode.END, "wrapContentWidth");
        new WrapSpec(Orientation.Vertical, false, new AlignmentFunction(AlignModifierNode.TOP, 0), AlignModifierNode.TOP, "wrapContentHeight");
        new WrapSpec(Orientation.Vertical, false, new AlignmentFunction(AlignModifierNode.BOTTOM, 0), AlignModifierNode.BOTTOM, "wrapContentHeight");
        new WrapSpec(Orientation.Both, false, new AlignmentFunction(AlignModifierNode.CENTER, 1), AlignModifierNode.CENTER, "wrapContentSize");
        new WrapSpec(Orientation.Both, false, new AlignmentFunction(AlignModifierNode.BOTTOM_END, 1), AlignModifierNode.BOTTOM_END, "wrapContentSize");
    }

    public static final Modifier fillWidth(Modifier modifier, float f) {
        FillSpec fillSpec;
        // An exact 1.0 reuses the shared FillWidth. Any other fraction, such as 0.5, creates a new
        // horizontal FillSpec.
        if (f == 1.0f) {
            fillSpec = FillWidth;
        } else {
            FillSpec.Companion.getClass();
            fillSpec = new FillSpec(Orientation.Horizontal, f, "fillMaxWidth");
        }
        return modifier.then(fillSpec);
    }

    public static final Modifier paddingVertical(Modifier modifier, float f) {
        // Sets top and bottom to f and leaves both horizontal sides at 0.
        return modifier.then(new PaddingModifier(0.0f, f, 0.0f, f, true, SemanticsPropertiesAndroid2.NO_INSPECTOR, 5, null));
    }

    public static final Modifier paddingTopBottom(Modifier modifier, float f, float f2) {
        // Sets top to f and bottom to f2, with no horizontal padding.
        return modifier.then(new PaddingModifier(0.0f, f, 0.0f, f2, true, SemanticsPropertiesAndroid2.NO_INSPECTOR, 5, null));
    }

    /**
     * Each set bit in i replaces one argument with Dp.UNSPECIFIED: bit 2 replaces f2, bit 4
     * replaces f3, and bit 8 replaces f4. No bit controls f, so f is always used. For example, i =
     * 6 clears f2 and f3 and keeps f4.
     */
    public static Modifier paddingWithDefaults(Modifier modifier, float f, float f2, float f3, float f4, int i) {
        if ((i & 2) != 0) {
            Dp.Companion.getClass();
            f2 = Dp.UNSPECIFIED;
        }
        if ((i & 4) != 0) {
            Dp.Companion.getClass();
            f3 = Dp.UNSPECIFIED;
        }
        if ((i & 8) != 0) {
            Dp.Companion.getClass();
            f4 = Dp.UNSPECIFIED;
        }
        // Unlike the other padding helpers, this one passes false for the boolean flag.
        return modifier.then(new PaddingModifier(f, f2, f3, f4, false, SemanticsPropertiesAndroid2.NO_INSPECTOR, null));
    }

    public static final Modifier padding(Modifier modifier, float f) {
        // Applies the same value f to all four sides.
        return modifier.then(new PaddingModifier(f, f, f, f, true, SemanticsPropertiesAndroid2.NO_INSPECTOR, null));
    }

    public static final Modifier paddingSymmetric(Modifier modifier, float f, float f2) {
        // f goes to both horizontal sides and f2 to both vertical sides.
        return modifier.then(new PaddingModifier(f, f2, f, f2, true, SemanticsPropertiesAndroid2.NO_INSPECTOR, null));
    }

    public static final Modifier paddingHorizontal(Modifier modifier, float f) {
        return modifier.then(new PaddingModifier(f, 0.0f, f, 0.0f, true, SemanticsPropertiesAndroid2.NO_INSPECTOR, 10, null));
    }

    public static Modifier paddingDefaultWidth(Modifier modifier) {
        Dp.Companion.getClass();
        float defaultValue = Dp.UNSPECIFIED;
        // The first side is left as Dp.UNSPECIFIED, and both vertical sides are 0.
        return modifier.then(new PaddingModifier(defaultValue, 0.0f, 420, 0.0f, true, SemanticsPropertiesAndroid2.NO_INSPECTOR, 10, null));
    }
}
