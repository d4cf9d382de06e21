// Library internals (Firebase common/Messaging/Firestore, GMS tasks, datatransport Uploader: every callback except launchBillingFlow) cut UNCHANGED from ConfiguredTask.java; this file is left out of the build.
// ----- cut from ConfiguredTask.java, lines 53-264 -----
    /**
     * Once done is true it stays true, and no further tick or timer update happens. Otherwise
     * timer.elapsed is advanced before the check, and done is stored and returned in one step.
     */
    @Override
    public boolean isReady() {
        WorkerPool.WorkerState workerState = (WorkerPool.WorkerState) this.first;
        Timer timer = (Timer) this.second;
        boolean done = workerState.done;
        if (!done) {
            workerState.tick();
            long elapsed = timer.elapsed = Timer.advance(workerState.start, timer.elapsed);
            return workerState.done = !workerState.exceeded(workerState.limit, elapsed + timer.budget);
        }
        return done;
    }

    /**
     * Returns a Boolean. The set is consulted only when the filter does not match.
     */
    @Override
    public Object apply(Object object) {
        DocumentFilter filter = (DocumentFilter) this.first;
        Set set = (Set) this.second;
        EvaluationContext evaluationContext = (EvaluationContext) object;
        return filter.matches(evaluationContext) || set.contains(evaluationContext.key);
    }

    /**
     * kind 1 wraps resolution in a trace section named by first. Every other kind builds an
     * Identity named by first.
     */
    @Override
    public Object resolve(ScopedProvider scopedProvider) {
        int n = this.kind;
        Object object = this.second;
        String name = (String) this.first;
        switch (n) {
            case 1: {
                Container container = (Container) object;
                try {
                    // endSection sits in finally so the section is closed even when resolution
                    // throws, keeping begin and end paired.
                    Trace.beginSection(name);
                    return container.provider.resolve(scopedProvider);
                } finally {
                    Trace.endSection();
                }
            }
            default: {
                Handler2 handler = (Handler2) object;
                Context context = (Context) scopedProvider.resolve(Context.class);
                // Any mode that finds nothing leaves the value as an empty string, and an Identity
                // is still returned.
                String value = "";
                switch (handler.mode) {
                    // The target SDK becomes its decimal text, for example 33 becomes "33".
                    case 9: {
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    }
                    case 10:
                        value = FirebaseCommonRegistrar.a(context);
                        break;
                    // Checks run in a fixed order and the first match wins, so a device reporting
                    // both television and watch yields "tv". The embedded check runs only on API
                    // 26 and later.
                    case 11:
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        break;
                    default: {
                        // getInstallerPackageName returns null when the installer is unknown,
                        // which keeps the value empty.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.b(installerPackageName);
                        }
                        break;
                    }
                }
                return new Identity(name, value);
            }
        }
    }

    /**
     * kind 3 fetches the token, kind 4 sends the registration request, kind 5 invokes a delegate,
     * and any other kind drops a tracked request.
     */
    @Override
    public Object chainResult(Result result) {
        switch (this.kind) {
            case 3: {
                TokenRegistrar registrar = (TokenRegistrar) this.first;
                ExecutorService executorService = (ExecutorService) this.second;
                Result next;
                // A failed result with no exception still fails, wrapped as an ExecutionException
                // around "Unexpected Error".
                if (!result.isSuccessful()) {
                    next = Results.failed(result.getException() != null ? result.getException()
                            : new ExecutionException(new RuntimeException("Unexpected Error")));
                } else {
                    String token = (String) result.getResult();
                    // The token fetch continues on a single-thread executor named
                    // Firebase-Messaging-Network-Io. That step is a kind 4 task carrying this
                    // token, and the result is then mapped on executorService.
                    next = ((TokenProvider) registrar.tokenSource).getToken()
                            .then(Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")),
                            new ConfiguredTask(4, registrar, token)).thenApply(executorService, new MultiCallbackHandler(token, 18));
                }
                return next;
            }
            case 4: {
                TokenRegistrar registrar = (TokenRegistrar) this.first;
                String token = (String) this.second;
                AppInstance app = registrar.app;
                ResultImpl request;
                if (!result.isSuccessful()) {
                    request = Results.failed(result.getException() != null ? result.getException()
                            : new ExecutionException(new RuntimeException("Unexpected Error")));
                } else {
                    String installationToken = ((TokenResult) result.getResult()).getToken();
                    // The deleted check runs before each read from the app's options.
                    app.checkNotDeleted();
                    AppOptions options = app.options;
                    String apiKey = options.apiKey;
                    app.checkNotDeleted();
                    String applicationId = options.applicationId;
                    String projectId = AppIds.idOf(app);
                    // Carries project id, application id, API key, the token from the previous
                    // step and the installation token.
                    TokenRequest tokenRequest = new TokenRequest(projectId, applicationId, apiKey, token, installationToken, "22.0.1");
                    ApiClient client = (ApiClient) registrar.client;
                    ApiCall.Builder builder = ApiCall.builder();
                    builder.features = new Feature[]{Features.TOKEN};
                    builder.runner = new TokenCall(client, tokenRequest);
                    builder.methodKey = 39001;
                    request = client.doCall(0, builder.build());
                }
                return request;
            }
            case 5: {
                SessionRunner runner = (SessionRunner) this.first;
                SessionArg sessionArg = (SessionArg) this.second;
                // The delegate's return value is wrapped in an already-succeeded result.
                return Results.succeeded(((DelegateBase) result.getResult()).invoke(sessionArg, runner.options));
            }
            default: {
                RequestTracker tracker = (RequestTracker) this.first;
                String key = (String) this.second;
                // Removal runs under the tracker's monitor so it is serialized with other code
                // that locks the tracker. The incoming result is passed on unchanged.
                synchronized (tracker) {
                    tracker.requests.remove(key);
                }
                return result;
            }
        }
    }

    /**
     * Dispatches to first, then to second, in that order.
     */
    @Override
    public void dispatchTo(Provider2 provider) {
        Consumer firstConsumer = (Consumer) this.first;
        Consumer secondConsumer = (Consumer) this.second;
        firstConsumer.dispatchTo(provider);
        secondConsumer.dispatchTo(provider);
    }

    /**
     * The result is not inspected; the intent is launched whether or not the task succeeded.
     */
    @Override
    public void onComplete(Result result) {
        Launcher launcher = (Launcher) this.first;
        Intent intent = (Intent) this.second;
        int mode = Launcher.MODE;
        launcher.launch(intent);
    }

    @Override
    public Object execute() {
        int n = this.kind;
        Object object = this.second;
        Uploader uploader = (Uploader) this.first;
        switch (n) {
            case 13:
                return Uploader.e(uploader, (Iterable) object);
            default:
                return Uploader.h(uploader, (HashMap) object);
        }
    }

// ----- cut from ConfiguredTask.java, lines 357-487 -----

    @Override
    public Object get() {
        int n = this.kind;
        Object object = this.second;
        Object owner = this.first;
        int index = 0;
        Holder hb = (Holder) owner;
        switch (n) {
            case 7: {
                GcScheduler scheduler = (GcScheduler) object;
                SparseArray activeTargets = hb.activeTargets;
                Store store = scheduler.store;
                GcScheduler.GcLimits limits = scheduler.limits;
                long threshold = limits.thresholdBytes;
                long upperBound = -1L;
                GcScheduler.GcOptions outcome;
                // A threshold of -1 disables collection. A cache smaller than the threshold is
                // also skipped, and both cases report zero counts.
                if (threshold == -1L) {
                    Logs.debug("LruGarbageCollector", "Garbage collection skipped; disabled");
                    outcome = new GcScheduler.GcOptions(false, 0, 0, 0);
                } else {
                    long cacheSize = store.byteSize();
                    if (cacheSize < threshold) {
                        Logs.debug("LruGarbageCollector",
                                "Garbage collection skipped; Cache size " + cacheSize + " is lower than threshold " + threshold);
                        outcome = new GcScheduler.GcOptions(false, 0, 0, 0);
                    } else {
                        long startTime = System.currentTimeMillis();
                        int percentile = limits.percentile;
                        int toCollect = limits.maximum;
                        // The percentile share of sequence numbers, truncated and then capped at
                        // the maximum. For example, 10 percent of 5005 gives 500; with a maximum
                        // of 300, 300 are collected.
                        int computed = (int) (percentile / 100.0F * store.sequenceCount());
                        if (computed > toCollect) {
                            Logs.debug("LruGarbageCollector",
                                    Strings.join(toCollect, computed, "Capping sequence numbers to collect down to the maximum of ",
                                    " from "));
                        } else {
                            toCollect = computed;
                        }
                        long countedTime = System.currentTimeMillis();
                        // When nothing is to be collected the upper bound stays -1. Otherwise it
                        // is the head of the buffer's queue, filled from targets first and then
                        // orphans.
                        if (toCollect != 0) {
                            GcScheduler.SequenceBuffer buffer = new GcScheduler.SequenceBuffer(toCollect);
                            store.forEachTarget(new SequenceCollector(buffer, 0));
                            store.forEachOrphan(new SequenceCollector(buffer, 1));
                            upperBound = (Long) buffer.queue.peek();
                        }
                        long determinedTime = System.currentTimeMillis();
                        // Targets are removed before orphan documents, with a timestamp after each
                        // step for the debug report.
                        int removedTargets = store.removeTargets(upperBound, activeTargets);
                        long targetsTime = System.currentTimeMillis();
                        int removedDocuments = store.removeOrphans(upperBound);
                        long documentsTime = System.currentTimeMillis();
                        // The report string is built only when debug logging is enabled.
                        if (Logs.isDebugEnabled()) {
                            String report = LogUtil.append(new StringBuilder("LRU Garbage Collection:\n\tCounted targets in "),
                                    countedTime - startTime, "ms\n");
                            Locale locale = Locale.ROOT;
                            Logs.debug("LruGarbageCollector",
                                    report.concat("\tDetermined least recently used " + toCollect + " sequence numbers in "
                                    + (determinedTime - countedTime) + "ms\n")
                                    .concat("\tRemoved " + removedTargets + " targets in "
                                    + (targetsTime - determinedTime) + "ms\n")
                                    .concat("\tRemoved " + removedDocuments + " documents in "
                                    + (documentsTime - targetsTime) + "ms\n")
                                    .concat("Total Duration: " + (documentsTime - startTime) + "ms"));
                        }
                        outcome = new GcScheduler.GcOptions(true, toCollect, removedTargets, removedDocuments);
                    }
                }
                return outcome;
            }
            default: {
                Writer hw = (Writer) object;
                Batch batch = hw.batch;
                List results = hw.results;
                // The batch is acknowledged before its documents are updated.
                hb.queue.acknowledge(batch, hw.streamToken);
                Resolver documents = hb.documents;
                HashSet keys = batch.getKeys();
                List mutations = batch.mutations;
                for (DocumentKey key : (HashSet<DocumentKey>) keys) {
                    EvaluationContext evaluationContext = documents.get(key);
                    Version version = (Version) hw.docVersions.get(key);
                    // Every key in the batch must have an acknowledged version.
                    Assert.check(version != null, "docVersions should contain every doc in the write.");
                    // Mutations are applied only to documents whose stored version is older than
                    // the acknowledged one, and there must be exactly one result per mutation.
                    if (evaluationContext.version.compareWith(version) < 0) {
                        int size = mutations.size();
                        Assert.check(results.size() == size, "Mismatch between mutations length (%d) and results length (%d)",
                                size, results.size());
                        for (int i = 0; i < size; i++) {
                            Mutation mutation = (Mutation) mutations.get(i);
                            if (mutation.key.equals(evaluationContext.key)) {
                                mutation.apply(evaluationContext, (ItemListHolder) results.get(i));
                            }
                        }
                        // Only documents that exist after the mutations are saved, stamped with
                        // the commit version.
                        if (evaluationContext.exists()) {
                            documents.add(evaluationContext, hw.commitVersion);
                        }
                    }
                }
                // After the batch is removed from the queue, the queue is checked for consistency
                // and the batch's overlays are dropped.
                hb.queue.remove(batch);
                hb.queue.checkConsistency();
                hb.overlays.removeForBatch(batch.batchId);
                Cache cache = hb.localView;
                HashSet changedKeys = new HashSet<>();
                // Only keys whose result carries transform results are reloaded into the local
                // view.
                for (; index < results.size(); index++) {
                    if (!((ItemListHolder) results.get(index)).transformResults.isEmpty()) {
                        changedKeys.add(((Mutation) mutations.get(index)).key);
                    }
                }
                cache.recalculate(cache.source.loadAll(changedKeys));
                return hb.localView.getDocuments(batch.getKeys());
            }
        }
    }
// ----- BillingFlowParams.Builder.build() internals inlined in launchBillingFlow, replaced by the public builder call (current numbering): cut from ConfiguredTask.java, lines 76-119 -----
                    ArrayList params = flowBuilder.a;
                    if (params != null) {
                        int size = params.size();
                        int i = 0;
                        // Any null entry aborts the whole launch.
                        while (i < size) {
                            Object param = params.get(i);
                            i++;
                            if (param == null) {
                                Logger3.fail("ProductDetailsParams cannot be null.");
                                return;
                            }
                        }
                    }
                    BillingFlowParams flowParams = new BillingFlowParams(null);
                    boolean empty = ((BillingFlowParams.ProductDetailsParams) flowBuilder.a.get(0)).a.b.optString("packageName")
                            .isEmpty();
                    int hasOldPurchase = 1;
                    // True only when the first product's packageName is non-empty.
                    flowParams.a = !empty;
                    BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = flowBuilder.b;
                    if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                        hasOldPurchase = 0;
                    }
                    boolean noExternalId = TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && !noExternalId) {
                        Logger3.fail("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        return;
                    }
                    if (!updateBuilder.a && hasOldPurchase == 0 && noExternalId) {
                        Logger3.fail("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                        return;
                    }
                    flowParams.b = new BillingFlowParams.SubscriptionUpdateParams(null);
                    flowParams.d = new ArrayList<>();
                    ArrayList selected = flowBuilder.a;
                    FixedList fixedList;
                    if (selected != null) {
                        fixedList = FixedList.copyOf(selected);
                    } else {
                        FixedListCursor cursor = FixedList.EMPTY_CURSOR;
                        fixedList = Status2.EMPTY;
                    }
                    flowParams.c = fixedList;
// ----- imports used only by the cut callbacks (current numbering): cut from ConfiguredTask.java, lines 16-18 -----
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.FirebaseCommonRegistrar;
// ----- class declaration line replaced in ConfiguredTask.java (the library interfaces of the cut callbacks) -----
public final class ConfiguredTask implements Listener3, Emitter, Transformer, Interceptor, Supplier2, Consumer, Observer, Validator, SynchronizationGuard.CriticalSection {
