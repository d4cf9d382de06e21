/*
 * Draws a snapshot bitmap stretched over the whole view, or a flat dark fill when there is none,
 * and then paints the overlay on top once an overlay style is set. The static drawOverlay sizes
 * every element from one unit, a twentieth of the frame's shorter side, so one call fits any frame
 * size. padsBetween reduces recorded taps in a time window to at most one pad per drum label, and
 * drawOverlay can show those pads as note circles named through labelOf. overlayStyle is a public
 * field that is read on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import java.util.List;

import taiko.virtual.instrument.R;

/**
 * Live preview of a tutorial video in TutorialVideoDialog: a snapshot of the drum screen with the
 * chosen overlay (title, hit notes, the user's watermark and the app's) drawn as the video will
 * have it. TutorialVideoExporter draws its frames' overlay with the same drawOverlay.
 */
public final class TutorialVideoPreview extends View {
    public final String title;
    public final Bitmap preview;
    public OverlayStyle overlayStyle;

    /**
     * FILTER_BITMAP_FLAG smooths the snapshot when it is scaled to the view's size.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reused on every draw so onDraw allocates no Rect.
     */
    private final Rect dest = new Rect();

    public TutorialVideoPreview(Context context, String title, Bitmap preview) {
        super(context);
        this.title = title;
        this.preview = preview;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The preview keeps the snapshot's shape (16:9 without a snapshot).
        float ratio = preview != null ? (float) preview.getHeight() / preview.getWidth() : 9f / 16f;
        // For example, a width of 1080 and a 1920x1080 snapshot give a ratio of 0.5625 and a
        // wanted height of 608. resolveSize then lets an EXACTLY spec override that height and an
        // AT_MOST spec cap it.
        setMeasuredDimension(width, resolveSize(Math.round(width * ratio), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (preview != null) {
            // The bitmap fills the full view. It keeps its shape only when onMeasure's height was
            // honoured; a forced height stretches it.
            dest.set(0, 0, w, h);
            canvas.drawBitmap(preview, null, dest, bitmapPaint);
        } else {
            canvas.drawColor(0xFF26262E);
        }
        if (overlayStyle != null) {
            // The preview uses the fixed sample pads at full opacity, so the note style can be
            // seen without any taps.
            drawOverlay(getContext(), canvas, w, h, overlayStyle, title, SAMPLE_PADS, 1f);
        }
    }

    /** Pads shown as sample notes in the preview: odaiko, okedo, shime. */
    private static final int[] SAMPLE_PADS = {0, 1, 2};

    /**
     * Draws the overlay of style on a w x h frame. pads are the hits to show as notes, fade their
     * opacity (0..1).
     */
    public static void drawOverlay(Context context, Canvas canvas, int w, int h, OverlayStyle style, String title,
                                   int[] pads, float fade) {
        // For example, a 1280x720 frame gives a unit of 36 px, so the title is 39.6 px tall with
        // its baseline at (28.8, 64.8).
        float unit = Math.min(w, h) / 20f;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setShadowLayer(unit * 0.15f, 0f, unit * 0.08f, 0xAA000000);
        if (style.showTitle && title != null && !title.isEmpty()) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setTextSize(unit * 1.1f);
            // The title sits at the top left, cut to 60% of the frame width.
            canvas.drawText(ellipsize(title, text, w * 0.6f), unit * 0.8f, unit * 1.8f, text);
        }
        if (style.brandText != null && !style.brandText.isEmpty()) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
            text.setTextSize(unit * 0.8f);
            text.setAlpha(200);
            String brand = ellipsize(style.brandText, text, w * 0.35f);
            // The brand is right-aligned: its measured width is subtracted from the right margin
            // after it is cut to 35% of the width.
            canvas.drawText(brand, w - unit * 0.8f - text.measureText(brand), unit * 1.6f, text);
            // The same Paint draws the watermark next, so its opacity is restored here.
            text.setAlpha(255);
        }
        if (style.watermarkOn && style.watermark != null && !style.watermark.trim().isEmpty()) {
            text.setTypeface(Typeface.DEFAULT);
            text.setTextSize(unit * 0.9f);
            text.setAlpha(160);
            String mark = ellipsize(style.watermark.trim(), text, w * 0.5f);
            canvas.drawText(mark, w - unit * 0.8f - text.measureText(mark), h - unit * 0.8f, text);
            text.setAlpha(255);
        }
        if (style.showNote && pads != null && pads.length > 0 && fade > 0f) {
            Paint note = new Paint(Paint.ANTI_ALIAS_FLAG);
            note.setColor(style.noteColor);
            // Opacity is capped at 230. A fade above 1 counts as 1, and fade 0.5 gives 115. A fade
            // of 0 or less never reaches here.
            note.setAlpha(Math.round(230 * Math.min(1f, fade)));
            Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
            label.setTypeface(Typeface.DEFAULT_BOLD);
            label.setTextSize(unit * 0.7f);
            label.setTextAlign(Paint.Align.CENTER);
            // Light note colours (luminance above 0.5) get black labels and dark ones get white
            // labels. setAlpha must follow setColor, because setColor replaces the alpha.
            label.setColor(Color.luminance(style.noteColor) > 0.5f ? Color.BLACK : Color.WHITE);
            label.setAlpha(note.getAlpha());
            float radius = unit * 1.3f;
            float gap = unit * 0.6f;
            float total = pads.length * radius * 2 + (pads.length - 1) * gap;
            // The row is centred. With unit 36, three pads give radius 46.8, gap 21.6 and a total
            // of 324, so on a width of 1280 the first centre is 524.8.
            float cx = (w - total) / 2f + radius;
            float cy = h - unit * 2.4f;
            RectF oval = new RectF();
            for (int pad : pads) {
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                canvas.drawOval(oval, note);
                // The label is cut to 1.8 radii so that it fits inside the circle's 2-radius
                // diameter.
                String name = ellipsize(context.getString(labelOf(pad)), label, radius * 1.8f);
                // The baseline moves down 0.35 of the text size to centre the text roughly in the
                // circle.
                canvas.drawText(name, cx, cy + label.getTextSize() * 0.35f, label);
                cx += radius * 2 + gap;
            }
        }
    }

    /** Lanes 0, 4, 6, 7 are the odaiko, 1 and 5 the okedo, the rest the shime (TaikoView). */
    public static int labelOf(int pad) {
        // Any other index, negative ones included, falls to the default.
        switch (pad) {
            case 0:
            case 4:
            case 6:
            case 7:
                return R.string.taiko_label_odaiko;
            case 1:
            case 5:
                return R.string.taiko_label_okedo;
            default:
                return R.string.taiko_label_shime;
        }
    }

    /** Pads of the taps in taps (RecordedTap) that are hits between fromMs and toMs. */
    public static int[] padsBetween(List taps, long fromMs, long toMs) {
        int count = 0;
        // At most four slots are kept. labelOf yields only three labels, so dedupe keeps the
        // result at three or fewer.
        int[] pads = new int[4];
        if (taps == null) {
            return new int[0];
        }
        for (Object item : taps) {
            // The list is raw, so entries of any other type are skipped.
            if (!(item instanceof sound.recorder.widget.recording.database.RecordedTap)) {
                continue;
            }
            sound.recorder.widget.recording.database.RecordedTap tap =
                    (sound.recorder.widget.recording.database.RecordedTap) item;
            // Both window ends are inclusive. Taps whose metadata is "OFF", in any letter case,
            // are skipped.
            if (tap.getTimestamp() < fromMs || tap.getTimestamp() > toMs || "OFF".equalsIgnoreCase(tap.getMetadata())) {
                continue;
            }
            int label = labelOf(tap.getPadIndex());
            boolean seen = false;
            for (int i = 0; i < count; i++) {
                // Duplicates are found by label, not index. Taps on pads 0 and then 4 keep only 0,
                // because both are odaiko.
                if (labelOf(pads[i]) == label) {
                    seen = true;
                }
            }
            if (!seen && count < pads.length) {
                pads[count++] = tap.getPadIndex();
            }
        }
        // The array is trimmed to the pads found. A null list or no match gives an empty array.
        int[] result = new int[count];
        System.arraycopy(pads, 0, result, 0, count);
        return result;
    }

    /**
     * Returns s unchanged when it fits. Otherwise it drops one character at a time and appends an
     * ellipsis.
     */
    private static String ellipsize(String s, Paint paint, float maxWidth) {
        if (paint.measureText(s) <= maxWidth) {
            return s;
        }
        int end = s.length();
        // The loop stops at one character plus the ellipsis, so the result can still be wider than
        // maxWidth.
        while (end > 1 && paint.measureText(s.substring(0, end) + "…") > maxWidth) {
            end--;
        }
        return s.substring(0, end) + "…";
    }
}
