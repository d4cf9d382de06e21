/*
 * A custom Android view that draws up to three taiko drums on a wooden stage and turns touch-downs
 * into lane numbers 0 to 7. onSizeChanged works out the stage line and each drum's size and
 * position through layoutPad, which also builds the gradient shaders that onDraw paints with.
 * onTouchEvent hit-tests the visible pads, stores the hit time both per lane and on the Pad, and
 * passes the lane to onPadHit. onDraw reads those timestamps to squash the struck drum and fade a
 * flash over the struck zone, and it keeps requesting frames while either effect is running.
 * setHomeMode switches between a single-drum layout and a three-drum layout, and it reruns layout
 * if the view already has a size.
 */
package taiko.virtual.instrument;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import unnamed.Interpolator;

public final class TaikoView extends View {
   /**
    * Listener that receives the lane of each hit, boxed to an Integer by invoke; it runs after the
    * hit time has been recorded.
    */
   public Function1 onPadHit;
   public boolean homeMode;
   /**
    * Y of the stage's top edge, set in onSizeChanged; drums sit above it and their legs reach down
    * to it.
    */
   public float stageTop;
   public float glowX;
   public float glowY;
   public float glowRadius;
   public RadialGradient glowShader;
   public LinearGradient stageShader;
   /**
    * Extra height that raises each drum above the stage, 0.28 of the main radius; layoutPad reads
    * it, so it must be set before any layoutPad call.
    */
   public float padLift;
   public final float density;
   public final TaikoView.Pad odaiko;
   public final TaikoView.Pad okedo;
   public final TaikoView.Pad shime;
   /**
    * Pads currently drawn and hit-tested; on touch the first pad in range wins, so their order
    * matters where pads overlap.
    */
   public TaikoView.Pad[] pads;
   /**
    * Uptime in milliseconds of the last hit for each of the 8 lanes; 0 means the lane has not been
    * hit, and onDraw skips it.
    */
   public final long[] lastHitTimes;
   public final Paint fillPaint;
   public final Paint strokePaint;
   public final Paint textPaint;
   /**
    * Scratch path that onDraw rebuilds for each drum leg.
    */
   public final Path hitPath;
   /**
    * Scratch rectangle reused for shadow ovals and the emblem arcs.
    */
   public final RectF bounds;

   static {
      new Companion();
   }

   public final boolean getHomeMode() {
      return this.homeMode;
   }

   public final Function1 getOnPadHit() {
      return this.onPadHit;
   }

   public final void setOnPadHit(Function1 listener) {
      this.onPadHit = listener;
   }

   // Lanes 0, 4, 6 and 7 belong to the odaiko, 1 and 5 to the okedo, the rest to the shime.
   public final TaikoView.Pad padForLane(int lane) {
      switch(lane) {
      case 0:
      case 4:
      case 6:
      case 7:
         return this.odaiko;
      case 1:
      case 5:
         return this.okedo;
      case 2:
      case 3:
      // Any other value, including negative ones, also maps to the shime.
      default:
         return this.shime;
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      int actionMasked = event.getActionMasked();
      // Moves and ups start no hit but are still consumed, so the view keeps getting the rest of
      // the gesture.
      if (actionMasked != MotionEvent.ACTION_DOWN && actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
         return true;
      }

      // The action index picks the pointer that just went down, so a second finger counts as its
      // own hit.
      int actionIndex = event.getActionIndex();
      float x = event.getX(actionIndex);
      float y = event.getY(actionIndex);
      // An 8 dp margin beyond the rim still counts as a hit; at density 2 that is 16 px.
      float touchSlop = this.density * 8.0F;
      int lane = -1;

      for (TaikoView.Pad pad : this.pads) {
         float distance = (float)Math.hypot(x - pad.centerX, y - pad.centerY);
         if (distance > pad.radius + touchSlop) {
            continue;
         }

         // The band between the head edge and the padded rim plays the rim lane: 0, 1 or 2.
         if (distance > pad.innerRadius) {
            // Hits on the rim play the pad's own lane.
            lane = pad.lane;
         } else if (pad == this.odaiko) {
            // The odaiko head is split into center, middle ring and outer area.
            float ratio = distance / pad.innerRadius;
            // Example: innerRadius 100 and distance 50 give ratio 0.5, which falls in the middle
            // ring and yields lane 7.
            if (ratio <= 0.3F) {
               lane = 6;
            } else if (ratio <= 0.62F) {
               lane = 7;
            } else {
               lane = 4;
            }
         } else if (pad == this.okedo) {
            // A hit on the head gives lane 5 on the okedo and lane 3 on the shime.
            lane = 5;
         } else {
            lane = 3;
         }
         break;
      }

      // Lane -1 means the touch missed every pad, so nothing is recorded or reported.
      if (lane >= 0) {
         if (lane < 8) {
            long now = SystemClock.uptimeMillis();
            this.lastHitTimes[lane] = now;
            // The per-lane time drives the flash shape, and the per-pad time drives the bounce.
            this.padForLane(lane).lastHitTime = now;
            // Requests a frame so the animation starts even if nothing else redraws.
            this.postInvalidateOnAnimation();
         }

         Function1 listener = this.onPadHit;
         if (listener != null) {
            listener.invoke(lane);
            return true;
         }
      }

      return true;
   }

   public final void setHomeMode(boolean homeMode) {
      this.homeMode = homeMode;
      TaikoView.Pad main = this.odaiko;
      TaikoView.Pad[] visiblePads;
      if (homeMode) {
         visiblePads = new TaikoView.Pad[]{main};
      } else {
         visiblePads = new TaikoView.Pad[]{main, this.okedo, this.shime};
      }

      this.pads = visiblePads;
      // Layout is rerun with the current size as both old and new size only once the view is
      // measured; otherwise the first onSizeChanged will lay the pads out.
      if (this.getWidth() > 0) {
         this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
      }

      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      float width = (float)this.getWidth();
      float height = (float)this.getHeight();
      long now = SystemClock.uptimeMillis();
      boolean animating = false;
      Paint fill = this.fillPaint;
      fill.setColor(Color.WHITE);
      // The glow shader is centered on the main drum, so the stage glow follows it.
      fill.setShader(this.glowShader);
      canvas.drawCircle(this.glowX, this.glowY, this.glowRadius, fill);
      fill.setShader(this.stageShader);
      canvas.drawRect(0.0F, this.stageTop, width, height, fill);
      fill.setShader(null);
      float density = this.density;
      Paint stroke = this.strokePaint;
      stroke.setStrokeWidth(density * 1.0F);
      stroke.setColor(Color.parseColor("#33000000"));
      // Splits the floor into 9 planks with lines at their centers; width 900 gives lines at 50,
      // 150 and on up to 850.
      float plankWidth = width / 9.0F;

      for (float lineX = plankWidth / 2.0F; lineX < width; lineX += plankWidth) {
         canvas.drawLine(lineX, this.stageTop, lineX, height, stroke);
      }

      float thickStroke = density * 2.0F;
      stroke.setStrokeWidth(thickStroke);
      stroke.setColor(Color.parseColor("#99D9A93E"));
      canvas.drawLine(0.0F, this.stageTop, width, this.stageTop, stroke);
      TaikoView.Pad[] padList = this.pads;
      long[] hitTimes = this.lastHitTimes;

      for (int padIndex = 0; padIndex < padList.length; ++padIndex) {
         TaikoView.Pad pad = padList[padIndex];
         fill.setColor(Color.parseColor("#55000000"));
         float shadowX = pad.centerX;
         float shadowHalfWidth = pad.radius * 1.05F;
         RectF bounds = this.bounds;
         // The shadow oval straddles the stage edge, from 0.1 radius above it to 0.14 radius
         // below.
         bounds.set(shadowX - shadowHalfWidth, this.stageTop - pad.radius * 0.1F, shadowHalfWidth + shadowX, pad.radius * 0.14F + this.stageTop);
         canvas.drawOval(bounds, fill);
         // Legs start 0.8 radius below the drum center.
         float legTop = pad.radius * 0.8F + pad.centerY;
         float legWidth = pad.radius * 0.16F;
         fill.setColor(Color.parseColor("#5A3118"));
         int[] sides = new int[]{-1, 1};

         for (int sideIndex = 0; sideIndex < 2; ++sideIndex) {
            int side = sides[sideIndex];
            // Side -1 and side 1 mirror the legs; each leg's top sits at 0.62 radius from center
            // and its foot at 0.92 radius, so the legs splay outward.
            float sideOffset = pad.radius * side;
            float topX = 0.62F * sideOffset + pad.centerX;
            Path path = this.hitPath;
            path.reset();
            float halfLeg = legWidth / 2.0F;
            float bottomX = sideOffset * 0.92F + pad.centerX;
            path.moveTo(topX - halfLeg, legTop);
            path.lineTo(topX + halfLeg, legTop);
            path.lineTo(bottomX + halfLeg, this.stageTop);
            path.lineTo(bottomX - halfLeg, this.stageTop);
            path.close();
            canvas.drawPath(path, fill);
         }

         fill.setColor(Color.parseColor("#7A4220"));
         float barY = Interpolator.lerp(this.stageTop, legTop, 0.55F, legTop);
         float barHalfWidth = pad.radius * 0.8F;
         float barHalfHeight = pad.radius * 0.045F;
         float barX = pad.centerX;
         canvas.drawRect(barX - barHalfWidth, barY - barHalfHeight, barHalfWidth + barX, barHalfHeight + barY, fill);
         long padHitTime = pad.lastHitTime;
         // Fraction of the 150 ms bounce that has passed; at 75 ms it is 0.5, sin gives 1 and the
         // scale dips to 0.965.
         float bounce = (now - padHitTime) / 150.0F;
         float scale;
         // A lastHitTime of 0 means the pad was never struck, so it draws at full size.
         if (padHitTime != 0L && 0.0F <= bounce && bounce <= 1.0F) {
            scale = 1.0F - (float)Math.sin(bounce * 3.1415927F) * 0.035F;
            animating = true;
         } else {
            scale = 1.0F;
         }

         // The scale is saved and restored around each drum so the squash affects only this drum's
         // body and flashes.
         canvas.save();
         canvas.scale(scale, scale, pad.centerX, pad.centerY);
         float centerX = pad.centerX;
         int dotCount = pad.dotCount;
         float centerY = pad.centerY;
         fill.setColor(Color.WHITE);
         fill.setShader(pad.rimShader);
         canvas.drawCircle(centerX, centerY, pad.radius, fill);
         fill.setShader(null);
         stroke.setStrokeWidth(thickStroke);
         stroke.setColor(Color.parseColor("#2A1208"));
         canvas.drawCircle(centerX, centerY, pad.radius - density, stroke);
         fill.setColor(Color.parseColor("#E2C27C"));
         // Dots sit midway across the rim with a radius of 20% of the rim width; radius 100 and
         // innerRadius 78 give a ring at 89 and dots of 4.4.
         float dotRadius = (pad.radius - pad.innerRadius) * 0.2F;
         float dotRing = (pad.radius + pad.innerRadius) / 2.0F;

         for (int dot = 0; dot < dotCount; ++dot) {
            // Dots are spaced evenly around the ring: 30, 20 or 16 per drum, set in the
            // constructor.
            double angle = dot * 6.283185307179586 / dotCount;
            canvas.drawCircle((float)Math.cos(angle) * dotRing + centerX, (float)Math.sin(angle) * dotRing + centerY, dotRadius, fill);
         }

         fill.setShader(pad.headShader);
         canvas.drawCircle(centerX, centerY, pad.innerRadius, fill);
         fill.setShader(null);
         stroke.setStrokeWidth(2.5F * density);
         stroke.setColor(Color.parseColor("#8A6A3A"));
         canvas.drawCircle(centerX, centerY, pad.innerRadius, stroke);
         if (pad == this.odaiko) {
            stroke.setStrokeWidth(1.2F * density);
            stroke.setColor(Color.parseColor("#44704020"));
            // These guide rings at 0.3 and 0.62 match the touch thresholds for lanes 6 and 7.
            canvas.drawCircle(centerX, centerY, pad.innerRadius * 0.3F, stroke);
            canvas.drawCircle(centerX, centerY, pad.innerRadius * 0.62F, stroke);
            float markRadius = pad.innerRadius * 0.16F;
            float markDotRadius = pad.innerRadius * 0.1F;
            fill.setColor(Color.parseColor("#8A1A20"));
            stroke.setColor(fill.getColor());
            stroke.setStrokeCap(Paint.Cap.ROUND);
            stroke.setStrokeWidth(pad.innerRadius * 0.05F);
            float markX = pad.centerX;
            float markY = pad.centerY;
            bounds.set(markX - markRadius, markY - markRadius, markX + markRadius, markY + markRadius);

            // Three-part swirl emblem on the big drum.
            for (int part = 0; part < 3; ++part) {
               // The three parts start at -90, 30 and 150 degrees; each has a dot at its start
               // angle and a 70 degree arc.
               float startAngle = part * 120.0F + -90.0F;
               double radians = Math.toRadians(startAngle);
               canvas.drawCircle(markRadius * (float)Math.cos(radians) + pad.centerX, (float)Math.sin(radians) * markRadius + pad.centerY, markDotRadius, fill);
               canvas.drawArc(bounds, startAngle, 70.0F, false, stroke);
            }

            stroke.setStrokeCap(Paint.Cap.BUTT);
         } else {
            fill.setColor(Color.parseColor("#33A07A3A"));
            canvas.drawCircle(centerX, centerY, pad.innerRadius * 0.3F, fill);
         }

         // Every lane that maps to this drum can flash; each flash fades over 260 ms from alpha
         // 150 to 0, so at 130 ms the alpha is 75.
         for (int lane = 0; lane < 8; ++lane) {
            if (this.padForLane(lane) == pad) {
               long laneHitTime = hitTimes[lane];
               if (laneHitTime != 0L) {
                  float progress = (now - laneHitTime) / 260.0F;
                  if (0.0F <= progress && progress <= 1.0F) {
                     fill.setColor(Color.argb((int)((1.0F - progress) * 150.0F), 255, 233, 168));
                     stroke.setColor(fill.getColor());
                     float flashX = pad.centerX;
                     float flashY = pad.centerY;
                     if (lane == pad.lane) {
                        // The stroke is as wide as the rim and centered on its middle, so it
                        // covers the whole rim band.
                        stroke.setStrokeWidth(pad.radius - pad.innerRadius);
                        canvas.drawCircle(flashX, flashY, (pad.radius + pad.innerRadius) / 2.0F, stroke);
                     } else if (lane == 6) {
                        canvas.drawCircle(flashX, flashY, pad.innerRadius * 0.3F, fill);
                     } else if (lane == 7) {
                        // Stroke 0.32 wide centered at radius 0.46 covers 0.30 to 0.62, the lane 7
                        // ring that touch uses.
                        stroke.setStrokeWidth(pad.innerRadius * 0.32F);
                        canvas.drawCircle(flashX, flashY, pad.innerRadius * 0.92F / 2.0F, stroke);
                     } else if (lane == 4) {
                        // Stroke 0.38 wide centered at 0.81 covers 0.62 to 1.0, the outer head
                        // zone for lane 4.
                        stroke.setStrokeWidth(pad.innerRadius * 0.38F);
                        canvas.drawCircle(flashX, flashY, pad.innerRadius * 1.62F / 2.0F, stroke);
                     } else {
                        // Lanes 3 and 5 light the whole head of the shime or okedo.
                        canvas.drawCircle(flashX, flashY, pad.innerRadius, fill);
                     }
                  }
               }
            }
         }

         canvas.restore();
      }

      // Flashes last longer than the 150 ms bounce, so this check keeps frames coming for the full
      // 260 ms.
      for (int lane = 0; lane < 8; ++lane) {
         long laneHitTime = hitTimes[lane];
         if (laneHitTime != 0L && now - laneHitTime < 260.0F) {
            animating = true;
         }
      }

      // Drum labels appear only in the three-drum layout.
      if (!this.homeMode) {
         for (TaikoView.Pad pad : this.pads) {
            String label = this.getContext().getString(pad.labelResId);
            float labelTop = this.stageTop;
            canvas.drawText(label, pad.centerX, Interpolator.lerp(height, labelTop, 0.58F, labelTop), this.textPaint);
         }
      }

      // Frames are reposted only while a bounce or flash is still running, so redraws stop once
      // all are finished.
      if (animating) {
         this.postInvalidateOnAnimation();
      }

   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      boolean home = this.homeMode;
      // The top margin is 12 dp in home mode and 64 dp otherwise, with 10 dp below; available is
      // held at least 1 so tiny views do not give negative sizes.
      float topMargin = (home ? 12.0F : 64.0F) * this.density;
      float viewHeight = (float)h;
      float available = viewHeight - topMargin - 10.0F * this.density;
      if (available < 1.0F) {
         available = 1.0F;
      }

      // The stage top sits 90% of the way down the available height.
      this.stageTop = 0.9F * available + topMargin;
      float leftInset;
      if (home) {
         leftInset = 0.0F;
      } else {
         // The three-drum layout leaves 84 dp on the left and centers within the rest.
         leftInset = 84.0F * this.density;
      }

      float viewWidth = (float)w;
      float usableWidth = viewWidth - leftInset;
      float byHeight;
      float byWidth;
      if (home) {
         byHeight = available * 0.35F;
         byWidth = 0.23F * viewWidth;
      } else {
         byHeight = available * 0.38F;
         byWidth = 0.2F * usableWidth;
      }

      // The main radius is the tighter of two limits: with available 500 and usable 1000 in the
      // three-drum layout, byHeight is 190 and byWidth is 200, giving 190, with okedo 114 and
      // shime 79.8.
      float mainRadius = Math.min(byHeight, byWidth);
      float okedoRadius = 0.6F * mainRadius;
      float shimeRadius = 0.42F * mainRadius;
      // padLift must be set before the layoutPad calls, since they read it.
      this.padLift = 0.28F * mainRadius;
      float gap = 0.03F * usableWidth;
      float centerX = usableWidth * 0.5F + leftInset;
      TaikoView.Pad main = this.odaiko;
      if (this.homeMode) {
         layoutPad(this, main, viewWidth * 0.7F, mainRadius);
      } else {
         layoutPad(this, main, centerX, mainRadius);
         // The okedo goes left and the shime right of the main drum, each rim one gap (3% of
         // usable width) from the main drum's rim.
         layoutPad(this, this.okedo, centerX - mainRadius - gap - okedoRadius, okedoRadius);
         layoutPad(this, this.shime, centerX + mainRadius + gap + shimeRadius, shimeRadius);
      }

      // The glow is centered on the main drum, so it is set after layout.
      this.glowX = main.centerX;
      this.glowY = main.centerY;
      this.glowRadius = mainRadius * 1.55F;
      this.glowShader = new RadialGradient(this.glowX, this.glowY, this.glowRadius, new int[]{Color.parseColor("#E0452F"), Color.parseColor("#B3202A"), Color.parseColor("#00B3202A")}, new float[]{0.55F, 0.82F, 1.0F}, Shader.TileMode.CLAMP);
      this.stageShader = new LinearGradient(0.0F, this.stageTop, 0.0F, viewHeight, Color.parseColor("#4A2812"), Color.parseColor("#1E0E07"), Shader.TileMode.CLAMP);
   }

   /**
    * Places a drum so its center sits 0.95 radius above the lifted stage line, then rebuilds its
    * rim and head gradients, since a RadialGradient stores a fixed center and radius.
    */
   public static final void layoutPad(TaikoView view, TaikoView.Pad pad, float centerX, float radius) {
      pad.centerX = centerX;
      pad.radius = radius;
      // The head is a fixed fraction of the radius; 0.78 of 190 gives 148.2 for the odaiko.
      pad.innerRadius = pad.scale * radius;
      pad.centerY = view.stageTop - view.padLift - 0.95F * radius;
      float x = pad.centerX;
      float y = pad.centerY;
      pad.rimShader = new RadialGradient(x, y, radius, new int[]{Color.parseColor("#B06A34"), Color.parseColor("#7A4220"), Color.parseColor("#3E2010")}, new float[]{0.72F, 0.9F, 1.0F}, Shader.TileMode.CLAMP);
      pad.headShader = new RadialGradient(x, y, pad.innerRadius, new int[]{Color.parseColor("#FBF1DC"), Color.parseColor("#F0E0BE"), Color.parseColor("#D4B988")}, new float[]{0.0F, 0.7F, 1.0F}, Shader.TileMode.CLAMP);
   }

   public TaikoView(Context context) {
      this(context, null);
   }

   public TaikoView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.density = this.getResources().getDisplayMetrics().density;
      int labelRes = taiko.virtual.instrument.R.string.taiko_label_odaiko;
      // The arguments are head fraction, rim dot count, rim lane and label resource.
      this.odaiko = new TaikoView.Pad(0.78F, 30, 0, labelRes);
      labelRes = taiko.virtual.instrument.R.string.taiko_label_okedo;
      this.okedo = new TaikoView.Pad(0.72F, 20, 1, labelRes);
      labelRes = taiko.virtual.instrument.R.string.taiko_label_shime;
      this.shime = new TaikoView.Pad(0.7F, 16, 2, labelRes);
      // The view starts in the three-drum layout, matching homeMode's default of false.
      this.pads = new TaikoView.Pad[]{this.odaiko, this.okedo, this.shime};
      // One slot for each of the lanes 0 to 7.
      this.lastHitTimes = new long[8];
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setStyle(Paint.Style.STROKE);
      this.strokePaint = paint;
      paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.parseColor("#CCF6EEDF"));
      paint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
      paint.setTextAlign(Paint.Align.CENTER);
      // Labels follow the user's font scale.
      paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F, this.getResources().getDisplayMetrics()));
      this.textPaint = paint;
      this.hitPath = new Path();
      this.bounds = new RectF();
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * Per-drum settings and state: the final fields come from the constructor, geometry and shaders
    * from layoutPad, and lastHitTime from onTouchEvent.
    */
   public static final class Pad {
      public final float scale;
      public final int dotCount;
      public final int lane;
      public final int labelResId;
      public float centerX;
      public float centerY;
      public float radius;
      public float innerRadius;
      public long lastHitTime;
      public RadialGradient rimShader;
      public RadialGradient headShader;

      public Pad(float scale, int dotCount, int lane, int labelResId) {
         this.scale = scale;
         this.dotCount = dotCount;
         this.lane = lane;
         this.labelResId = labelResId;
      }
   }
}
