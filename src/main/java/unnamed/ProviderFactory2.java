/*
 * Builds a new DownloadAdapter on every get from the wrapped provider's current value, cast to
 * ResultHolder, plus Constants.DEFAULT. The module context is not kept.
 */
package unnamed;

public final class ProviderFactory2 implements Provider2 {
    public final Provider3 provider;

    private ProviderFactory2(ModuleContext moduleContext, Provider3 provider) {
        this.provider = provider;
    }

    public static ProviderFactory2 create(ModuleContext moduleContext, Dependency provider) {
        return new ProviderFactory2(moduleContext, provider);
    }

    @Override
    public final Object get() {
        return new DownloadAdapter(
            (ResultHolder) this.provider.get(),
            Constants.DEFAULT
        );
    }
}
