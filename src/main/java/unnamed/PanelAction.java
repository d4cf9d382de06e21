/*
 * Callback chosen by kind with a single supported kind, 24. Any other kind throws when invoked,
 * not when the action is built.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * Kind 24: the tutorial video's replay has ended (InstrumentControlPanel.playRecording's onEnd).
 * The panel lets go of the session, the switch turned off for the video goes back on, and the video
 * is finished; a session already cancelled (PanelTask kind 9) ignores finish().
 */
public final class PanelAction implements Function0 {
    public final int kind;
    public final InstrumentControlPanel panel;
    public final TutorialVideoSession session;

    public PanelAction(int kind, InstrumentControlPanel panel, TutorialVideoSession session) {
        this.kind = kind;
        this.panel = panel;
        this.session = session;
    }

    @Override
    public Object invoke() {
        if (kind != 24) {
            throw new IllegalArgumentException("Unknown PanelAction kind " + kind);
        }
        // Cleared only while the panel still points at this session, so a newer session started in
        // the meantime stays attached.
        if (panel.videoSession == session) {
            panel.videoSession = null;
        }
        // Runs before finish() whether or not the session was still the panel's current one.
        ImmersiveMode.setEnabled(true);
        session.finish();
        return Unit.INSTANCE;
    }
}
