/*
 * Shape whose outline is the given size widened on both left and right by a fixed horizontal inset
 * converted to pixels.
 */
package unnamed;

public final class SizeOutlineProvider implements OutlineShape{
    public static final SizeOutlineProvider INSTANCE = new SizeOutlineProvider();

    private SizeOutlineProvider() {
    }

    @Override
    public final ShapeOutline createOutline(long size, LayoutDirectionValue layoutDirection, Job2 density) {

        float radius = density.toPx(Dimens.horizontalInset);
        // size packs the width float bits in the upper 32 bits and the height in the lower 32. For
        // example, width 100 with an 8 px inset gives a rectangle from -8 to 108, with top 0 and
        // bottom at the height.
        return new ShapeOutline.Rectangle(new Bounds(-radius, 0.0F, (Float.intBitsToFloat((int)(size >> 32)) + radius), (Float.intBitsToFloat((int)(size & 4294967295L)))));
    }
}
