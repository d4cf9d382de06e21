/*
 * Writes a fixed duration in milliseconds into an Android Bundle under the key "cldut" whenever it
 * is accepted.
 */
package unnamed;

import android.os.Bundle;

public final class DurationBundleWriter implements BundleWriter {
    public final long durationMillis;

    public DurationBundleWriter(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /**
     * The argument must be a Bundle, or the cast throws ClassCastException.
     */
    @Override
    public final void accept(Object bundle) {
        ((Bundle) bundle).putLong("cldut", this.durationMillis);
    }
}
