/*
 * Compares the generation it was created with against a shared session counter when it runs. On a
 * match, it records the elapsed-realtime start, which the playhead counts from, and reposts the
 * playhead updater on the handler. On a mismatch it does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import sound.recorder.widget.recording.PlayheadUpdater;

/**
 * Start of a trim preview's sound (RecordingClickHandler mode 1): marks when it began, which the
 * playhead counts from, and starts the playhead ticks. A start from an older preview is ignored.
 */
public final class StartCallback implements Function0 {
    public final int generation;
    public final Ref.IntRef session;
    public final Ref.LongRef startedAt;
    public final Handler handler;
    public final PlayheadUpdater playheadUpdater;

    public StartCallback(int generation, Ref.IntRef session, Ref.LongRef startedAt, Handler handler, PlayheadUpdater playheadUpdater) {
        this.generation = generation;
        this.session = session;
        this.startedAt = startedAt;
        this.handler = handler;
        this.playheadUpdater = playheadUpdater;
    }

    @Override
    public final Object invoke() {
        // For example, a callback created with generation 3 does nothing once session.element has
        // become 4, so a late start from an older preview cannot reset the playhead.
        if (generation == session.element) {
            startedAt.element = SystemClock.elapsedRealtime();
            // Removing before posting keeps a single playhead chain, even if an earlier post is
            // still queued.
            handler.removeCallbacks(playheadUpdater);
            handler.post(playheadUpdater);
        }
        return Unit.INSTANCE;
    }
}
