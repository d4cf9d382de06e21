package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import sound.recorder.widget.recording.RecordingViews;

public final class RecordingTickerCallback implements Function2 {
    public final TextView durationView;
    public final CollectorState recorderState;
    public final RecorderControls recorderControls;
    public final Handler handler;
    public final RecordingViews.PlaybackCallbacks recorderListener;
    public final TextView sizeView;
    public final Context appContext;
    public final TickScheduler tickScheduler;

    public RecordingTickerCallback(TextView textView, CollectorState collectorState, RecorderControls recorderControls, Handler handler, RecordingViews.PlaybackCallbacks playbackCallbacks, TextView textView2, Context context, TickScheduler tickScheduler) {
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
        long startValue = (Long) start;
        long endValue = (Long) end;
        RecordingViews.setTrimRangeText(this.durationView, startValue, endValue);
        RecordingViews.stopPlayback(this.recorderState, this.recorderControls, this.handler, this.recorderListener, this.sizeView, this.appContext, this.tickScheduler);
        return Unit.INSTANCE;
    }
}
