/*
 * Writes two booleans from an AdState into a Bundle passed as a plain Object: "render_in_browser",
 * true only when the refreshed mode equals 2, and "disable_ml", taken from isMlDisabled().
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class BundleInfoFiller implements BundleWriter {
    public final AdState adState;

    public BundleInfoFiller(final AdState adState) {
        this.adState = adState;
    }

    @Override
    public final void fillBundle(final Object o) {
        final Bundle bundle = (Bundle) o;
        final AdState adState = this.adState;
        // With no AdState, or when the value obtained for renderSignalsDisabled is true, the
        // bundle is left untouched.
        if (adState == null) {
            return;
        }
        final BooleanFlag flag = Flags.renderSignalsDisabled;
        if ((boolean) zzba.zzc().a(flag)) {
            return;
        }
        boolean b = false;
        // refresh() and the read of mode share one lock, so the mode tested is the one just
        // refreshed.
        synchronized (adState.lock) {
            adState.refresh();
            int e = adState.mode;
            if (e == 2) {
                b = true;
            }
        }
        bundle.putBoolean("render_in_browser", b);
        bundle.putBoolean("disable_ml", adState.isMlDisabled());
    }
}
