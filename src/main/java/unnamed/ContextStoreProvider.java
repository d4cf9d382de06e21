/*
 * Builds a store on each get() call from a Context and an OutputConfig pulled from two injected
 * providers, combining them with a shared factory, a default serializer, a corruption handler and
 * a file producer bound to the context.
 */
package unnamed;

import android.content.Context;

public final class ContextStoreProvider implements InstanceProvider {
    public final InstanceProvider contextProvider;
    public final InstanceProvider storeProvider;

    private ContextStoreProvider(InstanceProvider contextProvider, InstanceProvider storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    public static ContextStoreProvider create(ProviderRef contextProvider, ProviderRef storeProvider) {
        return new ContextStoreProvider(contextProvider, storeProvider);
    }

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        OutputConfig outputConfig = (OutputConfig) this.storeProvider.get();
        StoreFactory factory = StoreFactoryHolder.factory;
        // These getClass() calls throw a NullPointerException at once if the factory, context or
        // config is null.
        factory.getClass();
        context.getClass();
        outputConfig.getClass();
        return StoreFactory.create(factory, DefaultSerializer.INSTANCE, new CorruptionHandler(new IndexedLambda(23)), Scopes.scopeOf(outputConfig), new StoreFileProducer(context, 0));
    }
}
