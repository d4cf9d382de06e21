/*
 * Clears the control panel's record of its open dialog when the save dialog closes. The field is
 * cleared only while it still points at this dialog, so a newer dialog opened in the meantime
 * stays tracked.
 */
package unnamed;

import android.content.DialogInterface;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * The save dialog closed. Closed without saving or cancelling (back, outside), the take stays as
 * its draft and is recovered the next time the drum screen opens.
 */
public final class RecordDialogDismissListener implements DialogInterface.OnDismissListener {
    public final InstrumentControlPanel panel;
    public final InstrumentControlPanel.RecordingData recording;

    public RecordDialogDismissListener(InstrumentControlPanel panel, InstrumentControlPanel.RecordingData recording) {
        this.panel = panel;
        this.recording = recording;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (panel.activeDialog == dialog) {
            panel.activeDialog = null;
        }
    }
}
