/*
 * On each get, pulls a Payload from the wrapped provider and returns a new DownloadAdapter pairing
 * it with Constants.DEFAULT; instances come only from create.
 */
package unnamed;

public final class ProviderFactory implements Provider2 {
    public final Provider3 provider;

    private ProviderFactory(Provider3 provider3) {
        this.provider = provider3;
    }

    public static ProviderFactory create(Dependency dependency) {
        return new ProviderFactory(dependency);
    }

    @Override // unnamed.Provider2
    public final Object get() {
        Payload payload = (Payload) this.provider.get();
        return new DownloadAdapter(payload, Constants.DEFAULT);
    }
}
