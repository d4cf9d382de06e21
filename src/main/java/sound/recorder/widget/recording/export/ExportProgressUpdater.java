/*
 * Runs one coroutine step on the UI that shows export progress for a given percentage. A shared
 * LongRef holds the render start time from SystemClock.elapsedRealtime, and 0 means rendering has
 * not started yet. The first step that sees 0 stores the time, shows the rendering status for the
 * format and makes the bar determinate. Each step then sets the bar and the progress text with the
 * time elapsed since that start. invoke builds a fresh copy through create and runs it at once.
 */
package sound.recorder.widget.recording.export;

import android.content.Context;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;

import taiko.virtual.instrument.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ExportProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Ref.LongRef $exportState;
    public final RecordingExporter.Format $format;
    public final int $progress;
    public final ProgressBar $progressBar;
    public final TextView $progressText;
    public final TextView $statusText;

    /**
     * The progress value comes sixth and the progress text view seventh, which is the reverse of
     * the field order, so callers must pass them in this order.
     */
    public ExportProgressUpdater(Ref.LongRef audioPtsCounter, TextView textView, Context context, RecordingExporter.Format format, ProgressBar progressBar, int i, TextView textView2, Continuation continuation) {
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
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((ExportProgressUpdater) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportProgressUpdater(this.$exportState, this.$statusText, this.$context, this.$format, this.$progressBar, this.$progress, this.$progressText, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Ref.LongRef audioPtsCounter = this.$exportState;
        long j = audioPtsCounter.element;
        // The first progress update records the render start time and switches to determinate mode
        if (j == 0) {
            audioPtsCounter.element = SystemClock.elapsedRealtime();
            this.$statusText.setText(this.$context.getString(R.string.export_rendering, this.$format.name()));
            this.$progressBar.setIndeterminate(false);
        }
        this.$progressBar.setProgress(this.$progress);
        // Elapsed time is now minus the stored start, so it is 0 on the first step. With a start
        // of 10000 and now at 12500, the text gets 2500 ms.
        this.$progressText.setText(RecordingExportDialog.INSTANCE.progressText(this.$context, this.$progress, SystemClock.elapsedRealtime() - audioPtsCounter.element));
        return Unit.INSTANCE;
    }
}
