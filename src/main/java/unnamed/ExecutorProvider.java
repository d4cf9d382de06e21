/*
 * Supplies the shared background ExecutorService from Constants, wrapped in a WrappedExecutor, and
 * builds a new wrapper on every request.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorProvider implements EmptySetProvider {
    public static ExecutorProvider create(ExecutorModule executorModule, Provider3 provider3) {
        return new ExecutorProvider(executorModule, provider3);
    }

    private ExecutorProvider(ExecutorModule executorModule, Provider3 provider3) {
    }

    @Override
    public final Object get() {
        // get delegates to zzb, so both entry points return a fresh wrapper.
        return zzb();
    }

    @Override
    public final Object zzb() {
        ExecutorService executorService = Constants.backgroundExecutor;
        // Fails through Checks before wrapping if the static executor is null.
        Checks.checkNotNull(executorService);
        return new WrappedExecutor(executorService);
    }
}
