/*
 * On each get, takes a ResourceHandle from the wrapped provider and returns a new ResourceImpl
 * wrapping it; create passes its Dependency in as that provider.
 */
package unnamed;

public final class ResultProviderFactory implements Provider2 {
    public final Provider3 provider;

    private ResultProviderFactory(Provider3 provider) {
        this.provider = provider;
    }

    public static ResultProviderFactory create(Dependency dependency) {
        return new ResultProviderFactory(dependency);
    }

    @Override
    public final Object get() {
        ResourceHandle async = (ResourceHandle) this.provider.get();
        return new ResourceImpl(async);
    }
}
