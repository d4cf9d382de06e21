/*
 * Turns the start-record dialog's answer into a recording start on the panel. The panel's
 * activeDialog reference is cleared first, so the panel no longer holds the dialog that has just
 * answered.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * The answer of the start-record dialog (ConfirmDialogClickListener): FALSE records the
 * instrument only, TRUE with the microphone too. kind 1 is the panel's record button.
 */
public final class StartRecordCallback implements Function1 {
    public final InstrumentControlPanel panel;
    public final int kind;

    public StartRecordCallback(InstrumentControlPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object withMic) {
        panel.activeDialog = null;
        // A null answer or any answer that is not a Boolean counts as false.
        panel.startRecording(Boolean.TRUE.equals(withMic));
        return Unit.INSTANCE;
    }
}
