/*
 * Copies every entry of the held Bundle into the Bundle passed to putExtrasInto; a null held
 * Bundle adds nothing.
 */
package unnamed;

import android.os.Bundle;

public final class BundleAppender implements BundleWriter {
    public final Bundle extras;

    public BundleAppender(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public final void putExtrasInto(Object obj) {
        Bundle bundle = (Bundle) obj;
        Bundle extras = this.extras;
        if (extras != null) {
            bundle.putAll(extras);
        }
    }
}
