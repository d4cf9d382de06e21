/*
 * Two-argument callback that takes a start and end time as Long values. It first updates a range
 * label and then stops the recording preview with the views, handler, listener, context and
 * TrimRangeBar captured when it was built. The two Ref holders are shared mutable boxes, so
 * stopPreview reads and writes their current values rather than copies taken at construction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import sound.recorder.widget.recording.RecordingViews;

public final class RecordingTickerCallback implements Function2 {
    public final TextView durationView;
    /**
     * A Kotlin Ref box that is shared with the code that created this callback. Changes made
     * through it are visible on both sides.
     */
    public final Ref.BooleanRef recorderState;
    public final Ref.IntRef recorderControls;
    public final Handler handler;
    public final RecordingViews.PlaybackCallbacks recorderListener;
    public final TextView sizeView;
    public final Context appContext;
    public final TrimRangeBar tickScheduler;

    public RecordingTickerCallback(TextView textView, Ref.BooleanRef collectorState, Ref.IntRef recorderControls, Handler handler, RecordingViews.PlaybackCallbacks playbackCallbacks, TextView textView2, Context context, TrimRangeBar tickScheduler) {
        this.durationView = textView;
        this.recorderState = collectorState;
        this.recorderControls = recorderControls;
        this.handler = handler;
        this.recorderListener = playbackCallbacks;
        this.sizeView = textView2;
        this.appContext = context;
        this.tickScheduler = tickScheduler;
    }

    @Override
    public final Object invoke(Object start, Object end) {
        // Both arguments must be non-null Long values. Anything else fails on the cast or the
        // unboxing.
        long startValue = (Long) start;
        long endValue = (Long) end;
        RecordingViews.bindRangeLabel(this.durationView, startValue, endValue);
        // The label is set from the new range before the preview is stopped.
        RecordingViews.stopPreview(this.recorderState, this.recorderControls, this.handler, this.recorderListener, this.sizeView, this.appContext, this.tickScheduler);
        return Unit.INSTANCE;
    }
}
