/*
 * Timeout callback that tears down the panel's tutorial video and stops its replay.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * Kind 9: the tutorial video's timer callback (RecordingTimerOverlay.onTimeout, run when the screen
 * stops while the video records). The video is given up (its session cancelled) and the replay
 * stopped.
 */
public final class PanelTask implements Function0 {
    public final InstrumentControlPanel panel;
    public final int kind;

    public PanelTask(InstrumentControlPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 9 throws before the panel is touched.
        if (kind != 9) {
            throw new IllegalArgumentException("Unknown PanelTask kind " + kind);
        }
        // The session is detached from the panel before cancel runs, so the panel no longer refers
        // to it while it is cancelled.
        TutorialVideoSession session = panel.videoSession;
        panel.videoSession = null;
        if (session != null) {
            session.cancel();
        }
        // The replay stops whether or not a session was there.
        panel.stopPlayback();
        return Unit.INSTANCE;
    }
}
