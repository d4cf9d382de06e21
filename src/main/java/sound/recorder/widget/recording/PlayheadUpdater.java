/*
 * Runs as a self-reposting tick loop for a trim preview. Each tick reads a shared playing flag and
 * time marks held in `Ref` cells, then derives the playback position from the elapsed clock plus
 * an offset. Below the limit it moves the `TrimRangeBar` playhead and schedules itself again. At
 * or past the limit it hands off to `RecordingViews.stopPreview`. Because the cells are shared,
 * the caller can start, seek or stop the loop by changing them in place.
 */
package sound.recorder.widget.recording;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;

import unnamed.TrimRangeBar;

/**
 * Advances the preview playhead every 40ms
 * and automatically stops when end of preview range is reached.
 */
public final class PlayheadUpdater implements Runnable {
    public final Ref.BooleanRef state;
    public final Ref.LongRef startMark;
    public final Ref.LongRef offsetMark;
    public final Ref.LongRef limitMark;
    public final TrimRangeBar playhead;
    public final Handler handler;
    public final Ref.IntRef counter;
    public final RecordingViews.PlaybackCallbacks controls;
    public final TextView timeView;
    public final Context context;

    public PlayheadUpdater(Ref.BooleanRef state, Ref.LongRef startMark, Ref.LongRef offsetMark, Ref.LongRef limitMark, TrimRangeBar playhead,
            Handler handler, Ref.IntRef counter, RecordingViews.PlaybackCallbacks controls, TextView timeView,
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
        // Ends the loop without reposting when the preview is no longer flagged as playing or no
        // start time was recorded.
        if (!state.element || startMark.element == 0L) {
            return;
        }

        // Example: offset 2000 ms and started 1500 ms ago gives 3500 ms. elapsedRealtime keeps
        // counting through deep sleep.
        long currentMs = offsetMark.element +
                (SystemClock.elapsedRealtime() - startMark.element);

        if (currentMs >= limitMark.element) {

            // stopPreview clears the flag and removes every pending callback on the handler, so no
            // further tick runs.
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

            // Reposting the same instance keeps one loop alive. There is no repost on the stop
            // branch.
            handler.postDelayed(this, 40);

        }
    }
}
