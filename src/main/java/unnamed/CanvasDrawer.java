/*
 * Static pass-throughs to Canvas for drawing nine-patches and positioned glyphs; INSTANCE holds no
 * state because every method is static.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

/**
 * Helper class for Canvas.
 */
public final class CanvasDrawer {

    public static final CanvasDrawer INSTANCE = new CanvasDrawer();

    private CanvasDrawer() {}

    public static void drawPatchRect(
            Canvas canvas,
            NinePatch ninePatch,
            Rect dst,
            Paint paint) {
        canvas.drawPatch(ninePatch, dst, paint);
    }

    /**
     * RectF bounds allow fractional coordinates, unlike the Rect overload above.
     */
    public static void drawPatchRectF(
            Canvas canvas,
            NinePatch ninePatch,
            RectF dst,
            Paint paint) {
        canvas.drawPatch(ninePatch, dst, paint);
    }

    /**
     * Canvas.drawGlyphs needs API level 31; positions holds an x,y pair per glyph, so it needs
     * positionOffset + 2 * glyphCount entries, e.g. 3 glyphs from offset 0 read 6 floats.
     */
    public static void drawGlyphs(
            Canvas canvas,
            int[] glyphIds,
            int glyphIdsOffset,
            float[] positions,
            int positionOffset,
            int glyphCount,
            Font font,
            Paint paint) {
        canvas.drawGlyphs(glyphIds, glyphIdsOffset, positions, positionOffset, glyphCount,
                font, paint);
    }

}
