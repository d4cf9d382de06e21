/*
 * Custom view drawing a row of rounded vertical bars whose heights follow a sound level and wave
 * while sound is active. setLevel clamps the level to 0..1 and redraws. Turning continuous off
 * starts a 300 ms fade back to a resting height. onDraw lays the bars out from the view size and
 * uses the muted colour when the level is zero. It schedules another frame only while animating,
 * so a still view stops redrawing itself.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import androidx.core.math.MathUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SoundBarView extends View {
  static {
    new Companion(null);
  }

  public int barColor = Color.BLACK;
  public int mutedColor = Color.GRAY;
  public float level;
  public boolean continuous;
  public long releaseTime;
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final RectF rect = new RectF();
  /**
   * Per-bar phase offsets and speeds for the sine wave; phases sets the bar count, so speeds needs
   * at least as many entries.
   */
  public final float[] phases = new float[]{0.0f, 1.7f, 3.1f, 0.9f, 2.4f};
  public final float[] speeds = new float[]{5.2f, 7.1f, 6.3f, 8.4f, 5.8f};

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultMarker) {
      this();
    }

    private Companion() {
    }
  }

  public SoundBarView(Context context) {
    super(context);
  }

  public final int getBarColor() {
    return barColor;
  }

  public final void setBarColor(int barColor) {
    this.barColor = barColor;
  }

  public final int getMutedColor() {
    return mutedColor;
  }

  public final void setMutedColor(int mutedColor) {
    this.mutedColor = mutedColor;
  }

  public final float getLevel() {
    return level;
  }

  public final void setLevel(float level) {
    this.level = MathUtils.clamp(level, 0.0f, 1.0f);
    invalidate();
  }

  public final boolean getContinuous() {
    return continuous;
  }

  public final void setContinuous(boolean continuous) {
    if (this.continuous == continuous) {
      return;
    }
    this.continuous = continuous;
    if (!continuous) {
      // Deadline for the fade: bars keep animating until 300 ms after continuous mode ends.
      releaseTime = SystemClock.uptimeMillis() + 300;
    }
    invalidate();
  }

  @Override
  public final void onDraw(Canvas canvas) {
    canvas.getClass();
    super.onDraw(canvas);
    float width = (float) getWidth();
    float height = (float) getHeight();
    if (width <= 0.0f || height <= 0.0f) {
      return;
    }
    float[] phaseArray = phases;
    int length = phaseArray.length;
    float count = (float) length;
    // Gap and bar width fill the width exactly: with width 130 and 5 bars, gap is 130 / 13 = 10
    // and each bar is (130 - 40) / 5 = 18.
    float gap = width / (2.6f * count);
    float barWidth = (width - (gap * (count - 1.0f))) / count;
    boolean animating = true;
    boolean muted = level <= 0.0f;
    long uptimeMillis = SystemClock.uptimeMillis();
    // Animate only while audible, with animators enabled and before the release fade-out ends.
    if (muted || (Build.VERSION.SDK_INT >= 26 && !ValueAnimator.areAnimatorsEnabled()) || (!continuous && uptimeMillis >= releaseTime)) {
      animating = false;
    }
    // Fade falls from 1 to 0 across the 300 ms after release; with 150 ms left it is 0.5, and past
    // the deadline it clamps to 0.
    float fade = continuous ? 1.0f : MathUtils.clamp(((float) (releaseTime - uptimeMillis)) / 300.0f, 0.0f, 1.0f);
    float seconds = ((float) uptimeMillis) / 1000.0f;
    int color = muted ? mutedColor : barColor;
    Paint paint = this.paint;
    paint.setColor(color);
    if (0 < length) {
      int next = 0;
      while (true) {
        int index = next;
        next++;
        // Maps the sine from -1..1 into 0..1, with each bar offset by its own phase and speed.
        float wave = 0.5f * (((float) Math.sin((speeds[index] * seconds) + phaseArray[index])) + 1.0f);
        float amplitude = animating ? Interpolations.lerp(wave, 0.75f, fade, 0.75f) : 0.75f;
        // Muted bars are square stubs barWidth tall. Otherwise the height rises from barWidth,
        // mixing a steady 40% with 60% from amplitude; level 1 with amplitude 1 fills the full
        // height.
        float barHeight = muted ? barWidth : (amplitude * 0.6f + 0.4f) * ((height - barWidth) * level) + barWidth;
        float left = (barWidth + gap) * ((float) index);
        float top = height - barHeight;
        RectF rectF = rect;
        rectF.set(left, top, left + barWidth, height);
        float divisor = 2.0f;
        // A corner radius of half the bar width gives fully rounded ends.
        canvas.drawRoundRect(rectF, barWidth / divisor, barWidth / divisor, paint);
        if (next >= length) {
          break;
        }
      }
    }
    if (animating) {
      // Asks for the next frame; once animating turns false the bars settle and redrawing stops.
      postInvalidateOnAnimation();
    }
  }
}
