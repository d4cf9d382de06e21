/*
 * Turns each export progress report into a coroutine that updates the export views. invoke unboxes
 * the progress value and bundles it with the captured counter, status text, context, format,
 * progress bar and time text into an ExportProgressUpdater. It launches that updater in the stored
 * scope and returns without waiting for it.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import sound.recorder.widget.recording.export.ExportProgressUpdater;
import sound.recorder.widget.recording.export.RecordingExporter;

public final class ExportProgressCallback implements Function1 {
    public final CoroutineScope scope;
    /**
     * The same mutable long box goes to every updater this callback launches, so all of them share
     * one counter.
     */
    public final Ref.LongRef counter;
    public final android.widget.TextView statusText;
    public final Context context;
    public final RecordingExporter.Format format;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView timeText;

    public ExportProgressCallback(CoroutineScope scope, Ref.LongRef counter,
                           android.widget.TextView statusText, Context context,
                           RecordingExporter.Format format,
                           android.widget.ProgressBar progressBar,
                           android.widget.TextView timeText) {
        this.scope = scope;
        this.counter = counter;
        this.statusText = statusText;
        this.context = context;
        this.format = format;
        this.progressBar = progressBar;
        this.timeText = timeText;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be an Integer; a null or any other type fails here before anything is
        // launched.
        int progress = (Integer) value;
        CoroutineScope coroutineScope = scope;

        ExportProgressUpdater updater = new ExportProgressUpdater(
            counter, statusText, context, format, progressBar, progress, timeText,
            null
        );

        // EmptyCoroutineContext adds nothing, so the updater runs in the scope's own context. The
        // returned Job is dropped, so separate progress reports can run their updates
        // concurrently.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, updater);

        // Unit is returned only to satisfy Function1; the update may still be pending at this
        // point.
        return Unit.INSTANCE;
    }
}
