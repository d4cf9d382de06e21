// Library methods cut from MultiCallbackHandler.java, left out of the build (plain text): Firestore (apply, then default/7, get), Firebase Crashlytics (create, handle), Firebase Installations/Messaging and Play tasks (then 12/13/18/19), Gson (construct), androidx.core InputConnectionCompat (onCommitContent); their interfaces ValueFunction, ComponentCreator, TaskContinuation, DeferredHandler, InstanceFactory, ValueSupplier, CommitContentListener, EventSink were dropped from the implements list.
// ---- lines 54-101 of MultiCallbackHandler.java (first commit) ----
	/**
	 * This returns only while the deferred value is still absent. A present value throws, and the
	 * check is made under the host's monitor.
	 */
	private void checkDeferredEmpty(DeferredValue deferred) {
		// The lock is the host object itself, so this check cannot interleave with other blocks
		// synchronized on the same host, and the deferred value is read only once inside it.
		synchronized ((DeferredHost) target) {
			if (deferred.get() != null) {
				throw new ClassCastException();
			}
		}
	}

	@Override
	public Object apply(Object obj) {
		// Only tag 23 and the default branch set this; tag 16 returns its client directly and
		// never reaches the final return.
		boolean result;
		// Tags 16 and 23 have their own branches, and every other tag treats target as a
		// DocumentFilter.
		switch (this.tag) {
			case 16: {
				// For tag 16, target is the Firestore instance and the argument is the runner that
				// the new client will use.
				FirebaseFirestore firestore = (FirebaseFirestore) target;
				AsyncRunner runner = (AsyncRunner) obj;
				ClientBridge client;
				// The settings and components are read under firestore.i so the client is built
				// from one consistent set of values.
				synchronized (firestore.i) {
					com.google.firebase.firestore.d settings;
					// The settings object h is captured once into settings, so the connection info
					// takes its a and b fields from the same object that firestore.a is applied to
					// just below.
					ConnectionInfo info = new ConnectionInfo(firestore.c, firestore.d, (settings = firestore.h).a, settings.b);
					// Besides the connection info, the client takes fields b, e, f and j of the
					// Firestore instance, the caller's runner, and the storage components that
					// come from applying firestore.a to the settings.
					client = new ClientBridge(firestore.b, info, firestore.e, firestore.f, runner, firestore.j,
							(StorageComponents) firestore.a.apply(firestore.h));
				}
				return client;
			}
			case 23:
				// Tag 23 asks the matcher directly, without the one-element list that the default
				// branch uses.
				result = ((DocumentMatcher) target).matches((DocumentRecord) obj);
				break;
			default: {
				DocumentFilter filter = (DocumentFilter) target;
				DocumentRecord document = (DocumentRecord) obj;
				// Both getClass calls dereference their operand, so a null filter or document
				// fails here with NullPointerException before any filtering runs.
				filter.getClass();
				document.getClass();
				// A document matches when filtering a one-element list leaves it non-empty.
				result = !filter.filter(SingleItemList.of((EvaluationContext) document)).isEmpty();
				break;
			}
		}
		return result;
	}

// ---- lines 176-425 of MultiCallbackHandler.java (first commit) ----
	@Override
	public Object create(ComponentLookup container) {
		// The registrar's fields a, b and c are the qualifiers used to look up the three executor
		// services below.
		CrashlyticsRegistrar registrar = (CrashlyticsRegistrar) target;
		int flags = CrashlyticsRegistrar.d;
		SessionClock.DEFAULT.getClass();
		// Initialization is timed to spot main-thread blocking. Anything over 16 ms, about one 60
		// Hz frame, gets a debug line.
		long currentTimeMillis = System.currentTimeMillis();
		// App and installations are fetched at once, while the native, analytics and config
		// components go in as deferred handles that may be filled in later.
		CrashlyticsFacade crashlytics = CrashlyticsFacade.init((AppInstance) container.get(AppInstance.class),
				(InstallationsApi) container.get(InstallationsApi.class), container.getDeferred(NativeComponent.class),
				container.getDeferred(AnalyticsBridge.class), container.getDeferred(ConfigInterop.class),
				(ExecutorService) container.getQualified(registrar.a), (ExecutorService) container.getQualified(registrar.b),
				(ExecutorService) container.getQualified(registrar.c));
		// The start time is taken before the argument list is evaluated, so the measured time
		// covers every container lookup as well as the init call itself.
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 16L) {
			CrashlyticsLogger.INSTANCE.debug(Texts.joinWithLong("Initializing Crashlytics blocked main for ", " ms", elapsed), null);
		}
		return crashlytics;
	}

	@Override
	public Object then(PendingTask task) throws Exception {
		// token stays null on every tag 19 path that does not read an id, and it is what those
		// paths return.
		String token = null;
		switch (this.tag) {
			case 7: {
				// For tag 7 the task's own result is thrown away, and callers receive the target
				// snapshot.
				com.google.firebase.firestore.a snapshot = (com.google.firebase.firestore.a) target;
				// getResult rethrows a failed task's error before the snapshot is returned.
				task.getResult();
				return snapshot;
			}
			case 12:
				// Tag 12 ignores the incoming task and continues with whatever task the stored
				// Callable produces. An exception from call propagates out of then.
				return (PendingTask) ((Callable) this.target).call();
			case 13:
				((Runnable) this.target).run();
				// Tag 13 runs the stored Runnable and hands back an already completed task whose
				// result is null.
				return TaskFactory.forResult(null);
			case 18: {
				String expected = (String) target;
				if (!task.isSuccessful()) {
					// A failed task is reported as an ExecutionException that wraps its original
					// exception, before its result is read.
					throw new ExecutionException(task.getException());
				}
				String actual = (String) task.getResult();
				// Only a non-empty id ending with the expected value passes. The expected value is
				// returned, not the task result.
				if (TextUtils.isEmpty(actual) || !actual.endsWith(expected)) {
					// For example, with expected "abc", a result of "xyzabc" passes, while "abcx"
					// or an empty result ends up here.
					throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
				}
				return expected;
			}
			case 19: {
				((MessagingRpc) target).getClass();
				// Keys are checked in order: registration_id, then unregistered, then error. "RST"
				// maps to INSTANCE_ID_RESET, any other error string is passed on, and a missing
				// error or a null bundle gives SERVICE_NOT_AVAILABLE.
				BaseBundle bundle = (Bundle) task.getRawResult();
				if (bundle != null) {
					// The registration id wins when present, even if the bundle also carries
					// unregistered or error keys.
					String string = bundle.getString("registration_id");
					if (string == null) {
						string = bundle.getString("unregistered");
						if (string == null) {
							String error = bundle.getString("error");
							if (!"RST".equals(error)) {
								if (error != null) {
									Errors.failWith(error);
									return token;
								}
								// The whole bundle is logged, with a new Throwable so the call
								// stack appears as well.
								Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
								Errors.failWith("SERVICE_NOT_AVAILABLE");
								return token;
							}
							Errors.failWith("INSTANCE_ID_RESET");
							return token;
						}
					}
					// An "unregistered" value is returned as the token just like a registration
					// id.
					token = string;
				} else {
					Errors.failWith("SERVICE_NOT_AVAILABLE");
				}
				return token;
			}
			default: {
				com.google.firebase.firestore.e query = (com.google.firebase.firestore.e) target;
				FirebaseFirestore firestore;
				// The default tag rebuilds a query from the old one's a_4 and b fields and pairs
				// it with the task's view and that same Firestore instance.
				return new SnapshotResult(new com.google.firebase.firestore.e(query.a_4, firestore = query.b),
						(SnapshotView) task.getResult(), firestore);
			}
		}
	}

	@Override
	public void handle(DeferredValue deferred) {
		switch (this.tag) {
			case 10: {
				NativeComponentHolder holder = (NativeComponentHolder) this.target;
				NativeComponentHolder.Missing missing = NativeComponentHolder.MISSING;
				CrashlyticsLogger.INSTANCE.debug("Crashlytics native component now available.", null);
				// The holder's component is set to whatever value the deferred now holds.
				holder.component.set((NativeComponent) deferred.get());
				return;
			}
			case 14:
				// Tag 14 only runs the emptiness check under the host's lock.
				checkDeferredEmpty(deferred);
				return;
			default: {
				DeferredProxy proxy = (DeferredProxy) this.target;
				// Both outcomes inside the lock end in a throw, so this branch never returns
				// normally. onMissing runs only when the deferred value is absent.
				synchronized (proxy) {
					if (deferred.get() == null) {
						proxy.onMissing();
						throw null;
					}
					throw new ClassCastException();
				}
			}
		}
	}

	@Override
	public Object construct() {
		switch (this.tag) {
			case 8: {
				Constructor constructor = (Constructor) target;
				Object instance = null;
				try {
					// A null argument array calls the no-arg constructor. Failures inside the
					// constructor are reported with their cause unwrapped.
					instance = constructor.newInstance(null);
				} catch (InstantiationException ex) {
					// An instantiation failure keeps the exception itself as the cause, while an
					// invocation failure passes on the constructor's own cause.
					throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor)
							+ "' with no args", ex);
				} catch (InvocationTargetException ex) {
					Failures.rethrow("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", ex.getCause());
				} catch (IllegalAccessException ex) {
					ReflectionHelper.Accessor accessor = ReflectionHelper.ACCESSOR;
					Failures.rethrow("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
							ex);
				}
				return instance;
			}
			default: {
				// The default tag holds a Class rather than a Constructor and does not need a
				// declared constructor.
				Class type = (Class) target;
				try {
					// This fallback creates the instance without running any constructor.
					return InstanceAllocator.INSTANCE.allocate(type);
				} catch (Exception ex) {
					throw new RuntimeException("Unable to create instance of " + type
							+ ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
							ex);
				}
			}
		}
	}

	public boolean onCommitContent(InputContent content, int flags, Bundle opts) {
		// The target view is the receiver that the built payload is offered to.
		ContentEditText view = (ContentEditText) target;
		// On API 25 and later, flag bit 1 (INPUT_CONTENT_GRANT_READ_URI_PERMISSION) requires read
		// permission first, and a failed request rejects the content.
		if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
			try {
				content.impl.requestPermission();
			} catch (Exception ex) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
				return false;
			}
			// The unwrapped platform object travels in the extras, so the receiver can reach the
			// original content info.
			Parcelable parcelable = (Parcelable) content.impl.unwrap();
			// The caller's bundle is copied, never modified.
			if (opts == null) {
				opts = new Bundle();
			} else {
				opts = new Bundle(opts);
			}
			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
		}
		InputContentImpl impl;
		// The clip carries a single item, the content URI, under the content's own description.
		ClipData data = new ClipData((impl = content.impl).getDescription(), new ClipData.Item(impl.getContentUri()));
		ContentPayload.Builder builder = new ContentPayload.Builder(data, 2);
		Uri linkUri = impl.getLinkUri();
		PayloadBuilder payloadBuilder = builder.impl;
		payloadBuilder.setLinkUri(linkUri);
		payloadBuilder.setExtras(opts);
		// True only when the receiver consumed everything and nothing was handed back.
		return ContentReceivers.receive(view, payloadBuilder.build()) == null;
	}

	@Override
	public Object get() {
		BackfillTask backfiller = (BackfillTask) target;
		LazySource indexManagerSource = backfiller.indexManagerSource;
		IndexStore indexStore = (IndexStore) indexManagerSource.get();
		// Holds the names of collections already handled in this run, for the stop check below.
		HashSet processed = new HashSet<>();
		int remaining;
		// batchSize caps documents across all collections in one run. The return value is how many
		// were processed; for example, batchSize 50 with 20 left unused returns 30.
		int total = remaining = backfiller.batchSize;
		while (remaining > 0) {
			String collection = indexStore.nextCollectionToUpdate();
			// The loop stops when no collection is left or one comes round again, so each
			// collection is processed at most once per run.
			if (collection == null || processed.contains(collection)) {
				break;
			}
			FirestoreLog.debug("IndexBackfiller", "Processing collection: %s", collection);
			IndexStore store = (IndexStore) indexManagerSource.get();
			LocalDocuments localDocuments = (LocalDocuments) backfiller.localDocumentsSource.get();
			IndexOffset existingOffset = store.getMinOffset(collection);
			// Remote documents are read from the collection's stored offset onward, at most
			// remaining of them.
			Map documents = localDocuments.remoteDocuments.getAll(collection, existingOffset, remaining);
			Map overlays;
			// Overlays only fill the room left after remote documents are read.
			if (remaining - documents.size() > 0) {
				overlays = localDocuments.overlayCache.getOverlays(existingOffset.largestBatchId, remaining - documents.size(), collection);
			} else {
				overlays = new HashMap<>();
			}
			// Stays -1 when there are no overlays, and the later max with the stored batch id then
			// keeps the stored value.
			int largestBatchId = -1;
			for (Overlay overlay : (Collection<Overlay>) overlays.values()) {
				if (!documents.containsKey(overlay.getMutation().key)) {
					DocumentKey key = overlay.getMutation().key;
					DocumentKey lookupKey = overlay.getMutation().key;
					// An overlay key with no loaded document gets the remote copy for a patch
					// mutation, and an invalid placeholder otherwise.
					documents.put(key, overlay.getMutation() instanceof PatchMutation ? localDocuments.remoteDocuments.get(lookupKey) : EvaluationContext.newInvalid(lookupKey));
				}
				largestBatchId = Math.max(largestBatchId, overlay.getLargestBatchId());
			}
			// Overlays are filled in for every key now in the map, including the keys just added
			// from overlays.
			localDocuments.populateOverlays(overlays, documents.keySet());
			BatchResult result = BatchResult.create(largestBatchId, localDocuments.computeViews(documents, overlays, Collections.EMPTY_SET));
			DocumentMap changed = result.documents;
			// Index entries are written from the computed views, not the raw documents, before the
			// offset moves.
			store.updateIndexEntries(changed);
			Iterator iterator = changed.iterator();
			// The offset only moves forward: it starts from the existing offset and takes the
			// greatest document offset seen.
			IndexOffset newOffset = existingOffset;
			while (iterator.hasNext()) {
				IndexOffset candidate = OffsetFactory.INSTANCE.fromDocument((DocumentRecord) ((Map.Entry) iterator.next()).getValue());
				if (candidate.compareTo(newOffset) > 0) {
					newOffset = candidate;
				}
			}
			SnapshotVersion readTime = newOffset.readTime;
			DocumentKey documentKey = newOffset.documentKey;
			// The batch id never drops below the stored one.
			int max = Math.max(result.largestBatchId, existingOffset.largestBatchId);
			IndexOffset updatedOffset = new IndexOffset(readTime, documentKey, max);
			FirestoreLog.debug("IndexBackfiller", "Updating offset: %s", updatedOffset);
			store.updateCollectionOffset(collection, updatedOffset);
			// Only documents returned by computeViews count against the batch, and each finished
			// collection is recorded so the repeat check can stop the loop.
			remaining -= changed.size();
			processed.add(collection);
		}
		return total - remaining;
	}

// ---- lines 18-19 of MultiCallbackHandler.java (first commit): imports used only by the library methods ----
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.firestore.FirebaseFirestore;
