package sound.recorder.widget.recording.export;

import android.content.Context;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import taiko.virtual.instrument.R;

import unnamed.AudioPtsCounter;
import unnamed.Continuation;
import unnamed.CoroutineScope2;
import unnamed.Function2;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.Unit;

/**
 * Coroutine body that applies one progress value to the export dialog's views. The shared
 * AudioPtsCounter carries the render start time across updates.
 */
public final class ExportProgressUpdater extends SuspendLambda implements Function2 {
    public final Context $context;
    public final AudioPtsCounter $exportState;
    public final RecordingExporter.Format $format;
    public final int $progress;
    public final ProgressBar $progressBar;
    public final TextView $progressText;
    public final TextView $statusText;

    public ExportProgressUpdater(AudioPtsCounter audioPtsCounter, TextView textView, Context context, RecordingExporter.Format format, ProgressBar progressBar, int i, TextView textView2, Continuation continuation) {
        super(2, continuation);
        this.$exportState = audioPtsCounter;
        this.$statusText = textView;
        this.$context = context;
        this.$format = format;
        this.$progressBar = progressBar;
        this.$progressText = textView2;
        this.$progress = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        return ((ExportProgressUpdater) w((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation w(Continuation continuation, Object obj) {
        // Every captured field must be passed on, or the fresh coroutine would run with it unset.
        return new ExportProgressUpdater(this.$exportState, this.$statusText, this.$context, this.$format, this.$progressBar, this.$progress, this.$progressText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        AudioPtsCounter audioPtsCounter = this.$exportState;
        long j = audioPtsCounter.F;
        // The first progress update records the render start time and switches to determinate mode
        if (j == 0) {
            audioPtsCounter.F = SystemClock.elapsedRealtime();
            // The format name appears in the status text once, on the first update only.
            this.$statusText.setText(this.$context.getString(R.string.export_rendering, this.$format.name()));
            this.$progressBar.setIndeterminate(false);
        }
        this.$progressBar.setProgress(this.$progress);
        // Elapsed time is measured from the recorded start. For example, a start of 5000 ms and a
        // clock of 8000 ms pass 3000 ms to progressText.
        this.$progressText.setText(RecordingExportDialog.INSTANCE.progressText(this.$context, this.$progress, SystemClock.elapsedRealtime() - audioPtsCounter.F));
        return Unit.INSTANCE;
    }
}
