/*
 * Callback that passes the overdub player's report to InstrumentControlPanel.finishLoad, with a
 * guard on the failure path.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sound.recorder.widget.recording.InstrumentControlPanel;

/**
 * The overdub's audio player reports back (TaskDispatcher kind 7). Kind 1: it started, so the take
 * starts on top of it. Kind 0: it ended or failed; a take still waiting for it starts without it.
 */
public final class PanelLoadCallback implements Function0 {
    public final InstrumentControlPanel panel;
    public final InstrumentControlPanel.LoadCallback callback;
    public final int kind;

    public PanelLoadCallback(InstrumentControlPanel panel, InstrumentControlPanel.LoadCallback callback, int kind) {
        this.panel = panel;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 1 always finishes the load. Kind 0 finishes it only when the panel's pendingOverdub
        // is still this same callback object, so a report for a take that no longer waits is
        // dropped.
        if (kind == 1 || panel.pendingOverdub == callback) {
            panel.finishLoad(callback);
        }
        return Unit.INSTANCE;
    }
}
