// Library internals (Jetpack Compose runtime/ui, Navigation, SavedState/Lifecycle, kotlinx.serialization, Firestore pipeline: kinds 0,3-29/default) cut UNCHANGED from MultiTask.java; this file is left out of the build.
// ----- cut from MultiTask.java, lines 41-42 -----
                case 0:
                    /**
                     * Each case casts the shared input to the type its helper expects. A kind
                     * paired with an input of another type fails with ClassCastException at the
                     * cast, before the helper runs.
                     */
                    return task0((StoreInstaller.Entry) this.input);
// ----- cut from MultiTask.java, lines 48-107 -----
                case 3:
                    return task3((BackStackEntry) this.input);
                case 4:
                    return task4((String) this.input);
                case 5:
                    return task5((NavHostFragment) this.input);
                case 6:
                    return task6((ValueHolder) this.input);
                case 7:
                    return task7((ComputedHolder) this.input);
                case 8:
                    /**
                     * Helpers that return nothing are followed by Unit.INSTANCE, so every kind
                     * gives the caller a value.
                     */
                    task8((ActionCallback) this.input);
                    return Unit.INSTANCE;
                case 9:
                    return task9((ScopeOwner) this.input);
                case 10:
                    return task10((Binding) this.input);
                case 11:
                    return task11((PolymorphicValueSerializer) this.input);
                case 12:
                    return task12((ListEncoder) this.input);
                case 13:
                    return task13((Pipeline) this.input);
                case 14:
                    task14((PositionDispatcher) this.input);
                    return Unit.INSTANCE;
                case 15:
                    return task15((Callable) this.input);
                case 16:
                    task16((Runnable) this.input);
                    return Unit.INSTANCE;
                case 17:
                    return task17((LazyEntry) this.input);
                case 18:
                    return task18((SavedStateNode) this.input);
                case 19:
                    return task19((SavedStateOwner) this.input);
                case 20:
                    task20((ObservedComponent) this.input);
                    return Unit.INSTANCE;
                case 21:
                    task21((ConfigNode) this.input);
                    return Unit.INSTANCE;
                case 22:
                    /**
                     * Kind 22 passes the input through uncast, and its helper returns it
                     * unchanged.
                     */
                    return task22(this.input);
                case 23:
                    return task23((BuiltDescriptor) this.input);
                case 24:
                    return task24((SizedNode) this.input);
                case 25:
                    return task25((ChangeNotifier) this.input);
                case 26:
                    /**
                     * The input is cast to Snapshotable and then to SnapshotValue, so it must be
                     * both.
                     */
                    return task26((SnapshotValue) (Snapshotable) this.input);
                case 27:
                    return task27((LayoutHolder) this.input);
                case 28:
                    return task28((RemoteAction) this.input);
                // Any kind outside 0 to 28, negatives included, is handled as a TrackedNode.
                default:
                    return task29((TrackedNode) this.input);
// ----- cut from MultiTask.java, lines 121-138 -----
    /**
     * Installing into composition is allowed once per store. A disabled store is skipped without
     * touching the entered flag.
     */
    private static Unit task0(StoreInstaller.Entry entry) {
        // The disabled and entered flags live on the owner's store, which every entry of that
        // owner shares.
        ValueStore wrapper = entry.owner.store;
        if (!wrapper.disabled) {
            if (wrapper.entered) {
                StateErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
            }
            // entered is set only after enter() returns, so if enter throws, the store still
            // counts as not entered.
            wrapper.enter();
            wrapper.entered = true;
        }
        return Unit.INSTANCE;
    }

// ----- cut from MultiTask.java, lines 150-698 -----
    /**
     * The handle is only reachable between the entry being added and its lifecycle reaching
     * DESTROYED. Both failure messages spell out which bound was crossed.
     */
    private static Object task3(BackStackEntry entry) {
        // The entry's state holds both the added flag and the lifecycle checked below.
        BackStackEntryState state = entry.state;
        if (state.added) {
            if (state.lifecycle.i_2 != androidx.lifecycle.i.b.DESTROYED) {
                // The handle is read from a HandleModel obtained for state.owner through the
                // entry's default factory and looked up by the HandleModel class.
                return ((BackStackEntryState.HandleModel) androidx.lifecycle.c0.b.a(androidx.lifecycle.c0.b_3, state.owner,
                        (ModelFactory) state.defaultFactory.getValue()).a(Reflection.getOrCreateKotlinClass(BackStackEntryState.HandleModel.class))).handle;
            }
            Intrinsics2.fail("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
            return null;
        } else {
            Intrinsics2.fail("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
            return null;
        }
    }

    /**
     * Only the URI pattern is set. Action and MIME type keep the builder's defaults.
     */
    private static DeepLink task4(String s) {
        // A new builder leaves action and MIME type at their starting values, and these are passed
        // straight to the DeepLink.
        DeepLink.Builder builder = new DeepLink.Builder();
        builder.uriPattern = s;
        return new DeepLink(builder.uriPattern, builder.action, builder.mimeType);
    }

    /**
     * A context is needed to build the controller, so this only works once the fragment is
     * attached.
     */
    private static Object task5(NavHostFragment fragment) {
        // n() supplies the context, and a null result means the fragment is not yet attached.
        Context context = fragment.n();
        if (context == null) {
            Intrinsics2.fail("NavController cannot be created before the fragment is attached");
            return null;
        }

        // The controller is built first, and task5a finishes wiring it to the fragment.
        NavigationController controller = new HostNavigationController(context);
        // Returns null instead of the controller when attaching the view model store reports
        // failure.
        return task5a(controller, fragment) ? controller : null;
    }

    // Returns false when the view model store could not be attached.
    private static boolean task5a(NavigationController controller, NavHostFragment fragment) {
        // The inflater is lazy and is only resolved further down, once a graph id is found.
        LazyValue inflater = controller.inflater;
        NavigationState state = controller.state;
        StateObserver lifecycleObserver = state.lifecycleObserver;
        NavigatorRegistry navigators = state.navigators;
        // This is the owner bound to this state before, or null on the first binding.
        LifecycleHost owner = state.lifecycleOwner;
        // Moves the observer from the previous lifecycle owner to this fragment, so it is
        // registered with one owner at a time. Re-binding the same fragment does nothing.
        if (fragment != owner) {
            if (owner != null) {
                androidx.lifecycle.o lifecycle = owner.lifecycle();
                if (lifecycle != null) {
                    lifecycle.c(lifecycleObserver);
                }
            }
            state.lifecycleOwner = fragment;
            fragment.u0.a(lifecycleObserver);
        }
        // The view model store comes from the fragment, so the back stack view model is scoped to
        // it.
        ModelStore store = fragment.j();
        BackStackViewModel viewModel = state.viewModel;

        // The back stack factory with empty extras is used for both view model lookups below.
        InitializerFactory factory = ViewModelFactories.BACK_STACK;
        Extras.Empty extras = Extras.Empty.INSTANCE;
        // The view model may only be swapped while the back queue is empty. Once entries exist
        // they belong to the current view model.
        if (!Intrinsics.areEqual(viewModel, (BackStackViewModel) new androidx.lifecycle.c0(store, factory, extras).a(Reflection.getOrCreateKotlinClass(BackStackViewModel.class)))) {
            if (!state.backQueue.isEmpty()) {
                Intrinsics2.fail("ViewModelStore should be set before setGraph call");
                return false;
            }
            // A second lookup with the same store, factory and extras supplies the view model that
            // is stored.
            state.viewModel = (BackStackViewModel) new androidx.lifecycle.c0(store, factory, extras).a(Reflection.getOrCreateKotlinClass(BackStackViewModel.class));
        }
        Context context = fragment.U();
        FragmentHost s = fragment.m();
        // The dialog navigator is added before the fragment navigator. Both get the fragment's
        // context and host from U() and m().
        navigators.add(new DialogScreenNavigator(context, s));

        Context containerContext = fragment.U();
        FragmentHost s2 = fragment.m();
        int i = fragment.d0;
        // A container id of 0 or -1 counts as unset and falls back to the default container view
        // id.
        if (i == 0 || i == -1) {
            // For example, a d0 of -1 becomes R.id.nav_host_fragment_container, while a d0 of 42
            // is used as it is.
            i = R.id.nav_host_fragment_container;
        }
        navigators.add(new androidx.navigation.fragment.b(containerContext, s2, i));

        // Restores controller state saved by the provider registered below. On a first creation
        // there is no bundle and this block is skipped.
        Bundle bundle = fragment.z0.b_3.a("android-support-nav:fragment:navControllerState");
        if (bundle != null) {
            // The class loader is set before any nested bundle is read, so the parcelables inside
            // are unmarshalled with the controller's loader.
            bundle.setClassLoader(controller.context.getClassLoader());
            // l is the controller's map of saved back stack states, filled further down from the
            // per-id keys.
            LinkedHashMap l = state.backStackStates;
            Bundle navigatorState = null;
            // A key that is present but holds no bundle is treated as a missing key, not as absent
            // state.
            if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                navigatorState = bundle.getBundle("android-support-nav:controller:navigatorState");
                if (navigatorState == null) {
                    ConfigValidator.keyNotFound("android-support-nav:controller:navigatorState");
                    throw null;
                }
            }
            // This stays null when the navigator state key is absent, which leaves nothing to
            // restore.
            state.navigatorStateToRestore = navigatorState;

            Bundle[] backStack = null;
            if (bundle.containsKey("android-support-nav:controller:backStack")) {
                Collection collection = BundleLists.getParcelableList(bundle, "android-support-nav:controller:backStack", KClasses.javaClass(Reflection.getOrCreateKotlinClass(Bundle.class)));
                if (collection != null) {
                    // The list is copied into an array, and backStack stays null when the key is
                    // absent.
                    backStack = (Bundle[]) collection.toArray(new Bundle[0]);
                } else {
                    ConfigValidator.keyNotFound("android-support-nav:controller:backStack");
                    throw null;
                }
            }

            state.backStackToRestore = backStack;
            // Saved back stack states are cleared before restoring, even when the bundle holds
            // none.
            l.clear();
            // Destination ids and back stack ids are paired by position, and both keys must be
            // present. A shorter id list makes get throw IndexOutOfBoundsException.
            if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                // Once their keys exist, both arrays must hold values, and a key holding null goes
                // to keyNotFound.
                int[] intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
                if (intArray != null) {
                    ArrayList stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
                    if (stringArrayList != null) {
                        // index walks the id list in step with the destination ids.
                        int index = 0;
                        for (int destinationId : intArray) {
                            int next = index + 1;
                            Integer integer = destinationId;
                            // An empty string id is stored as null. For example, dest ids [5, 7]
                            // with ids ["a", ""] give 5→"a" and 7→null.
                            state.backStackMap.put(integer, !Intrinsics.areEqual(stringArrayList.get(index), "") ? (String) stringArrayList.get(index) : null);
                            index = next;
                        }
                    } else {
                        ConfigValidator.keyNotFound("android-support-nav:controller:backStackIds");
                        throw null;
                    }
                } else {
                    ConfigValidator.keyNotFound("android-support-nav:controller:backStackDestIds");
                    throw null;
                }
            }

            if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                ArrayList<String> stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
                if (stringArrayList != null) {
                    int size = stringArrayList.size();
                    int index = 0;
                    while (index < size) {
                        String stateId = stringArrayList.get(index);
                        index++;
                        // A listed state id with no matching per-id key is skipped, not treated as
                        // an error.
                        if (bundle.containsKey("android-support-nav:controller:backStackStates:" + stateId)) {
                            // The per-id key is rebuilt with concat and passed to both the list
                            // reader and keyNotFound.
                            String key = LogUtil.concat("android-support-nav:controller:backStackStates:", stateId);
                            ArrayList savedStates = BundleLists.getParcelableList(bundle, key, KClasses.javaClass(Reflection.getOrCreateKotlinClass(Bundle.class)));
                            if (savedStates == null) {
                                ConfigValidator.keyNotFound(key);
                                throw null;
                            }

                            // The deque is sized to the saved list, and addLast keeps the entries
                            // in their saved order.
                            EntryDeque entries = new EntryDeque(savedStates.size());
                            int count = savedStates.size();
                            int position = 0;
                            while (position < count) {
                                Bundle savedState = (Bundle) savedStates.get(position);
                                position++;
                                entries.addLast(new SavedEntryState(savedState));
                            }

                            // Each state id maps to its own deque. Because l was cleared above,
                            // nothing from an earlier restore remains.
                            l.put(stateId, entries);
                        }
                    }
                } else {
                    ConfigValidator.keyNotFound("android-support-nav:controller:backStackStates");
                    throw null;
                }
            }

            // Reading the key with defaults false and then true tells "absent" (null) apart from a
            // stored false.
            boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
            Boolean deepLinkHandled;
            // For example, a stored false reads false both times and stays false. An absent key
            // reads false and then true, so it becomes null. A stored true reads true and skips
            // the second read.
            if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                deepLinkHandled = null;
            } else {
                deepLinkHandled = handled;
            }

            // Absent and false both end up as false here, so the flag equals the stored value or
            // false.
            controller.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
        }
        // The provider is registered only after the old state has been read, so restoring sees the
        // previous save, not this controller's.
        fragment.z0.b_3.c("android-support-nav:fragment:navControllerState", new StateProvider(controller, 4));
        // A graph id saved earlier wins over the one in the fragment arguments.
        Bundle graphState = fragment.z0.b_3.a("android-support-nav:fragment:graphId");
        if (graphState != null) {
            // J0 is the graph id checked below to choose between a restored graph and the
            // arguments.
            fragment.J0 = graphState.getInt("android-support-nav:fragment:graphId");
        }

        // The graph id provider is registered after the saved id has been read, for the same
        // reason as the controller state provider above.
        fragment.z0.b_3.c("android-support-nav:fragment:graphId", new StateProvider(fragment, 5));

        // A restored graph is set without start arguments. Arguments are only used when nothing
        // was restored.
        if (fragment.J0 != 0) {
            GraphInflater navInflater = (GraphInflater) inflater.getValue();
            // The restored graph is inflated from J0 with null start arguments.
            state.setGraph(navInflater.inflate(fragment.J0), null);
        } else {
            Bundle arguments = fragment.K;
            int graphId = 0;
            // The graph id and the start arguments both come from K, and they default to 0 and
            // null when K is null.
            if (arguments != null) {
                graphId = arguments.getInt("android-support-nav:fragment:graphId");
            }

            Bundle startArguments = null;
            if (arguments != null) {
                startArguments = arguments.getBundle("android-support-nav:fragment:startDestinationArgs");
            }

            // With no graph id anywhere, no graph is set and the caller must set one later.
            if (graphId != 0) {
                GraphInflater navInflater = (GraphInflater) inflater.getValue();
                state.setGraph(navInflater.inflate(graphId), startArguments);
            }
        }
        // true means the store was attached and graph handling ran, whether or not a graph was
        // set.
        return true;
    }

    private static Object task6(ValueHolder holder) {
        return holder.value;
    }

    private static Object task7(ComputedHolder holder) {
        return holder.compute();
    }

    private static void task8(ActionCallback callback) {
        callback.call();
    }

    private static Object task9(ScopeOwner owner) {
        // Every call creates a new inner Scope bound to the given owner.
        return owner.new Scope();
    }

    private static Object task10(Binding binding) {
        // The binding's function is applied to its stored argument each time, and nothing is
        // cached.
        return binding.function.apply(binding.argument);
    }

    private static Object task11(PolymorphicValueSerializer serializer) {
        // The descriptor has the open polymorphic kind and no element specs, and its builder
        // action captures the serializer. The result wraps it together with the serializer's base
        // class.
        BuiltDescriptor descriptor = Descriptors.build("kotlinx.serialization.Polymorphic", PolyKind.Open.INSTANCE, new DescriptorSpec[0], new BuilderAction(serializer, 12));
        ClassRef baseClass = serializer.baseClass;
        return new ContextualDescriptor(descriptor, baseClass);
    }

    private static Object task12(ListEncoder encoder) {
        // Encoding is handed to ListEncoder.encode with the encoder itself.
        return ListEncoder.encode(encoder);
    }

    // Makes sure every sort stage also orders by "__name__" and that a default sort
    // precedes the first limit or offset stage.
    private static Object task13(Pipeline pipeline) {
        // Stages are collected in their original order into a new builder, and the input
        // pipeline's list is only read.
        MutableListBuilder result = SingleItemList.newBuilder();
        // sorted is set once any sort stage, given or default, has been emitted.
        boolean sorted = false;
        for (Stage stage : (List<Stage>) pipeline.stages) {
            // Limit and offset stages take the branch below. Every other stage is copied through,
            // with sort stages rewritten first.
            if (!(stage instanceof LimitStage) && !(stage instanceof OffsetStage)) {
                if (stage instanceof SortStage) {
                    SortStage sort = (SortStage) stage;
                    Ordering[] orderings = sort.orderings;
                    int length = orderings.length;
                    // nameIndex scans the orderings left to right and stops at the first field
                    // expression whose path is "__name__".
                    int nameIndex = 0;
                    while (true) {
                        // A nameIndex of -1 means no ordering in this sort is the "__name__"
                        // field.
                        if (nameIndex >= length) {
                            nameIndex = -1;
                            break;
                        }
                        // Only field expressions can match. Any other kind of expression counts as
                        // no match.
                        Expression expression = orderings[nameIndex].expression;
                        FieldExpression field;
                        if (expression instanceof FieldExpression) {
                            field = (FieldExpression) expression;
                        } else {
                            field = null;
                        }
                        if (Intrinsics.areEqual(field != null ? field.path : null, "__name__")) {
                            break;
                        }
                        nameIndex++;
                    }
                    if (nameIndex < 0) {
                        List list = Arrays.asList(orderings);
                        // Adds an ascending document-id ordering, so sorts that tie on their own
                        // fields still give a fixed order.
                        Ordering[] withName = (Ordering[]) CollectionUtils.plus(new Ordering(FieldExpression.DOCUMENT_ID, Ordering.Direction.ASCENDING), list).toArray(new Ordering[0]);
                        // The rebuilt sort keeps the original options. A sort that already orders
                        // by "__name__" is passed through as it is.
                        sort = new SortStage(withName, sort.options);
                    }
                    result.add(sort);
                    sorted = true;
                    continue;
                }
                result.add(stage);
                continue;
            }
            // [Where, Limit] becomes [Where, DEFAULT, Limit]. A sort that comes after a limit is
            // kept but no default is added.
            if (!sorted) {
                // The default sort is emitted once, before the first limit or offset. Later limits
                // and offsets are copied without another default.
                result.add(SortStage.DEFAULT);
                sorted = true;
            }
            result.add(stage);
        }
        // A pipeline with no sort and no limit or offset gets the default sort at the end. [Where]
        // becomes [Where, DEFAULT].
        if (!sorted) {
            result.add(SortStage.DEFAULT);
        }
        return SingleItemList.build(result);
    }

    private static void task14(PositionDispatcher dispatcher) {
        // The pending callback is cleared before dispatching, so a dispatch requested during this
        // one is scheduled again rather than dropped.
        dispatcher.pendingCallback = null;
        // Trace sections nest per thread, so this one must end before the method returns.
        Trace.beginSection("OnPositionedDispatch");
        // The trace section is closed even when dispatch throws, keeping begin and end calls
        // balanced.
        try {
            // dispatch runs with pendingCallback already cleared.
            dispatcher.dispatch();
        } finally {
            Trace.endSection();
        }
    }

    private static Object task15(Callable callable) throws Exception {
        // Exceptions from call are not caught and reach the caller, which is why task15 declares
        // throws Exception.
        return callable.call();
    }

    private static void task16(Runnable runnable) {
        runnable.run();
    }

    private static Object task17(LazyEntry entry) {
        // factory and value are read from the entry once.
        EntryFactory factory = entry.factory;
        Object value = entry.value;
        // The factory needs the value, so reading the entry before it is initialized is a state
        // error.
        if (value != null) {
            // The factory receives both the entry and its value.
            return factory.create(entry, value);
        }
        Intrinsics2.failState("Value should be initialized");
        return null;
    }

    private static Bundle task18(SavedStateNode node) {
        SaveCallback callback = node.callback;
        if (callback != null) {
            // Starts from an empty bundle. With no callback, or a callback that writes nothing,
            // null is returned instead of an empty bundle.
            Bundle b = SharedUtils.bundleOf(Arrays.copyOf(new EncodedSample[0], 0));
            callback.save(b);
            if (!b.isEmpty()) {
                return b;
            }
        }
        return null;
    }

    private static Object task19(SavedStateOwner owner) {
        return androidx.lifecycle.y.c(owner);
    }

    private static void task20(ObservedComponent component) {
        // Each call adds a new ComponentObserver wrapping the component to its lifecycle through
        // a.
        component.lifecycle().a(new ComponentObserver(component));
    }

    private static void task21(ConfigNode node) {
        HostContext configured = null;
        // The host config is read for this node under Locals.HOST_CONFIG and may be null.
        HostConfig config = (HostConfig) ActivityUtils.currentValueOf(node, Locals.HOST_CONFIG);
        node.config = config;

        // node.config is always updated. configured becomes null whenever there is no host config.
        if (config != null) {
            // The derived context copies the config's context, metrics, size and owner, with null
            // as the last argument.
            configured = new HostContext(config.context, config.metrics, config.size, config.owner, null);
        }
        node.configured = configured;
    }

    private static Object task22(Object value) {
        return value;
    }

    private static Object task23(BuiltDescriptor descriptor) {
        // The hash covers the descriptor together with its type parameters.
        return SharedUtils.hashOf(descriptor, descriptor.typeParameters);
    }

    private static Object task24(SizedNode node) {
        // Any size other than a specified, non-empty one yields null, not a factory result.
        long packed = ((PackedSize) node.size.getValue()).packed;
        // 9205357640488583168L is the packed "unspecified" size.
        if (packed != 9205357640488583168L && !PackedSize.isEmpty(((PackedSize) node.size.getValue()).packed)) {
            // The packed size is passed to the factory as a raw long.
            return node.factory.create(((PackedSize) node.size.getValue()).packed);
        } else {
            return null;
        }
    }

    private static Object task25(ChangeNotifier notifier) {
        // Repeats while more changes are pending, so changes recorded by callbacks during a pass
        // are delivered in a later pass.
        do {
            synchronized (notifier.lock) {
                // The dispatching flag skips a nested run on the same thread, since the lock is
                // reentrant. The outer loop then picks up the pending work.
                if (!notifier.dispatching) {
                    // The flag is set under the lock before any callback runs.
                    notifier.dispatching = true;
                    try {
                        // count is read once before the loop, so entries appended to the observer
                        // vector during this pass are not visited until the next one.
                        NodeVector observers = notifier.observers;
                        Object[] entries = observers.content;
                        int count = observers.size;
                        for (int index = 0; index < count; index++) {
                            ChangeNotifier.Entry entry = (ChangeNotifier.Entry) entries[index];
                            // Each entry pairs a change set with the callback that receives its
                            // members.
                            HashedSet changed = entry.changed;
                            ArgCallback callback = entry.callback;
                            Object[] elements = changed.elements;
                            long[] metadata = changed.metadata;
                            // Each metadata long holds eight one-byte slot marks. lastGroup is the
                            // final group to scan, and a one-long array is skipped.
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    // slots holds the current group's marks. Each inner step
                                    // examines its lowest byte and then shifts right by eight.
                                    long slots = metadata[group];
                                    // Only groups with at least one occupied slot are scanned.
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // The result is 8 for every group before lastGroup and 7
                                        // for lastGroup. For example, group 0 with lastGroup 2
                                        // gives 8, and group 2 gives 7.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            // A mark byte below 128 (high bit clear) is an
                                            // occupied slot, and its element sits at group * 8 +
                                            // slot.
                                            if ((slots & 0xffL) < 128L) {
                                                // The callback receives the element itself, and its
                                                // return value is ignored.
                                                callback.call(elements[(group << 3) + slot]);
                                            }
                                            slots >>= 8;
                                        }
                                        // Only the last group gives fewer than eight slots, so
                                        // reaching it ends the scan.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            // Each entry's change set is emptied after its callbacks run, so the
                            // same change is not delivered twice.
                            changed.clear();
                        }
                    } finally {
                        // The flag is cleared in finally, so an exception from a callback does not
                        // leave it set and block later runs.
                        notifier.dispatching = false;
                    }
                }
            }
        } while (notifier.hasPending());

        return Unit.INSTANCE;
    }

    private static Object task26(SnapshotValue value) {
        return value.current();
    }

    private static Object task27(LayoutHolder holder) {
        // The tracker and its root come from the holder's current layout.
        ChildTracker tracker = holder.layout();
        LayoutTreeNode root = tracker.root;
        // The child count is the size of the vector behind the root's child list.
        int childCount = ((NodeVector.ListView) root.childList()).vector.size;
        // Slots are only invalidated and relayout only requested when the root's child count no
        // longer matches the tracked count.
        if (tracker.childCount != childCount) {
            SlotMap slotMap = tracker.slots;
            Object[] values = slotMap.values;
            long[] metadata = slotMap.metadata;
            // The slots are walked with the same group scan that task25 uses for a change set.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                while (true) {
                    long slots = metadata[group];
                    // Only groups with at least one occupied slot are scanned.
                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                            // Every occupied slot is flagged invalid, and no slot is removed.
                            if ((slots & 0xffL) < 128L) {
                                ((ChildTracker.Slot) values[(group << 3) + slot]).invalid = true;
                            }
                            slots >>= 8;
                        }
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
            // A tree with a lookahead root gets a lookahead relayout. Either request is skipped
            // when a relayout is already pending.
            if (root.lookaheadRoot != null) {
                if (!root.layoutDelegate.pendingRelayout) {
                    // The second and third arguments are passed as they are, and requestRelayout
                    // below uses the same values.
                    LayoutTreeNode.requestLookaheadRelayout(root, false, 7);
                }
            } else if (!root.isLayoutPending()) {
                LayoutTreeNode.requestRelayout(root, false, 7);
            }
        }
        return Unit.INSTANCE;
    }

    private static Object task28(RemoteAction action) {
        // The remote action is converted through ClassifierAction.from with no extra checks.
        return ClassifierAction.from(action);
    }

    private static NodeInfo task29(TrackedNode trackedNode) {
        BaseListener node = trackedNode;
        NodeInfo info;
        // Detached nodes report NodeInfo.EMPTY instead of querying the node.
        if (node.attached) {
            // Attached nodes are queried through NodeInfos.of.
            info = NodeInfos.of(node);
        } else {
            info = NodeInfo.EMPTY;
        }
        return info;
    }
