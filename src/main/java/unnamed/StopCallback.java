package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import sound.recorder.widget.recording.RecordingViews;

/**
 * End of a trim preview (RecordingClickHandler mode 1): when the replay finished by itself, the
 * playhead ticks stop, the preview is no longer flagged and the button shows "Preview" again. A
 * preview that was stopped or restarted since (the session count moved on) is left alone.
 */
public final class StopCallback implements Function0 {
    public final int generation;
    public final Ref.BooleanRef playing;
    public final Ref.IntRef session;
    public final TrimRangeBar scheduler;
    public final Context context;
    public final Handler handler;
    public final TextView playButton;

    public StopCallback(int generation, Ref.BooleanRef playing, Ref.IntRef session, TrimRangeBar scheduler, Context context, Handler handler, TextView playButton) {
        this.generation = generation;
        this.playing = playing;
        this.session = session;
        this.scheduler = scheduler;
        this.context = context;
        this.handler = handler;
        this.playButton = playButton;
    }

    @Override
    public final Object invoke() {
        if (generation == session.element && playing.element) {
            playing.element = false;
            handler.removeCallbacksAndMessages(null);
            RecordingViews.updatePreviewButton(playButton, context, scheduler, false);
        }
        return Unit.INSTANCE;
    }
}
