/*
 * Lazily builds a coroutine context from the base context, a new Job whose parent is the base's
 * ParentJob, the extra context and an exception handler, and caches it in a volatile field. The
 * success and failure callbacks both route to cancelJob, while onCancel does nothing. Because
 * cancelJob and the build step lock the same monitor, a cancel that arrives before the first build
 * leaves UNSET. The later build then attaches a DefaultHandler to its new job.
 */
package unnamed;

public final class SuspendingJob implements CoroutineScope, StateListener {
    public static final EmptyContext UNSET;
    public final ContextElement baseContext;
    public volatile ContextElement cachedContext;
    public final ContextElement extraContext;
    /**
     * Both synchronized blocks use this instance itself as the monitor.
     */
    public final SuspendingJob lock = this;
    
    public SuspendingJob(final ContextElement baseContext, final ContextElement extraContext) {
        this.baseContext = baseContext;
        this.extraContext = extraContext;
    }
    
    @Override
    public final void onCancel() {
    }
    
    @Override
    public final void onFailure() {
        this.cancelJob();
    }
    
    @Override
    public final void onSuccess() {
        this.cancelJob();
    }
    
    static {
        new Companion(null);
        UNSET = new EmptyContext();
    }
    
    public final void cancelJob() {
        synchronized (this.lock) {
            ContextElement context = this.cachedContext;
            if (context == null) {
                // no context was created yet; mark it so a later one starts cancelled
                this.cachedContext = SuspendingJob.UNSET;
            }
            else {
                // Once a context exists, cancelling passes it and a new DefaultHandler to
                // ConfigValidator.validate, and the cached field is left unchanged.
                ConfigValidator.validate(context, new DefaultHandler());
            }
            final UnitValue unit = UnitValue.INSTANCE;
        }
    }
    
    @Override
    public final ContextElement getCoroutineContext() {
        ContextElement context = this.cachedContext;
        // The fast path reads the volatile field without locking, and UNSET counts as not yet
        // built.
        if (context == null || context == SuspendingJob.UNSET) {
            // The handler is chosen outside the lock. It chains to the JobElement when the base
            // has one, and is Empty.INSTANCE otherwise.
            final JobElement interceptor = (JobElement) this.baseContext.get(JobElement.Key);
            ContextElement handler;
            if (interceptor != null) {
                final DefaultDispatcher dispatcher = DispatcherSet.DEFAULT;
                handler = new ChainedExceptionHandler(dispatcher, interceptor, this);
            }
            else {
                handler = Empty.INSTANCE;
            }
            synchronized (this.lock) {
                // The field is re-read under the lock because another thread may have stored a
                // built context in the meantime. That context is kept as it is.
                context = this.cachedContext;
                if (context == null) {
                    final ContextElement base = this.baseContext;
                    final ParentJob parent = (ParentJob) base.get(ParentJob.KEY);
                    context = base.plus(new Job(parent)).plus(this.extraContext).plus(handler);
                }
                else if (context == SuspendingJob.UNSET) {
                    final ContextElement base = this.baseContext;
                    final ParentJob parent = (ParentJob) base.get(ParentJob.KEY);
                    final JobBase job = new Job(parent);
                    job.attach(new DefaultHandler());
                    context = base.plus(job).plus(this.extraContext).plus(handler);
                    int level = DebugFlags.LEVEL;
                }
                this.cachedContext = context;
                final UnitValue unit = UnitValue.INSTANCE;
            }
        }
        return context;
    }
    
    public static final class Companion
    {
        private Companion() {
        }
        
        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
