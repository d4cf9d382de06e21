/*
 * Callable that, on each call, returns a new i5g named "internal.appMetadata" wrapping an l4e
 * built from the stored source and app id.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AppMetadataTask implements Callable {
    public final s6e source;
    public final String appId;

    public AppMetadataTask(s6e source, String appId) {
        this.source = source;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        return new i5g("internal.appMetadata", new l4e(this.source, this.appId));
    }
}
