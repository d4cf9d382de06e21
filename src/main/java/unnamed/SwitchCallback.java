/*
 * Adapts the save dialog's title answer to the panel. Kind 18 passes the captured recording and
 * the title to saveRecording. Any other kind throws IllegalArgumentException at invoke time, not
 * at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * Gets the title typed in the save dialog (SaveRecordClickListener). Kind 18 saves the panel's
 * take under it.
 */
public final class SwitchCallback implements Function1 {
    public final int kind;
    public final InstrumentControlPanel panel;
    public final InstrumentControlPanel.RecordingData recording;

    public SwitchCallback(int kind, InstrumentControlPanel panel, InstrumentControlPanel.RecordingData recording) {
        this.kind = kind;
        this.panel = panel;
        this.recording = recording;
    }

    @Override
    public final Object invoke(Object title) {
        switch (kind) {
            case 18:
                // A null title passes through the cast as null, while a value of any other type
                // throws ClassCastException.
                panel.saveRecording(recording, (String) title);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown SwitchCallback kind " + kind);
        }
    }
}
