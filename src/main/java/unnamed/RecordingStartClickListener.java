package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import sound.recorder.widget.recording.RecordingViews;
import sound.recorder.widget.recording.TrimRecordingTask;

public final class RecordingStartClickListener implements View.OnClickListener {
    public final TextView timerView;
    public final TextView statusView;
    public final TextView hintView;
    public final androidx.appcompat.app.b dialog;
    public final Context context;
    public final CollectorState recordingManager;
    public final RecorderControls playbackController;
    public final Handler handler;
    public final RecordingViews.PlaybackCallbacks listener;
    public final TickScheduler scope;
    public final RecordingEntity recordingJob;
    public final RecordingUiState uiState;

    public RecordingStartClickListener(TextView timerView, TextView statusView, TextView hintView, androidx.appcompat.app.b dialog, Context context, CollectorState recordingManager, RecorderControls playbackController, Handler handler, RecordingViews.PlaybackCallbacks listener, TickScheduler scope, RecordingEntity recordingJob, RecordingUiState uiState) {
        this.timerView = timerView;
        this.statusView = statusView;
        this.hintView = hintView;
        this.dialog = dialog;
        this.context = context;
        this.recordingManager = recordingManager;
        this.playbackController = playbackController;
        this.handler = handler;
        this.listener = listener;
        this.scope = scope;
        this.recordingJob = recordingJob;
        this.uiState = uiState;
    }

    @Override
    public final void onClick(View v) {
        RecordingViews.stopPlayback(recordingManager, playbackController, handler, listener, timerView, context, scope);
        if (timerView != null) {
            timerView.setEnabled(false);
        }

        statusView.setEnabled(false);
        hintView.setEnabled(false);
        androidx.appcompat.app.b disableDialog = dialog;
        disableDialog.setCancelable(false);
        Context appContext = context.getApplicationContext();
        Checks.launchDefault(RecordingViews.scope, null, null,
                new TrimRecordingTask(appContext, recordingJob, scope, disableDialog, uiState, null), 3);
    }
}
