// Library internals (AndroidX Fragment TransitionSeekController (1), Compose runtime recompose (3), unidentified task host (0), WorkManager foreground (else)) cut UNCHANGED from RecordingTask.kt; this file is left out of the build.
// ----- cut from RecordingTask.kt, lines 59-107 -----
            0 -> {
                // Each branch receives four untyped arguments and casts them by position; an
                // argument of the wrong type fails here with ClassCastException before anything
                // runs.
                val host = firstArg as TaskHost
                val action = secondArg as Action
                val owner = thirdArg as TaskOwner
                val handle = fourthArg as TaskHandle

                // Forwards action, owner and handle unchanged and in the same order to
                // host.execute; nothing else happens in this branch.
                host.execute(
                    action,
                    owner,
                    handle,
                )
            }
            1 -> {
                val effect = firstArg as TransitionEffects.TransitionEffect
                val container = secondArg as ViewGroup
                // The target is passed on uncast, as any object, to createSeekController and to
                // the TransitionSeekTask.
                val target = thirdArg
                val holder = fourthArg as AudioFormatHolder

                if (FragmentLog.isLoggable(2)) {
                    Log.v("FragmentManager", "Attempting to create TransitionSeekController")
                }

                // createSeekController may return null; then only seekControllerMissing is set and
                // holder.flow keeps its previous value.
                effect.seekController = effect.transitions.createSeekController(
                    container,
                    target,
                )

                if (effect.seekController == null) {
                    if (FragmentLog.isLoggable(2)) {
                        Log.v("FragmentManager", "TransitionSeekController was not created.")
                    }
                    effect.seekControllerMissing = true
                }
                else {
                    // holder.flow is replaced only when a seek controller exists.
                    holder.flow = TransitionSeekTask(
                        effect,
                        target,
                        container,
                    )
                    // from and to are read only to build this log line, so they are fetched only
                    // when level 2 logging is allowed.
                    if (FragmentLog.isLoggable(2)) {
                        val from = effect.fromOperation
                        val to = effect.toOperation
                        Log.v("FragmentManager", "Started executing operations from $from to $to")
                    }
                }
            }
// ----- cut from RecordingTask.kt, lines 127-171 -----
            3 -> {
                // The four arguments are the host, the scope to make current, the slot state to
                // replay into and the record holding what to replay.
                val size = firstArg as RecomposeHost
                val itemId = secondArg as RecomposeScope
                val block = thirdArg as SlotState
                val callback = fourthArg as ReplayRecord

                // The host's scope and slot state are swapped for the replay and always put back afterwards
                val bitmap = size.tracker
                // Kept so the outer finally can put the previous scope back even if replay throws.
                val start = bitmap.currentScope
                bitmap.currentScope = itemId

                // autoflush, width and height are the only copies of the host's current slots,
                // saved indices and saved map while those are replaced.
                val autoflush = size.slots
                val width = size.savedIndices
                val height = size.savedMap

                // The saved indices and map are cleared for the replay and restored in the outer
                // finally.
                size.savedIndices = null
                size.savedMap = null

                try {
                    // slots is swapped inside the try, so the finally restores it even when replay
                    // throws.
                    size.slots = block
                    // budget holds the active flag seen before the replay; the replay itself runs
                    // with the flag false.
                    val budget = bitmap.active
                    try {
                        // The inner finally restores the previous active flag before the outer
                        // finally restores slots and scope.
                        bitmap.active = false
                        // The replay gets the record's content, locals and parameter with the host
                        // already pointing at block and itemId; any exception passes on after both
                        // finally blocks have run.
                        size.replay(
                            callback.content,
                            callback.locals,
                            callback.parameter,
                        )
                    }
                    finally {
                        bitmap.active = budget
                    }
                }
                finally {
                    // Restoration order is slots, then the two saved fields, then the scope;
                    // nothing here catches, so a replay failure still reaches the caller.
                    size.slots = autoflush
                    size.savedIndices = width
                    size.savedMap = height
                    bitmap.currentScope = start
                }
            }
// ----- cut from RecordingTask.kt, lines 468-566 -----
            else -> {
                // Arguments are the updater holding the work spec store and processor, the work
                // id, the notification data, and the context the notify intent is sent from.
                val updater = firstArg as ForegroundUpdater
                val id = secondArg as UUID
                val foregroundInfo = thirdArg as ForegroundNotice
                val appContext = fourthArg as Context

                // The same string key serves the spec lookup, both worker maps and the log line.
                val rawWorkInfo = id.toString()
                // Work specs are looked up by the string form of the UUID.
                val workSpec = (updater.workSpecs as WorkSpecStore).find(rawWorkInfo)

                // A missing or already finished work spec reaches Failures.fail instead of moving
                // to the foreground.
                if (workSpec != null && !workSpec.state.isFinished()) {
                    // The updater's processor must be a ForegroundProcessor; its lock, maps, wake
                    // lock and context are all used below.
                    val actionStop = updater.processor as ForegroundProcessor
                    // The pending and foreground worker maps and the wake lock are changed only
                    // under the processor lock.
                    synchronized (actionStop.lock) {
                        WorkLog.get().info(
                            ForegroundProcessor.TAG,
                            "Moving WorkSpec ($rawWorkInfo) to the foreground",
                        )

                        // A worker is moved only if it is still pending; otherwise this block
                        // changes nothing, yet the notify intent below is still sent.
                        val worker = actionStop.pendingWorkers.remove(rawWorkInfo) as WorkerHandle?
                        if (worker != null) {
                            // The wake lock is created and acquired once; later moves reuse the
                            // held lock.
                            if (actionStop.wakeLock == null) {
                                WakeLockFactory.create(actionStop.context)
                                    .also { actionStop.wakeLock = it }
                                    .acquire()
                            }

                            // With the removal above, this moves the worker from the pending map
                            // to the foreground map under one key inside a single hold of the
                            // lock.
                            actionStop.foregroundWorkers.put(
                                rawWorkInfo,
                                worker,
                            )

                            // The start intent carries the generational id of the worker's own
                            // spec, not of the spec read from the store, together with the
                            // notification data.
                            val intent = ForegroundDispatcher.createStartIntent(
                                actionStop.context,
                                WorkSpecIds.generationalId(worker.workSpec),
                                foregroundInfo,
                            )
                            val processorContext = actionStop.context

                            // From API 26 a service started this way must be started with
                            // startForegroundService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextHelper.Api26.startForegroundService(
                                    processorContext,
                                    intent,
                                )
                            }
                            else {
                                processorContext.startService(intent)
                            }
                        }
                    }

                    // This id comes from the spec found in the store and is used for the notify
                    // intent whether or not a worker was moved.
                    val description = WorkSpecIds.generationalId(workSpec)
                    // Tells SystemForegroundService to post the notification for this work spec
                    // and generation; sent outside the lock.
                    val intent = Intent(
                        appContext,
                        SystemForegroundService::class.java,
                    ).apply {
                        action = "ACTION_NOTIFY"

                        // The notification and its id and service type come from foregroundInfo;
                        // the spec id and generation come from description.
                        putExtra(
                            "KEY_NOTIFICATION_ID",
                            foregroundInfo.notificationId,
                        )
                        putExtra(
                            "KEY_FOREGROUND_SERVICE_TYPE",
                            foregroundInfo.foregroundServiceType,
                        )
                        putExtra(
                            "KEY_NOTIFICATION",
                            foregroundInfo.notification,
                        )
                        putExtra(
                            "KEY_WORKSPEC_ID",
                            description.workSpecId,
                        )
                        putExtra(
                            "KEY_GENERATION",
                            description.generation,
                        )
                    }

                    // Sent with startService on appContext, not startForegroundService, and only
                    // after the lock has been released.
                    appContext.startService(intent)
                }
                else {
                    Failures.fail("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }

                // This branch always returns null, whichever path ran.
                return null
            }
