/*
 * InstanceProvider that, on each get, fetches a Provider2 from the delegate and wraps it in a new
 * ProviderAdapter; create is the only way to build one.
 */
package unnamed;

public final class ProviderWrapper implements InstanceProvider<ProviderAdapter> {
    public final InstanceProvider<Provider2> delegate;

    private ProviderWrapper(InstanceProvider<Provider2> delegate) {
        this.delegate = delegate;
    }

    public static ProviderWrapper create(ModuleProvider provider) {
        return new ProviderWrapper(provider);
    }

    @Override
    public final ProviderAdapter get() {
        return new ProviderAdapter((Provider2) delegate.get());
    }
}
