/*
 * Each get() fetches an InstanceHolder from the wrapped provider and returns a new WrappedValue
 * around its instance, so every call creates a new wrapper.
 */
package unnamed;

public final class ProviderWrapper2 implements Provider2 {
    public final Provider3 provider;

    private ProviderWrapper2(Provider3 provider) {
        this.provider = provider;
    }

    public static ProviderWrapper2 create(Dependency dependency) {
        return new ProviderWrapper2(dependency);
    }

    @Override
    public final Object get() {
        InstanceHolder holder = (InstanceHolder) this.provider.get();
        return new WrappedValue(holder.instance);
    }
}
