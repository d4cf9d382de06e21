/*
 * Looks up a metrics service for the stored context. When a service exists, the task optionally
 * hands it to the listener and then passes its snapshot to the callback.
 */
package unnamed;

import android.content.Context;

public final class MetricsReportTask implements Runnable {
    public final Context context;
    public final boolean reportMetrics;
    public final MetricsListener listener;
    public final MetricsCallback callback;

    public MetricsReportTask(Context context, boolean reportMetrics, MetricsListener listener, MetricsCallback callback) {
        this.context = context;
        this.reportMetrics = reportMetrics;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MetricsService metricsService = MetricsService.fromContext(this.context);
        // Without a service the task only logs a warning, so neither the listener nor the callback
        // is called.
        if (metricsService == null) {
            Log2.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return;
        }
        if (this.reportMetrics) {
            this.listener.onMetrics(metricsService);
        }
        this.callback.onResult(metricsService.getSnapshot());
    }
}
