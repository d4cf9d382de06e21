/*
 * Runs a fetch as a chain of futures. The config is loaded on the executor, then passes through
 * the config check, result mapping and background fetch steps in that order. The step objects
 * receive this task, so they share its context, store, client and scheduler. buildRequest creates
 * a FetchRequest carrying one code.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ScheduledFetchTask implements FetchTask {
    public final Context context;
    public final ConfigProvider config;
    public final FetchStore store;
    public final LatencyTracker tracker;
    public final ExecutorService executor;
    public final FetchClient client;
    public final TaskScheduler scheduler;

    public ScheduledFetchTask(Context context, ConfigProvider config, FetchStore store, LatencyTracker tracker, ExecutorService executorService, FetchClient client, TaskScheduler scheduler) {
        this.context = context;
        this.config = config;
        this.store = store;
        this.tracker = tracker;
        this.executor = executorService;
        this.client = client;
        this.scheduler = scheduler;
    }

    public static FetchRequest buildRequest(int i) {
        MessageBuilder builder = FetchRequest.newBuilder();
        // Makes the builder's instance writable before setCode changes it directly.
        builder.ensureMutable();
        ((FetchRequest) builder.instance).setCode(i);
        return (FetchRequest) builder.build();
    }

    @Override
    public final ChainableFuture start() {
        ChainableFuture fetched = ChainableFuture.from(ArgChecks.submit(() -> config.get(), executor));
        ConfigCheckStep configStep = new ConfigCheckStep(this);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        // Config check and mapping run on the direct executor, in whichever thread completes the
        // previous stage, and only the background fetch step is sent to the executor. A
        // FetchException from any stage is replaced by FetchFallback's result.
        TransformedFuture result = ArgChecks.catching(
                ArgChecks.transformAsync(
                        ArgChecks.transform(ArgChecks.transformAsync(fetched, configStep, directExecutor), new ResultMappingStep(this), directExecutor),
                        new BackgroundFetchStep(this), executor),
                FetchException.class, FetchFallback.INSTANCE, directExecutor);
        // The tracked future is the one that already includes the fallback.
        this.tracker.track(15202, result);
        return result;
    }
}
