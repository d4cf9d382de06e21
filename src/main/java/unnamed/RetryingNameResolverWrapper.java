/*
 * Wraps an AddressResolver so that the listener given to start is replaced by an inner listener.
 * That listener tags each successful result with a marker attribute and, after forwarding an
 * error, queues a task on the serial executor. Shutdown forwards first, then posts a task to the
 * retry scheduler's own executor. RetryRunnable lets the wrapper's refresh be scheduled as a
 * Runnable.
 */
package unnamed;

public final class RetryingNameResolverWrapper extends ForwardingResolver {
    /**
     * Key under which the marker is stored; its presence on an incoming result means the result
     * already passed through a wrapper of this kind.
     */
    public static final AttributeSet.Key resultListenerKey = AttributeSet.Key.create("io.grpc.internal.RetryingNameResolver.RESOLUTION_RESULT_LISTENER_KEY");
    public final RetryScheduler delegate;
    public final SerialExecutor executor;

    public class ListenerMarker {
        public ListenerMarker() {
        }
    }

    public class RetryRunnable implements Runnable {
        @Override // java.lang.Runnable
        public final void run() {
            RetryingNameResolverWrapper.this.refresh();
        }
    }

    public class WrappedListener extends AddressResolver.Listener {
        public final AddressResolver.Listener delegate;

        public WrappedListener(AddressResolver.Listener listener) {
            this.delegate = listener;
        }

        @Override // unnamed.AddressResolver.Listener
        public final void onResult(AddressResolver.ResolutionResult result) {
            AttributeSet attributes = result.attributes;
            AttributeSet.Key key = RetryingNameResolverWrapper.resultListenerKey;
            // A result arriving with the marker already set is rejected through
            // Checks.illegalState. Otherwise a copy keeps the addresses and config, adds a new
            // ListenerMarker to the attributes and goes to the delegate.
            if (attributes.data.get(key) == null) {
                AddressResolver.ResolutionResult.Builder builder = new AddressResolver.ResolutionResult.Builder();
                builder.addresses = result.addresses;
                builder.attributes = attributes;
                builder.config = result.config;
                AttributeSet.Builder attributesBuilder = attributes.toBuilder();
                attributesBuilder.set(key, new ListenerMarker());
                AttributeSet updated = builder.attributes = attributesBuilder.build();
                AddressResolver.ResolutionResult updatedResult = new AddressResolver.ResolutionResult(builder.addresses, updated, builder.config);
                this.delegate.onResult(updatedResult);
                return;
            }
            Checks.illegalState("RetryingNameResolver can only be used once to wrap a NameResolver");
        }

        @Override // unnamed.AddressResolver.Listener
        public final void onError(ResolveStatus status) {
            this.delegate.onError(status);
            // The delegate sees the error before the follow-up task is queued on the serial
            // executor.
            RetryingNameResolverWrapper.this.executor.execute(new ListenerTask(this, 4));
        }
    }

    public RetryingNameResolverWrapper(AddressResolver resolver, RetryScheduler retryScheduler, SerialExecutor serialExecutor) {
        super(resolver);
        this.delegate = retryScheduler;
        this.executor = serialExecutor;
    }

    @Override // unnamed.ForwardingResolver
    public final void shutdown() {
        super.shutdown();
        // The cast requires the scheduler to be a BackoffScheduler and throws ClassCastException
        // otherwise; checkContext runs on that scheduler's executor before its task is queued.
        BackoffScheduler scheduler = (BackoffScheduler) this.delegate;
        SerialExecutor schedulerExecutor = scheduler.executor;
        schedulerExecutor.checkContext();
        schedulerExecutor.execute(new TaskRunnable(scheduler, 10));
    }

    @Override // unnamed.ForwardingResolver
    public final void start(AddressResolver.Listener listener) {
        super.start(new WrappedListener(listener));
    }
}
