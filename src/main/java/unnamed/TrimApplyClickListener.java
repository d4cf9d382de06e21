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
    public final TextView timerView;
    public final TextView statusView;
    public final TextView hintView;
    public final AlertDialog dialog;
    public final Context context;
    public final Ref.BooleanRef recordingManager;
    public final Ref.IntRef playbackController;
    public final Handler handler;
    public final RecordingViews.PlaybackCallbacks listener;
    public final TrimRangeBar scope;
    public final RecordingEntity recordingJob;
    public final RecordingUiState uiState;

    public TrimApplyClickListener(TextView timerView, TextView statusView, TextView hintView, AlertDialog dialog, Context context, Ref.BooleanRef recordingManager, Ref.IntRef playbackController, Handler handler, RecordingViews.PlaybackCallbacks listener, TrimRangeBar scope, RecordingEntity recordingJob, RecordingUiState uiState) {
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
        RecordingViews.stopPreview(recordingManager, playbackController, handler, listener, timerView, context, scope);
        if (timerView != null) {
            timerView.setEnabled(false);
        }

        statusView.setEnabled(false);
        hintView.setEnabled(false);
        AlertDialog disableDialog = dialog;
        disableDialog.setCancelable(false);
        Context appContext = context.getApplicationContext();
        BuildersKt.launch(RecordingViews.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new TrimRecordingTask(appContext, recordingJob, scope, disableDialog, uiState, null));
    }
}
