/*
 * Shows a recording timer pill over the activity's content view, just below the top of the anchor
 * view. The pill holds a blinking red dot and text giving elapsed time against the maximum. show
 * builds the pill, saves and forces the anchor's keep-screen-on flag, watches the view tree's
 * lifecycle, and starts a main-thread tick that reschedules itself every 500 ms. hide undoes each
 * of these steps. show expects no pill to be showing, because it replaces the stored references
 * without removing an earlier pill. A lifecycle stop calls onTimeout, and a detached anchor makes
 * the tick call hide.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import taiko.virtual.instrument.R;

public final class RecordingTimerOverlay {
    static {
        new Companion(null);
    }

    public final View anchor;
    public final long maxDurationMillis;
    public final Function0 onTimeout;

    /**
     * Bound to the main looper, so the tick runs on the UI thread where it may touch views.
     */
    public final Handler handler;
    public LifecycleOwner lifecycleOwner;
    public android.widget.LinearLayout overlayLayout;
    public View dotView;
    public TextView timerText;
    public ObjectAnimator blinkAnimator;
    /**
     * Taken from elapsedRealtime, which is unaffected by changes to the wall clock.
     */
    public long startTimeMillis;
    /**
     * The anchor's keep-screen-on state from before show, restored by hide.
     */
    public boolean keepScreenOnSaved;
    /**
     * Must be set before show. It only makes the newly built pill invisible, and the tick keeps
     * running.
     */
    public boolean hidden;
    public final Runnable tickRunnable;
    public final DefaultLifecycleObserver lifecycleObserver;

    public RecordingTimerOverlay(View view, long maxDurationMillis, Function0 onTimeout) {
        view.getClass();
        onTimeout.getClass();
        this.anchor = view;
        this.maxDurationMillis = maxDurationMillis;
        this.onTimeout = onTimeout;

        Handler handler = new Handler(Looper.getMainLooper());

        DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public final void onStop(LifecycleOwner host) {
                // Only onStop reacts. The observer does not call hide, so cleanup is left to
                // whoever handles onTimeout.
                RecordingTimerOverlay.this.onTimeout.invoke();
            }

            @Override
            public final void onPause(LifecycleOwner host) { }

            @Override
            public final void onCreate(LifecycleOwner host) { }

            @Override
            public final void onStart(LifecycleOwner host) { }

            @Override
            public final void onResume(LifecycleOwner host) { }

            @Override
            public final void onDestroy(LifecycleOwner host) { }
        };

        this.tickRunnable = new Runnable() {
            @Override
            public final void run() {
                View view = RecordingTimerOverlay.this.anchor;
                long cap = RecordingTimerOverlay.this.maxDurationMillis;
                // Once the anchor is detached the loop ends here, because hide runs and nothing is
                // reposted.
                if (!view.isAttachedToWindow()) {
                    RecordingTimerOverlay.this.hide();
                    return;
                }
                long elapsed = SystemClock.elapsedRealtime() - RecordingTimerOverlay.this.startTimeMillis;
                // Elapsed time is clamped to the cap. With a cap of 60000 and 61234 elapsed, the
                // text reads 1:00 against 1:00.
                long displayed = elapsed > cap ? cap : elapsed;
                TextView text = RecordingTimerOverlay.this.timerText;
                if (text != null) {
                    text.setText(RecordingTimerOverlay.this.anchor.getContext().getString(
                            R.string.tutorial_video_rec_timer,
                            RecordingTimerOverlay.formatDuration(displayed),
                            RecordingTimerOverlay.formatDuration(cap)));
                }
                // Reposts itself every half second, so the whole-second display trails the real
                // time by at most about 500 ms.
                RecordingTimerOverlay.this.handler.postDelayed(this, 500L);
            }
        };
        this.handler = handler;
        this.lifecycleObserver = observer;
    }

    /**
     * Builds the pill views, attaches them under the content root, and then starts the blink, the
     * keep-screen-on flag, the lifecycle observer and the tick loop.
     */
    public final void show() {
        View anchorView = this.anchor;
        Context context = anchorView.getContext();
        ViewGroup root = (ViewGroup) anchorView.getRootView().findViewById(android.R.id.content);
        // Without a content root nothing is built, so hide later finds no overlay and skips
        // restoring keep-screen-on.
        if (root == null) return;

        DialogViews views = DialogViews.INSTANCE;
        context.getClass();
        views.getClass();

        Resources resources = context.getResources();

        int paddingH = resources.getDimensionPixelSize(R.dimen._10sdp);
        int paddingV = resources.getDimensionPixelSize(R.dimen._4sdp);

        View dot = new View(context);
        dot.setBackground(DialogViews.createCircleDrawable(Color.parseColor("#FFE53935")));

        TextView timer = new TextView(context);
        timer.setTextColor(Color.WHITE);
        timer.setTextSize(13f);
        // A monospace font keeps each digit the same width, so the pill does not change size as
        // the time changes.
        timer.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));

        LinearLayout pill = new LinearLayout(context);
        pill.setOrientation(LinearLayout.HORIZONTAL);
        pill.setGravity(Gravity.CENTER_VERTICAL);
        pill.setPadding(paddingH, paddingV, paddingH, paddingV);

        GradientDrawable drawable = new GradientDrawable();
        // Black at alpha 200 out of 255, so the background is partly transparent.
        drawable.setColor(Color.argb(200, 0, 0, 0));
        drawable.setCornerRadius(resources.getDimension(R.dimen._14sdp));
        pill.setBackground(drawable);
        pill.setElevation(resources.getDimension(R.dimen._6sdp));
        pill.setClickable(false);
        if (this.hidden) {
            pill.setVisibility(View.INVISIBLE);
        }
        pill.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        int dotSize = resources.getDimensionPixelSize(R.dimen._8sdp);

        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
        dotParams.setMarginEnd(resources.getDimensionPixelSize(R.dimen._6sdp));

        pill.addView(dot, dotParams);
        pill.addView(timer);

        int[] rootXY = new int[2];
        root.getLocationInWindow(rootXY);
        int[] anchorXY = new int[2];
        anchorView.getLocationInWindow(anchorXY);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        );
        // Converts the anchor's window y into the root's coordinates and adds a small gap. With
        // the anchor at y 300 and the root at y 80, the margin is 220 plus the gap.
        lp.topMargin = (anchorXY[1] - rootXY[1]) + resources.getDimensionPixelSize(R.dimen._6sdp);
        root.addView(pill, lp);

        this.overlayLayout = pill;
        this.dotView = dot;
        this.timerText = timer;

        // Alpha runs from 1 to 0.15 over 500 ms and then reverses, without end, giving one full
        // blink per second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dot, View.ALPHA, 1f, 0.15f);
        animator.setDuration(500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();

        this.blinkAnimator = animator;

        this.startTimeMillis = SystemClock.elapsedRealtime();
        // The current flag is saved before it is forced on, so hide can put back whatever was set
        // before.
        this.keepScreenOnSaved = anchorView.getKeepScreenOn();

        anchorView.setKeepScreenOn(true);

        LifecycleOwner host = ViewTreeLifecycleOwner.get(anchorView);
        // The view tree may have no LifecycleOwner. In that case no observer is added and
        // onTimeout is never triggered by a stop.
        if (host != null) {
            host.getLifecycle().addObserver(this.lifecycleObserver);
        }
        this.lifecycleOwner = host;
        // Running the tick directly fills in the text at once. The tick then reposts itself.
        this.tickRunnable.run();
    }

    public final void hide() {
        LifecycleOwner host = this.lifecycleOwner;
        if (host != null) {
            Lifecycle lifecycle = host.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this.lifecycleObserver);
            }
        }

        this.lifecycleOwner = null;
        // The flag is restored only if show got as far as attaching a pill, because only then does
        // keepScreenOnSaved hold a value that show saved.
        if (this.overlayLayout != null) {
            this.anchor.setKeepScreenOn(this.keepScreenOnSaved);
        }

        // Stops the tick loop, including a tick that is already queued.
        this.handler.removeCallbacks(this.tickRunnable);

        Animator animator = this.blinkAnimator;
        if (animator != null) {
            animator.cancel();
        }
        this.blinkAnimator = null;

        // Removes the pill from whatever parent it has. On a second call everything is already
        // null and nothing changes.
        View overlay = this.overlayLayout;
        if (overlay != null) {
            ViewParent parent = overlay.getParent();
            ViewGroup parentGroup;
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            } else {
                parentGroup = null;
            }

            if (parentGroup != null) {
                parentGroup.removeView(overlay);
            }
        }

        this.overlayLayout = null;
        this.dotView = null;
        this.timerText = null;
    }

    public static String formatDuration(long value) {
        // Truncates milliseconds to whole seconds and formats them as m:ss. 125999 becomes "2:05".
        // Minutes do not roll over into hours, so 3725000 becomes "62:05".
        long totalSecs = value / 1000L;
        long mins = totalSecs / 60L;
        long secs = totalSecs % 60L;
        // Locale.US keeps the output in ASCII digits whatever the device locale.
        return String.format(
                Locale.US,
                "%d:%02d",
                Arrays.copyOf(new Object[]{mins, secs}, 2));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
