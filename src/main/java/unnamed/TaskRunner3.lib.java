// Library internals (gRPC/Firestore, Firebase components, Crashlytics, Firebase Messaging, AndroidX Transition/Fragment StrictMode, datatransport JobInfoSchedulerService: kinds 0-23,25,26,28,default) cut UNCHANGED from TaskRunner3.java; this file is left out of the build.
// ----- cut from TaskRunner3.java, lines 50-59 -----
    /**
     * Fixes kind to 13, which persists the exception as a non-fatal event.
     */
    public TaskRunner3(NonFatalRecorder target, Exception payload) {
        this.kind = 13;
        Map map = Collections.EMPTY_MAP;
        // The constructor only fills target and payload. Case 13 of the kind switch later casts
        // them back to NonFatalRecorder and Exception, so the pair must match that case.
        this.target = target;
        this.payload = payload;
    }

// ----- cut from TaskRunner3.java, lines 63-384 -----
            case 0: {
                // Kind 0 logs a stream's received headers. The target is the stream's observer,
                // whose outer field is the stream named in the log, and the payload is the header
                // block.
                Stream.Observer observer = (Stream.Observer) target;
                Headers headers = (Headers) payload;
                Stream stream = observer.outer;
                if (Trace.isEnabled()) {
                    // Maps each allowed header name, in its received casing, to its value. This
                    // map is the %s argument of the log line.
                    HashMap hashMap = new HashMap();
                    Set unmodifiableSet;
                    // Runs only while tracing is enabled. Header names are collected into a set,
                    // so a repeated name is logged once.
                    if (headers.count == 0) {
                        unmodifiableSet = Collections.EMPTY_SET;
                    } else {
                        // The set is sized to the header count, so a block of n headers does not
                        // make it grow while names are added.
                        HashSet names = new HashSet(headers.count);
                        for (int i = 0; i < headers.count; i++) {
                            // This String constructor sets the high byte of each char to 0, so
                            // every byte becomes one char, as in Latin-1.
                            names.add(new String(headers.nameBytesAt(i), 0));
                        }
                        // Both branches end with a read-only set, which the loop below only reads.
                        unmodifiableSet = DesugarCollections.unmodifiableSet(names);
                    }
                    Iterator it = unmodifiableSet.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        // Names are lowercased with a fixed English locale, so matching does not
                        // depend on the device locale. Nothing is logged when no name is allowed.
                        if (AllowedHeaders.ALLOWED.contains(str.toLowerCase(Locale.ENGLISH))) {
                            // The key keeps its original casing while the allow check used a
                            // lowercased copy. So if content-type is allowed, a header received as
                            // Content-Type passes and is logged as Content-Type.
                            hashMap.put(str, (String) headers.valueAt(((Headers.Key) null).find(str, Headers.KEY)));
                        }
                    }
                    if (!hashMap.isEmpty()) {
                        // The identity hash, printed in hex, tells stream instances apart in the
                        // log.
                        Trace.info(stream.getClass().getSimpleName(), "(%x) Stream received headers: %s", Integer.valueOf(System.identityHashCode(stream)), hashMap);
                    }
                }
                return;
            }
            /**
             * Kind 1 handles the server closing a stream. The log level depends on the status:
             * info for OK, and a warning carrying the status otherwise.
             */
            case 1: {
                Stream.Observer observer = (Stream.Observer) target;
                Status status = (Status) payload;
                observer.getClass();
                Stream stream = observer.outer;
                if (status.isOk()) {
                    Trace.info(stream.getClass().getSimpleName(), "(%x) Stream closed.", Integer.valueOf(System.identityHashCode(stream)));
                } else {
                    Trace.warn(stream.getClass().getSimpleName(), "(%x) Stream closed with status: %s.", Integer.valueOf(System.identityHashCode(stream)), status);
                }
                // The stream must already be started before it is finished with the close status.
                Assert.check(stream.isStarted(), "Can't handle server close on non-started stream!");
                // finish receives StreamState.Error and the close status for every close, OK or
                // not.
                stream.finish(StreamState.Error, status);
                return;
            }
            case 2: {
                // Kind 2 passes the payload event to dispatch on the client held as target, on
                // whichever thread runs this case.
                Client client = (ClientSession) target;
                ClientEvent event = (ClientEvent) payload;
                Logger logger = Client.LOGGER;
                client.dispatch(event);
                return;
            }
            case 3: {
                // Kind 3 applies the payload array to the tracker through the shared
                // Tracker.Updater.
                Tracker tracker = (Tracker) target;
                LongSparseArray array = (LongSparseArray) payload;
                Tracker.Updater.INSTANCE.getClass();
                Tracker.Updater.update(tracker, array);
                return;
            }
            case 4: {
                // Kind 4 runs the payload runnable on the calling thread, and every run is paired
                // with one release of the target token.
                Scheduler.Token token = (Scheduler.Token) target;
                try {
                    ((Runnable) payload).run();
                } finally {
                    // The token is released even when the runnable throws.
                    token.release();
                }
                return;
            }
            case 5: {
                // Kind 5 completes the target completer with whatever the payload callable
                // returns.
                Completer completer = (Completer) target;
                try {
                    // Only Exception is caught, so an Error thrown by call leaves the completer
                    // with neither a result nor an exception.
                    Object obj = ((Callable) payload).call();
                    completer.setResult(obj);
                } catch (Exception e2) {
                    // A failure is set on the completer and is also passed to Handler2.report.
                    completer.setException(e2);
                    Handler2.report(e2);
                }
                return;
            }
            case 6: {
                // Kind 6 runs the target runnable and then gives back one permit to the semaphore
                // held by the payload.
                Runnable runnable = (Runnable) target;
                Permit permit = (Permit) payload;
                Executor executor = ExecutorHolder.EXECUTOR;
                // The semaphore permit is returned even when the runnable throws.
                try {
                    runnable.run();
                } finally {
                    ((PermitHolder) permit).semaphore.release();
                }
                return;
            }
            case 7: {
                // Kind 7 registers the target under the string form of the payload UUID, which is
                // the usual 36-character hyphenated form.
                Registration registration = (Registration) target;
                String str2 = ((UUID) payload).toString();
                str2.getClass();
                Threads.register(registration, str2);
                return;
            }
            case 8: {
                // Kind 8 does not run the job on the calling thread. It wraps the job in a
                // WorkerTask together with the worker and submits that to the worker's own
                // executor, so the job runs there.
                Worker worker = (WorkerImpl) target;
                Job job = (Job) payload;
                int mode = WorkerImpl.MODE;
                worker.executor.execute(new WorkerTask(0, job, worker));
                return;
            }
            case 9: {
                // Kind 9 fills a lazy provider: afterwards its state holds the payload provider,
                // and the pending handler has been completed with it.
                LazyProvider lazyProvider = (LazyProvider) target;
                ComponentProvider provider = (ComponentProvider) payload;
                // provide may succeed only once. The pending handler is taken and cleared under
                // the lock, and it is completed after the lock is released.
                if (lazyProvider.state == LazyProvider.UNSET) {
                    ProviderHandler pending;
                    synchronized (lazyProvider) {
                        pending = lazyProvider.pending;
                        lazyProvider.pending = null;
                        lazyProvider.state = provider;
                    }
                    pending.complete(provider);
                } else {
                    Intrinsics2.fail("provide() can be called only once.");
                }
                return;
            }
            case 10:
                /**
                 * Kind 10 reads the same target and payload fields as the other kinds, here as
                 * Waiters and ComponentProvider.
                 */
                deliverResult();
                return;
            case 11: {
                // Kind 11 passes one result value to every observer in the target list, in list
                // order; an empty list does nothing.
                Iterable observers = (List) target;
                ResultPayload result = (ResultPayload) payload;
                for (ResultObserver observer : (Iterable<ResultObserver>) observers) {
                    // The value is read from the same payload on each pass, so every observer gets
                    // the same object.
                    Object value = result.value;
                    ((ResultObserverImpl) observer).accept(value);
                }
                return;
            }
            case 12: {
                // Kind 12 stores FALSE as a flag on the crash controller, under the payload
                // string.
                CrashController writeNonFatal = (CrashController) target;
                KeyType keyType = CrashController.KEY;
                writeNonFatal.setFlag((String) payload, Boolean.FALSE);
                return;
            }
            case 13: {
                // Kind 13 works out the current session before writing anything, and the event
                // carries an empty attribute map.
                NonFatalRecorder recorder = (NonFatalRecorder) target;
                Exception exception = (Exception) payload;
                Map attributes = Collections.EMPTY_MAP;
                CrashController crashController = recorder.controller;
                // The thread captured is the one running this case, and it is the thread passed to
                // persist along with the exception.
                Thread currentThread = Thread.currentThread();
                crashController.getClass();
                // The time is taken before the session checks, so the event carries the moment
                // this case began.
                long timestamp = System.currentTimeMillis();
                ActiveSession activeSession = crashController.session;
                // Nothing is written once the active session has finished.
                if (activeSession != null && activeSession.finished.get()) {
                } else {
                    // Milliseconds are cut to whole seconds, so 1234999 ms gives 1234.
                    long tsSeconds = timestamp / 1000;
                    String currentSessionId = crashController.currentSessionId();
                    // With no open session, the event is only logged.
                    if (currentSessionId == null) {
                        Logging.LOG.warn("Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        SessionEvent sessionEvent = new SessionEvent(currentSessionId, tsSeconds, attributes);
                        crashController.reporter.getClass();
                        Logging.LOG.info("Persisting non-fatal event for session " + sessionEvent.sessionId);
                        // persist receives the exception, the captured thread, the type error and
                        // the session event built above.
                        crashController.reporter.persist(exception, currentThread, "error", sessionEvent, false);
                    }
                }
                return;
            }
            case 14: {
                ThreadConfig threadConfiguration = (ThreadConfig) target;
                Runnable closeableRunnable = (Runnable) payload;
                ThreadFactory factory = ThreadConfig.FACTORY;
                // The priority and StrictMode policy are set on the running thread and stay set
                // after closeableRunnable returns.
                android.os.Process.setThreadPriority(threadConfiguration.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfiguration.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                closeableRunnable.run();
                return;
            }
            case 15: {
                // Kind 15 tells the payload listener that the target transition set has ended.
                Transition transition = (TransitionSet) target;
                Transition.Listener listener = (Transition.Listener) payload;
                int transitionState = TransitionSet.FLAG;
                transition.notifyEnd(listener);
                return;
            }
            case 16: {
                TransitionSet.Group group = (TransitionSet.Group) target;
                // Kind 16 starts each item's animation in the payload container, in the group's
                // item order.
                ViewGroup container = (ViewGroup) payload;
                Iterator iterator = group.items.iterator();
                while (iterator.hasNext()) {
                    Transition.Listener listener = ((TransitionSet.Item) iterator.next()).listener;
                    View view = listener.target.view;
                    // Listeners whose target view is null are skipped.
                    if (view != null) {
                        listener.transition.animate(container, view);
                    }
                }
                return;
            }
            case 17: {
                Callable callable = (Callable) target;
                // Kind 17 settles the query that owns the payload loader task, using the result of
                // the target callable.
                NthQuery query = ((Loader.Task) payload).outer;
                // Only Exception is caught. An Error from the callable propagates and leaves the
                // query unresolved.
                try {
                    Object call = callable.call();
                    int state = Loader.STATE;
                    query.resolve(call);
                } catch (Exception e) {
                    int state = Loader.STATE;
                    query.reject(e);
                }
                return;
            }
            case 18: {
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) payload;
                ((Receiver) entry.getKey()).onEvent(event);
                return;
            }
            case 19: {
                // Kind 19 runs the payload task on the calling thread, and any exception it throws
                // leaves this case.
                Monitor monitor = (Monitor) target;
                Task task2 = (Task) payload;
                monitor.getClass();
                // lastRun is stamped before the task runs, so it records the start time even when
                // the task throws.
                monitor.lastRun = new Date().getTime();
                task2.run();
                return;
            }
            case 20:
                ((IntentHandler) target).handle((Intent) payload);
                return;
            case 21: {
                // Kind 21 calls a() on the calling thread and completes the payload completer. An
                // Error from a() is not caught.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Completer completer = (Completer) payload;
                // Either the result of firebaseMessaging.a() or its exception goes to completer.
                try {
                    completer.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    completer.setException(e);
                }
                return;
            }
            case 22: {
                // Kind 22 reacts to a credential change. The host's sync engine must already
                // exist, or the assertion fails.
                FirestoreHost firestoreHost = (FirestoreHost) target;
                User user = (User) payload;
                Assert.check(firestoreHost.syncEngine != null, "SyncEngine not yet initialized");
                Trace.info("FirestoreClient", "Credential changed. Current user: %s", user.uid);
                SyncEngine syncEngine = firestoreHost.syncEngine;
                // Equality is checked before the assignment. On a real user change, every
                // waitForPendingWrites waiter is cancelled and views are refreshed. Streams are
                // restarted either way.
                boolean equals = syncEngine.currentUser.equals(user);
                syncEngine.currentUser = user;
                if (!equals) {
                    HashMap waiters = syncEngine.waiters;
                    Iterator entries = waiters.entrySet().iterator();
                    while (entries.hasNext()) {
                        for (Completer completer : (List<Completer>) ((Map.Entry) entries.next()).getValue()) {
                            completer.setException(new FirebaseFirestoreException("'waitForPendingWrites' task is cancelled due to User change.",
                                    FirebaseFirestoreException.Code.CANCELLED));
                        }
                    }
                    // The map is cleared after every completer has been failed, so the cancelled
                    // waiters are not kept for the new user.
                    waiters.clear();
                    LocalStore localStore = syncEngine.localStore;
                    MutationQueue mutationQueue = localStore.mutationQueue;
                    Persistence persistence = localStore.persistence;
                    // These batches are read before changeUser, so the old user's pending batches
                    // are included. batches2 holds the new user's batches after the queues
                    // restart.
                    List batches = mutationQueue.getBatches();
                    localStore.changeUser(user);
                    // Both start tasks run through persistence.execute, the index manager before
                    // the mutation queue, and both run before batches2 is read.
                    StartTask startTask = new StartTask(localStore, 0);
                    persistence.execute("Start IndexManager", startTask);
                    StartTask startTask2 = new StartTask(localStore, 1);
                    persistence.execute("Start MutationQueue", startTask2);
                    List batches2 = localStore.mutationQueue.getBatches();
                    // insert returns the set to keep, so create is reassigned after every
                    // mutation, and a key found in several mutations is held once.
                    KeySet create = DocumentKeys.EMPTY;
                    // Changes are emitted for the union of keys from both users' batches, so
                    // documents touched by the old user's writes are recomputed too.
                    for (List list : Arrays.asList(batches, batches2)) {
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            Iterator it3 = ((MutationBatch) it2.next()).mutations.iterator();
                            while (it3.hasNext()) {
                                create = create.insert(((Mutation) it3.next()).key);
                            }
                        }
                    }
                    // Only documents whose keys are in the union are queried, and the result is
                    // emitted as changes.
                    syncEngine.emitChanges(localStore.queryEngine.queryDocuments(create), null);
                }

                RemoteStore remoteStore = syncEngine.remoteStore;
                // Streams are restarted only if they were already started.
                if (remoteStore.started) {
                    Trace.info("RemoteStore", "Restarting streams for new credential.");
                    remoteStore.restart();
                }
                return;
            }
            case 23: {
                String str3 = (String) target;
                // Kind 23 reports a fragment policy violation whose penalty is death; str3 names
                // where it happened and is appended to the log message.
                PolicyViolation policyViolation = (PolicyViolation) payload;
                StrictModePolicy strictModePolicy = StrictModePolicy.INSTANCE;
                // The violation is logged, then rethrown on this thread.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(str3), policyViolation);
                throw policyViolation;
            }
// ----- cut from TaskRunner3.java, lines 405-422 -----
            case 25: {
                // Kind 25 passes the payload request to the target fetcher, with Unit as the
                // second argument.
                Fetcher fetcher = (Fetcher) target;
                Request request = (Request) payload;
                int flags = Request.FLAGS;
                fetcher.process(request, Unit.INSTANCE);
                return;
            }
            case 26: {
                // Kind 26 completes the payload completer with the result of the source's load, or
                // with the Exception that load threw. An Error is not caught.
                Source source = (Source) target;
                Completer completer = (Completer) payload;
                try {
                    Object load = source.load();
                    completer.setResult(load);
                } catch (Exception e) {
                    completer.setException(e);
                }
                return;
            }
// ----- cut from TaskRunner3.java, lines 455-465 -----
            case 28:
                /**
                 * Kind 28 delegates to the service's static a with the payload job parameters, and
                 * this case adds no handling of its own.
                 */
                JobInfoSchedulerService.a((JobInfoSchedulerService) target, (JobParameters) payload);
                return;
            default: {
                // Every kind not matched above lands here.
                LocalStore localStore2 = (LocalStore) target;
                ByteStringArg str = (ByteStringArg) payload;
                MutationQueue mutationQueue2 = localStore2.mutationQueue;
                // The payload is passed unchanged to acknowledge on the store's current mutation
                // queue.
                mutationQueue2.acknowledge(str);
                return;
            }
// ----- cut from TaskRunner3.java, lines 468-481 -----

    private final void deliverResult() {
        // This method is called only from kind 10, so target and payload are the Waiters and
        // ComponentProvider that case expects.
        Waiters waiters = (Waiters) target;
        ComponentProvider provider = (ComponentProvider) payload;
        // Until waiters.values exists, the provider is queued. After that its value is fetched at
        // once. Both paths run under the waiters lock.
        synchronized (waiters) {
            if (waiters.values == null) {
                waiters.providers.add(provider);
            } else {
                // provider.get() runs while the waiters lock is held, so a slow provider blocks
                // other callers of this method on the same waiters.
                waiters.values.add(provider.get());
            }
        }
    }
// ----- imports used only by the cut cases (current numbering): cut from TaskRunner3.java, lines 12-16 -----
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.messaging.FirebaseMessaging;

import j$.util.DesugarCollections;
