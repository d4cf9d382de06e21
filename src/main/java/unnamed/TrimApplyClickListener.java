/*
 * Applies a trim when the dialog's apply button is clicked: it stops the preview, locks the dialog
 * and its buttons, then launches a trim coroutine with the chosen range. The preview refs, handler
 * and callbacks are the same ones the dialog's preview and dismiss handlers use, so the preview
 * stopped here is the one they started. The coroutine receives the dialog, range bar, entity and
 * UI state, and no further work runs in this listener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import sound.recorder.widget.recording.RecordingViews;
import sound.recorder.widget.recording.TrimRecordingTask;

public final class TrimApplyClickListener implements View.OnClickListener {
    public final TextView previewButton;
    public final TextView cancelButton;
    public final TextView applyButton;
    public final AlertDialog dialog;
    public final Context context;
    public final Ref.BooleanRef playing;
    public final Ref.IntRef session;
    public final Handler handler;
    public final RecordingViews.PlaybackCallbacks listener;
    public final TrimRangeBar rangeBar;
    public final RecordingEntity entity;
    public final RecordingUiState uiState;

    public TrimApplyClickListener(TextView previewButton, TextView cancelButton, TextView applyButton, AlertDialog dialog, Context context, Ref.BooleanRef playing, Ref.IntRef session, Handler handler, RecordingViews.PlaybackCallbacks listener, TrimRangeBar rangeBar, RecordingEntity entity, RecordingUiState uiState) {
        this.previewButton = previewButton;
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
        this.dialog = dialog;
        this.context = context;
        this.playing = playing;
        this.session = session;
        this.handler = handler;
        this.listener = listener;
        this.rangeBar = rangeBar;
        this.entity = entity;
        this.uiState = uiState;
    }

    @Override
    public final void onClick(View v) {
        // Stopping comes first, so any preview has ended before the buttons are disabled and the
        // trim starts.
        RecordingViews.stopPreview(playing, session, handler, listener, previewButton, context, rangeBar);
        // The preview button may be null; the cancel and apply buttons must not be.
        if (previewButton != null) {
            previewButton.setEnabled(false);
        }

        cancelButton.setEnabled(false);
        applyButton.setEnabled(false);
        AlertDialog disableDialog = dialog;
        // With cancelable off, the back key no longer closes the dialog while the coroutine runs.
        disableDialog.setCancelable(false);
        // The coroutine receives the application context, not the dialog's context.
        Context appContext = context.getApplicationContext();
        BuildersKt.launch(RecordingViews.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new TrimRecordingTask(appContext, entity, rangeBar, disableDialog, uiState, null));
    }
}
