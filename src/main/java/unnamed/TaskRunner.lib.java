// Library internals (Compose ui ActionMode, AndroidX Fragment transitions, Firestore, EmojiCompat, Firebase Messaging, WorkManager Processor: kinds 0-8,10,11,default) cut UNCHANGED from TaskRunner.java; this file is left out of the build.
// ----- cut from TaskRunner.java, lines 44-53 -----
    /**
     * Fixes kind 8, which creates the fragment's view from the inflater and container.
     */
    public TaskRunner(FragmentBase fragment, LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // The fragment, inflater and container fill the three generic slots in the order case 8
        // casts them back, so changing this order breaks that case.
        this.kind = 8;
        this.first = fragment;
        this.second = inflater;
        this.third = container;
    }

// ----- cut from TaskRunner.java, lines 64-175 -----
            case 0: {
                ActionModeHost host = (ActionModeHost) first;
                ActionModeListener listener = (ActionModeListener) second;

                ActionModeHost.Termination terminationHandle = (ActionModeHost.Termination) third;
                View view = host.view;

                // The listener is wrapped in an adapter so it can be handed to startActionMode as
                // the callback for a floating mode. host.actionMode then holds whatever mode the
                // view returned.
                ActionModeCallbackAdapter adapter = new ActionModeCallbackAdapter(listener);
                // startActionMode returns null when no mode starts; the termination handle is then
                // closed right away.
                host.actionMode = view.startActionMode(adapter, ActionMode.TYPE_FLOATING);
                if (host.actionMode == null) {
                    terminationHandle.close();
                }
                break;
            }
            case 1: {
                // muted is read when the event is delivered, not when it was queued, so muting a
                // registration also drops events already waiting to run.
                MutableEventListener listenerRegistration = (MutableEventListener) first;
                Object documentSnapshot = second;
                com.google.firebase.firestore.c error = (com.google.firebase.firestore.c) third;
                // A muted registration drops both snapshots and errors.
                if (listenerRegistration.muted) {
                    return;
                }

                // The snapshot and the error are forwarded unchanged to the wrapped delegate in a
                // single call.
                listenerRegistration.delegate.onEvent(documentSnapshot, error);
                break;
            }
            case 2: {
                ViewGroup parent = (ViewGroup) first;
                View viewToAnimate = (View) second;
                EffectsCoordinator.AnimationEffect listener = (EffectsCoordinator.AnimationEffect) third;
                // The transition is ended on the parent before the effect is reported complete.
                parent.endViewTransition(viewToAnimate);
                // Completion is reported to the owner recorded in the effect's info, passing the
                // effect itself.
                listener.info.owner.completeEffect(listener);
                break;
            }
            case 3: {
                OperationController.Operation lastInSet = (OperationController.Operation) first;
                OperationController.Operation firstInSet = (OperationController.Operation) second;
                EffectsCoordinator.TransitionEffect transition = (EffectsCoordinator.TransitionEffect) third;

                // only reads remain here; nothing else is done with these values
                FragmentBase lastFragment = lastInSet.fragment;
                FragmentBase firstFragment = firstInSet.fragment;
                NameMap sharedElementNames = transition.sharedElementNames;
                PlatformTransitions platform = TransitionRegistry.platform;
                break;
            }
            case 4: {
                TransitionHelper helper = (TransitionHelper) first;
                View view = (View) second;
                Rect rect = (Rect) third;
                // Writes the view's on-screen bounds into the supplied rect.
                TransitionHelper.boundsOnScreen(view, rect);
                break;
            }
            case 5: {
                // initEmojiCompat reads its own arguments from the same three slots, so they must
                // hold a loader, a callback and a thread pool executor.
                initEmojiCompat();
                break;
            }
            case 6: {
                IntentWorkerService service = (IntentWorkerService) first;
                Intent intent = (Intent) second;
                CompletionSource taskCompletionSource = (CompletionSource) third;
                int startCount = IntentWorkerService.startCount;
                try {
                    // The finally block completes the task source even when handleIntent throws.
                    // Anything waiting on it is therefore always released, while the exception
                    // still propagates.
                    service.handleIntent(intent);
                } finally {
                    taskCompletionSource.complete(null);
                }
                break;
            }
            case 7: {
                DatabaseClient client = (DatabaseClient) first;
                List mutations = (List) second;
                CompletionSource taskCompletionSource = (CompletionSource) third;
                SyncCoordinator syncCoordinator = client.syncCoordinator;
                // The callback check runs before anything is written, so a failing check leaves
                // the local cache untouched.
                syncCoordinator.assertCallback("writeMutations");
                LocalCache localCache = syncCoordinator.localCache;
                // One timestamp is taken for the whole batch and handed to the write task along
                // with the mutations and their keys.
                TimePoint now = TimePoint.now();
                // The key of every mutation is collected; duplicate keys collapse into one entry.
                HashSet overlays = new HashSet<>();
                for (PendingWrite write : (List<PendingWrite>) mutations) {
                    overlays.add(write.key);
                }
                // All mutations are written locally in one transaction, and its batchId identifies
                // this write.
                WriteResult result = (WriteResult) localCache.storage.runTransaction("Locally write mutations", new WriteMutationsTask(localCache, overlays, mutations, now));
                int batchId = result.batchId;
                HashMap perUserTasks = syncCoordinator.userCallbacks;
                Map tasks = (Map) perUserTasks.get(syncCoordinator.currentUser);
                // The per-user map is created on first use for the current user.
                if (tasks == null) {
                    tasks = new HashMap<>();
                    perUserTasks.put(syncCoordinator.currentUser, tasks);
                }
                // The completion source is stored under batchId before changes are emitted and the
                // write pipeline is filled.
                tasks.put(batchId, taskCompletionSource);
                // The changes produced by the local transaction are emitted before the remote side
                // is asked to take the new batch.
                syncCoordinator.emitChanges(result.changes, null);
                syncCoordinator.remote.fillWritePipeline();
                break;
            }
            case 8: {
                FragmentBase fragment = (FragmentBase) first;
                // The view returned by createView is stored on the fragment as is, including a
                // null result.
                fragment.createdView = fragment.createView(
                        (LayoutInflater) second,
                        (ViewGroup) third
                );
                break;
            }
// ----- cut from TaskRunner.java, lines 276-378 -----
            case 10: {
                LocalCache localStore = (LocalCache) first;
                LocalCache.TargetAllocation waiter = (LocalCache.TargetAllocation) second;
                TargetQuery queryData = (TargetQuery) third;
                // The generator is shared by the store, so each allocation consumes one id from
                // it.
                TargetIdGenerator listenTargetCount = localStore.targetIds;
                int targetId = listenTargetCount.nextId;
                // Ids advance by 2, so 4 is followed by 6 and every id from this generator keeps
                // the same parity.
                listenTargetCount.nextId = targetId + 2;
                waiter.targetId = targetId;
                // The target records the sequence number that is current at allocation time.
                long sequenceNumber = localStore.storage.referenceDelegate().currentSequenceNumber();
                QueryPurpose purpose = QueryPurpose.LISTEN;
                TargetData targetData = waiter.targetData = new TargetData(
                        queryData,
                        targetId,
                        sequenceNumber,
                        purpose);
                // The target data is set on the waiter before it is added to the cache, so the
                // caller can read both the id and the data afterwards.
                localStore.targetCache.addTargetData(targetData);
                break;
            }
            case 11: {
                // Kind 11 is the completion step that the default case registers for when a
                // worker's future resolves.
                onWorkFinished();
                break;
            }
            default: {
                StartWorkTask task = (StartWorkTask) first;
                // The token's id identifies both the spec and the generation being started.
                StartToken token = (StartToken) second;
                WorkerParameters.a runtimeExtras = (WorkerParameters.a) third;
                WorkProcessor processor = task.processor;
                WorkId workId = token.id;
                // workSpecId is the plain string key of the processor's worker and token maps,
                // while workId also carries the generation.
                String workSpecId = workId.workSpecId;
                ArrayList<String> tags = new ArrayList<String>();
                TransactionalDatabase database = processor.database;
                // The same tags list is given to the lookup and later to the worker builder.
                WorkSpecLookup lookup = new WorkSpecLookup(
                        1, processor, tags, workSpecId);

                WorkSpecRecord workSpec;
                // The spec is read inside a database transaction before the processor lock is
                // taken, so the lock is not held during that read.
                workSpec = (WorkSpecRecord) database.runInTransaction(new CallableAdapter(
                        lookup, 15));
                // A missing WorkSpec is finished without running.
                if (workSpec == null) {
                    WorkLog.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + workId);
                    processor.finishWithoutRun(workId);
                } else {
                    // The check and the registration share this block, so two concurrent starts
                    // for one id cannot both get past the enqueued check.
                    synchronized (processor.lock) {
                        // A spec already enqueued is never started twice. A token of the same
                        // generation joins the existing set, while a different generation is
                        // finished without running.
                        if (processor.isEnqueued(workSpecId)) {
                            Set workSet = (Set) processor.workTokens.get(workSpecId);
                            // The first stored token's generation is taken for the whole set.
                            if (((StartToken) workSet.iterator().next()).id.generation
                                    == workId.generation) {
                                // For example, a set started with generation 2 accepts another
                                // generation-2 token, while a generation-3 token is finished
                                // without running.
                                workSet.add(token);
                                WorkLog.get().debug(WorkProcessor.TAG, "Work " + workId + " is already enqueued for processing");
                            } else {
                                processor.finishWithoutRun(workId);
                            }
                            // Either way, the existing worker keeps running and no new worker is
                            // built.
                            return;
                        }
                        // The generation of the stored spec must match the requested one;
                        // otherwise nothing runs.
                        if (workSpec.generation != workId.generation) {
                            // This covers a start request that is older or newer than the stored
                            // spec.
                            processor.finishWithoutRun(workId);
                            return;
                        }
                        Context context = processor.context;
                        androidx.work.a configuration = processor.configuration;
                        TaskScheduler workTaskExecutor = processor.taskExecutor;
                        WorkDatabase workDatabase = processor.database;
                        // The builder receives the processor itself along with its context,
                        // configuration, executor, database, the spec and the tags.
                        WorkerRunner.Builder builder = new WorkerRunner.Builder(context, configuration, workTaskExecutor, processor, workDatabase, workSpec, tags);
                        // Runtime extras replace the builder's default only when they are
                        // non-null.
                        if (runtimeExtras != null) {
                            builder.runtimeExtras = runtimeExtras;
                        }
                        WorkerRunner worker = new WorkerRunner(builder);
                        // The worker's coroutine runs on the dispatcher of the worker's own task
                        // scheduler, under a job created just for it.
                        TaskDispatcher dispatcher = ((DefaultTaskScheduler) worker.taskScheduler).dispatcher;
                        JobHandle job = Jobs.newJob();

                        // The returned handle's delegate future resolves with the worker's result,
                        // which kind 11 later reads as the reschedule flag.
                        ResolvableFutures.Handle future = FutureLauncher.launch(CoroutineContexts.combine(job, dispatcher), new RunWorkerBlock(worker, null));
                        // Kind 11 handles completion on the main thread executor once the future
                        // resolves.
                        TaskRunner finishListener = new TaskRunner(11, processor, future, worker);
                        // The listener runs on the processor's main thread executor, not on the
                        // worker's dispatcher.
                        Executor mainThreadExecutor = ((DefaultTaskScheduler) processor.taskExecutor).mainThreadExecutor;
                        future.delegate.addListener(finishListener, mainThreadExecutor);
                        // The worker and its token set are registered under the same lock as the
                        // enqueued check above.
                        processor.activeWorkers.put(workSpecId, worker);
                        HashSet set = new HashSet<>();
                        set.add(token);
                        // A new token set replaces any previous entry for this id and starts out
                        // holding the token that launched the worker.
                        processor.workTokens.put(workSpecId, set);
                    }
                    // Logging happens after the lock is released.
                    WorkLog log = WorkLog.get();
                    String tag = WorkProcessor.TAG;
                    String simpleName = processor.getClass().getSimpleName();
                    log.debug(tag,
                            new StringBuilder(simpleName).append(": processing ").append(workId).toString());
                }
                return;
            }
// ----- cut from TaskRunner.java, lines 381-438 -----

    private void initEmojiCompat() {
        // The loader, the callback and the pool come from the three slots, cast in that order.
        EmojiCompatInitializer.b loader = (EmojiCompatInitializer.b) first;
        androidx.emoji2.text.c.g callback = (androidx.emoji2.text.c.g) second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) third;
        try {
            androidx.emoji2.text.c.c_2 config = androidx.emoji2.text.a.a(loader.a);
            // A missing config throws into the catch below, which reports through the callback.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            androidx.emoji2.text.f.b sourceFontProvider = (androidx.emoji2.text.f.b) config.a;
            // The executor is set while holding the provider's own lock.
            synchronized (sourceFontProvider.d) {
                sourceFontProvider.f = threadPoolExecutor;
            }
            config.a.a(new androidx.emoji2.text.e(loader, callback, threadPoolExecutor));
        } catch (Throwable throwable) {
            // On any failure the callback receives the error and the executor is shut down.
            callback.a(throwable);
            // shutdown stops the pool from accepting new tasks while letting queued ones finish.
            threadPoolExecutor.shutdown();
        }
    }

    private void onWorkFinished() {
        WorkProcessor processor = (WorkProcessor) first;
        ResolvableFutures.Handle future = (ResolvableFutures.Handle) second;
        WorkerRunner runner = (WorkerRunner) third;
        String tag = WorkProcessor.TAG;

        // Starts as true so a failed or interrupted future still leads to a reschedule.
        boolean needsReschedule = true;
        try {
            // get() does not wait here, because this runs as a listener of the already resolved
            // future. A false result turns rescheduling off.
            needsReschedule = (Boolean) future.delegate.get();
        } catch (InterruptedException | ExecutionException e) {
            // keeps the default of rescheduling
        }
        synchronized (processor.lock) {
            // The id is derived from the runner's own spec, so it carries that spec's generation
            // and is what the callbacks receive.
            WorkId workGenerationalId = WorkSpecIds.idOf(runner.workSpec);
            String workSpecId = workGenerationalId.workSpecId;
            // The worker is removed only when the registered one is this runner, so a newer worker
            // for the same id stays in place.
            if (processor.findWorker(workSpecId) == runner) {
                processor.removeWorker(workSpecId);
            }
            WorkLog.get().debug(WorkProcessor.TAG,
                    processor.getClass().getSimpleName() + " " + workSpecId + " executed; reschedule = " + needsReschedule);
            // Callbacks run while the lock is held; the list size is read once before the loop.
            ArrayList callbacks = processor.executionCallbacks;
            int size = callbacks.size();
            int i = 0;
            while (i < size) {
                // Every callback receives the same generational id and reschedule flag, in list
                // order.
                Object callback = callbacks.get(i);
                i++;
                ((WorkExecutionCallback) callback).onExecuted(workGenerationalId, needsReschedule);
            }
        }
    }
