/*
 * Draws an 8-row grid into a DrawScope with three layers: horizontal guide lines on every second
 * row, vertical lines on every fourth column, and one circle per cell. Each circle's look depends
 * on whether cellMask marks that cell. Points are packed into longs with x in the high 32 bits and
 * y in the low 32 bits, as the float bit conversions here build them.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class GridDrawer implements Function1 {
    public final float cellWidth;
    public final float cellHeight;
    public final int cellCount;
    public final Pattern2 cellMask;

    public GridDrawer(final float cellWidth, final float cellHeight, final int cellCount, final Pattern2 pattern) {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.cellCount = cellCount;
        this.cellMask = pattern;
    }

    @Override
    public final Object invoke(final Object object) {
        final DrawScope drawScope = (DrawScope) object;
        drawScope.getClass();
        final float cellWidth = this.cellWidth;
        final float cellHeight = this.cellHeight;
        // The circle radius is 36% of the smaller cell side; with 20×30 cells it is 7.2.
        final float radius = Math.min(cellWidth, cellHeight) * 0.36f;
        final Stroke lineStyle = ComposeFromJava.stroke(ComposeFromJava.toPx(drawScope, 1.0f));
        // until(0, 8) stepped by 2 gives rows 0, 2, 4 and 6, so with cellHeight 30 lines are drawn
        // at y = 0, 60, 120 and 180.
        final IntProgression step = RangesKt.step(RangesKt.until(0, 8), 2);
        final int first = step.getFirst();
        final int last = step.getLast();
        final int step2 = step.getStep();
        // The loop below stops only on equality with last, so it must not be entered for an empty
        // progression.
        if (step2 > 0 && first <= last || step2 < 0 && last <= first) {
            int row = first;
            while (true) {
                final long color = ColorKt.Color(352321535);
                final float y = row * cellHeight;
                // The line runs from (0, y) to (width, y), where width is the high half of the
                // drawing size.
                final long start = 0xFFFFFFFFL & (long) Float.floatToRawIntBits(y) | (long) Float.floatToRawIntBits(0.0f) << 32;
                final float width = Float.intBitsToFloat((int) (ComposeFromJava.getSize(drawScope) >> 32));
                final long end = 0xFFFFFFFFL & (long) Float.floatToRawIntBits(y) | (long) Float.floatToRawIntBits(width) << 32;
                ComposeFromJava.drawLineDefault(drawScope, color, start, end, 120);
                if (row == last) {
                    break;
                }
                row += step2;
            }
        }
        final int cellCount = this.cellCount;
        // Vertical lines sit at columns 0, 4, 8, … below cellCount: with cellCount 10 at columns
        // 0, 4 and 8. A cellCount of 0 gives an empty range and no lines.
        final IntProgression step3 = RangesKt.step(RangesKt.until(0, cellCount), 4);
        final int first2 = step3.getFirst();
        final int last2 = step3.getLast();
        final int step4 = step3.getStep();
        if (step4 > 0 && first2 <= last2 || step4 < 0 && last2 <= first2) {
            int column = first2;
            while (true) {
                final float x = column * cellWidth;
                // Column 0 stands out with 0.9 alpha and a 2-unit stroke (through toPx), against
                // 0.35 and 1 unit for the others.
                final long color3 = ComposeFromJava.withAlpha(StudioScreenKt.ColorText, column == 0 ? 0.9f : 0.35f);
                // height is the low half of the drawing size; each line runs from (x, 0) to (x,
                // height).
                final float height = Float.intBitsToFloat((int) (ComposeFromJava.getSize(drawScope) & 0xFFFFFFFFL));
                final long pointA = 0xFFFFFFFFL & (long) Float.floatToRawIntBits(0.0f) | (long) Float.floatToRawIntBits(x) << 32;
                final long pointB = 0xFFFFFFFFL & (long) Float.floatToRawIntBits(height) | (long) Float.floatToRawIntBits(x) << 32;
                final float strokeWidth = column == 0 ? ComposeFromJava.toPx(drawScope, 2.0f) : ComposeFromJava.toPx(drawScope, 1.0f);
                ComposeFromJava.drawLine(drawScope, color3, pointA, pointB, strokeWidth);
                if (column == last2) {
                    break;
                }
                column += step4;
            }
        }
        for (int row = 0; row < 8; ++row) {
            for (int column = 0; column < cellCount; ++column) {
                // Each circle sits at the cell centre: for row 1, column 2 with 20×30 cells that
                // is (50, 45).
                final long center = (long) Float.floatToRawIntBits((column + 0.5f) * cellWidth) << 32
                        | 0xFFFFFFFFL & (long) Float.floatToRawIntBits((row + 0.5f) * cellHeight);
                // Set cells get a filled circle in the row's colour from StepColors plus an
                // outline with the 1-unit stroke; unset cells get only a smaller dot at 45% of the
                // radius.
                if (this.cellMask.isSet(row, column)) {
                    ComposeFromJava.drawCircleDefault(drawScope, ((Long) StudioScreenKt.StepColors.get(row)).longValue(), radius, center, (Stroke) null, 120);
                    ComposeFromJava.drawCircleDefault(drawScope, ColorKt.Color(1711276032), radius, center, lineStyle, 104);
                } else {
                    ComposeFromJava.drawCircleDefault(drawScope, ColorKt.Color(871821023), 0.45f * radius, center, (Stroke) null, 120);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
