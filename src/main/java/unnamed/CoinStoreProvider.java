/*
 * Factory that builds a new DownloadAdapter on each get call, from the StoreClient its source
 * provider returns and the default adapter config.
 */
package unnamed;

public final class CoinStoreProvider implements Factory {

    public final Provider source;

    private CoinStoreProvider(Provider source, Provider errP) {
        this.source = source;
    }

    public static CoinStoreProvider create(Dependency source, Provider errP) {
        return new CoinStoreProvider(source, errP);
    }

    @Override
    public final Object get() {
        // The provider is asked again on every get, so the store can differ between adapters.
        StoreClient store = (StoreClient) source.get();
        AdapterConfig config = AdapterConfigs.DEFAULT;
        ArgChecks.checkNotNull(config);
        return new DownloadAdapter(store, config);
    }
}
