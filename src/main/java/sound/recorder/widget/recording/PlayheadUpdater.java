package sound.recorder.widget.recording;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import unnamed.TickScheduler;
import unnamed.my4;
import unnamed.oy4;
import unnamed.py4;

/**
 * Advances the preview playhead every 40ms
 * and automatically stops when end of preview range is reached.
 */
public final class PlayheadUpdater implements Runnable {
    public final my4 state;
    public final py4 startMark;
    public final py4 offsetMark;
    public final py4 limitMark;
    public final TickScheduler playhead;
    public final Handler handler;
    public final oy4 counter;
    public final RecordingViews.PlaybackCallbacks controls;
    public final TextView timeView;
    public final Context context;

    public PlayheadUpdater(my4 state, py4 startMark, py4 offsetMark, py4 limitMark, TickScheduler playhead,
            Handler handler, oy4 counter, RecordingViews.PlaybackCallbacks controls, TextView timeView,
            Context context) {
        this.state = state;
        this.startMark = startMark;
        this.offsetMark = offsetMark;
        this.limitMark = limitMark;
        this.playhead = playhead;
        this.handler = handler;
        this.counter = counter;
        this.controls = controls;
        this.timeView = timeView;
        this.context = context;
    }

    @Override
    public final void run() {
        // Returning without reposting ends the tick loop. It stops when the preview is no longer
        // flagged or the start time is still 0.
        if (!state.F || startMark.F == 0L) {
            return;
        }

        // Position = offset + time since start, e.g. offset 2000 plus 1500 elapsed gives 3500.
        // elapsedRealtime is monotonic, so wall-clock changes don't shift it.
        long currentMs = offsetMark.F +
                (SystemClock.elapsedRealtime() - startMark.F);

        // At or past the limit, stopPreview clears the flag and the pending ticks.
        if (currentMs >= limitMark.F) {

            RecordingViews.stopPreview(
                    state,
                    counter,
                    handler,
                    controls,
                    timeView,
                    context,
                    playhead
            );

        } else {

            playhead.setPlayheadMs(currentMs);

            // Reposts itself about 25 times per second.
            handler.postDelayed(this, 40);

        }
    }
}
