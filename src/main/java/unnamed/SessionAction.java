/*
 * Resets the tutorial session timer's start to the elapsed-realtime clock when called, and only
 * for kind 22.
 */
package unnamed;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 22: the tutorial video's replay has started (InstrumentControlPanel.playRecording's onStart);
 * the session's timer counts from here, as the replay may start late (waiting for its audio).
 */
public final class SessionAction implements Function0 {
    public final TutorialVideoSession session;
    public final int kind;

    public SessionAction(TutorialVideoSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any other kind throws IllegalArgumentException, so a wrong kind shows up at the first
        // call.
        if (kind != 22) {
            throw new IllegalArgumentException("Unknown SessionAction kind " + kind);
        }
        RecordingTimerOverlay timer = session.timer;
        // When the session has no timer overlay yet, nothing is recorded.
        if (timer != null) {
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so
            // later differences from this start are real durations.
            timer.startTimeMillis = SystemClock.elapsedRealtime();
        }
        return Unit.INSTANCE;
    }
}
