/*
 * Draws a translucent highlight over one cell in a row of equal-width cells. The index producer
 * picks the cell each time this runs, and an index outside 0 to count-1 draws nothing.
 */
package unnamed;

public final class ScaledFrameDrawer implements UnaryFunction {

    public final Producer index;
    public final int count;
    public final float width;

    public ScaledFrameDrawer(Producer index, int count, float width) {
        this.index = index;
        this.count = count;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj) {
        CanvasScope scope = (CanvasScope) obj;
        int current = ((Number) this.index.invoke()).intValue();
        if (current >= 0 && current < this.count) {
            long color = ColorMath.withAlpha(Palette.HIGHLIGHT, 0.45F);
            float cellWidth = this.width;
            // offset and size are packed as two float bit patterns in one long
            long topLeft = (long) Float.floatToRawIntBits(current * cellWidth) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            PackedOffset.Companion offsetCompanion = PackedOffset.COMPANION;
            // The low 32 bits of the packed canvas size hold its height, so the rect spans the
            // canvas's full height.
            float height = Float.intBitsToFloat((int) (scope.size() & 0xffffffffL));
            long widthBits = Float.floatToRawIntBits(cellWidth);
            long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
            PackedSize.Companion sizeCompanion = PackedSize.COMPANION;
            DrawCommands.fillRect(scope, color, topLeft, size, 120);
        }
        return UnitValue.INSTANCE;
    }
}
