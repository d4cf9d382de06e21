/*
 * Each get call builds a new SdkFactory from three inputs: the configuration supplied by the
 * config provider, the shared default Sdk constant and the context of the context provider.
 */
package unnamed;

import android.content.Context;

public final class SdkFactoryProvider implements Provider2 {
    public final Provider3 configProvider;
    public final Provider3 contextProvider;

    private SdkFactoryProvider(Provider3 configProvider, Provider3 sdkProvider, Provider3 contextProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    public static SdkFactoryProvider create(ContextHolder contextProvider, Dependency configProvider, Provider3 sdkProvider) {
        return new SdkFactoryProvider(configProvider, sdkProvider, contextProvider);
    }

    @Override
    public final Object get() {
        SdkConfig config = (SdkConfig) this.configProvider.get();
        Sdk sdk = Constants.DEFAULTS;
        Checks.checkNotNull(sdk);
        // The context provider must be a ContextHolder, or this cast throws ClassCastException.
        Context context = ((ContextHolder) this.contextProvider).getContext();
        return new SdkFactory(config, sdk, context);
    }
}
