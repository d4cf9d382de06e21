/*
 * When zza runs, it fetches the overlay from the held zq9 through zzL and calls its zza; a null
 * view or overlay skips this.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzm;

public final class OverlayCloser implements kja {
    public final zq9 adView;

    public OverlayCloser(zq9 view) {
        this.adView = view;
    }

    @Override
    public final void zza() {
        zq9 view = this.adView;
        if (view != null) {
            zzm overlay = view.zzL();
            if (overlay != null) {
                overlay.zza();
            }
        }
    }
}
