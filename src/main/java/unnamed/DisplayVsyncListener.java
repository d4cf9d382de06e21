/*
 * Tracks display frame timing through Choreographer vsync callbacks. A callback is posted on start
 * and when display 0 changes. onVsync stores the frame time and the interval between the first two
 * frame timelines, then schedules a DelayedVsyncTask 500 ms later. stop unregisters everything and
 * resets both values to a sentinel.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class DisplayVsyncListener extends FrameRateRelease implements Choreographer.VsyncCallback {
    public final Handler handler = HandlerFactory.createHandler();

    public DisplayVsyncListener(Choreographer choreographer, DisplayManager displayManager, byte[] unused) {
        super(choreographer, displayManager, null);
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Display id 0 is the default display.
        if (i == 0) {
            choreographer.postVsyncCallback(this);
        }
    }

    @Override
    public final void start() {
        super.start();
        choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stop() {
        displayManager.unregisterDisplayListener(this);
        handler.removeCallbacksAndMessages(null);
        choreographer.removeVsyncCallback(this);
        frameTimeNanos = -9223372036854775807L;
        frameIntervalNanos = -9223372036854775807L;
    }

    public final void onVsync(Choreographer.FrameData frameData) {
        frameTimeNanos = frameData.getFrameTimeNanos();
        Choreographer.FrameTimeline[] frameTimelineArr = frameData.getFrameTimelines();
        if (frameTimelineArr.length >= 2) {
            // Example: timelines presenting at 1,000,000 and 17,666,666 ns give an interval of
            // 16,666,666 ns. A zero difference stores the same sentinel that stop uses.
            long length = (frameTimelineArr[1].getExpectedPresentationTimeNanos() - frameTimelineArr[0].getExpectedPresentationTimeNanos());
            long j = -9223372036854775807L;
            frameIntervalNanos = length != 0 ? length : j;
        } else {
            frameIntervalNanos = -9223372036854775807L;
        }
        handler.postDelayed(new DelayedVsyncTask(this), 500L);
    }
}
