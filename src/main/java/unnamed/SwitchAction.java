/*
 * Wraps a single panel call as a no-argument Kotlin function. Kind 22 hands the captured recording
 * to discardRecording. Every other kind throws IllegalArgumentException when invoked, not when
 * constructed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * A no-argument action on the panel's take. Kind 22 is the save dialog's cancel: the take is
 * thrown away (its draft and its microphone file).
 */
public final class SwitchAction implements Function0 {
    public final int kind;
    public final InstrumentControlPanel panel;
    /**
     * The take captured when the action was built. invoke acts on this one, even if the panel has
     * started another since.
     */
    public final InstrumentControlPanel.RecordingData recording;

    public SwitchAction(int kind, InstrumentControlPanel panel, InstrumentControlPanel.RecordingData recording) {
        this.kind = kind;
        this.panel = panel;
        this.recording = recording;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 22:
                panel.discardRecording(recording);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown SwitchAction kind " + kind);
        }
    }
}
