/*
 * Draws five evenly spaced bars whose heights follow sine waves of the animation clock. While the
 * view is shown it asks for a redraw on every frame, and it keeps no state besides its paint.
 */
package sound.recorder.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Equaliser-style bars that rise and fall while the view is shown (TaikoActivity's "animation"
 * setting makes it visible).
 */
public class MusicAnimationView extends View {
    private static final int BAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MusicAnimationView(Context context) {
        this(context, null);
    }

    public MusicAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A semi-opaque white in ARGB form.
        paint.setColor(0xCCFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Each bar takes a fifth of the width, inset by a fifth of that slot on each side, so a
        // 500 px view draws bars 60 px wide starting at 20, 120, and so on.
        float slot = width / (float) BAR_COUNT;
        float time = AnimationUtils.currentAnimationTimeMillis() / 1000f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar swings between a fifth and the full height, out of step with its neighbours.
            float level = 0.6f + 0.4f * (float) Math.sin(time * (4f + i) + i * 1.3f);
            // A level of 1 puts the top at 0 (full height), and 0.2 puts it at 80 percent of the
            // height.
            float top = height * (1f - level);
            canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, height, paint);
        }
        // Redrawing stops once the view is hidden or detached, and starts again the next time the
        // view is drawn.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
