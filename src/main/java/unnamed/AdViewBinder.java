/*
 * Returns the headline and advertiser strings it was built with and passes its other three
 * overridden calls to the adController given at construction. zzc first turns its wrapped argument
 * into an Android View.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.zzg;

public final class AdViewBinder extends CustomRenderedAdStub {
    public final String advertiser;
    public final zzg adController;
    public final String headline;

    public AdViewBinder(zzg adController, String headline, String advertiser) {
        this.adController = adController;
        this.headline = headline;
        this.advertiser = advertiser;
    }

    @Override
    public final String getAdvertiser() {
        return this.advertiser;
    }

    @Override
    public final String zza() {
        return this.headline;
    }

    @Override
    public final void zzc(WrappedObject wrapper) {
        // A null wrapper is ignored, so the controller is never handed a missing view.
        if (wrapper == null) return;
        // The cast expects the wrapped object to be a View. Anything else throws
        // ClassCastException.
        View view = (View) WrappedObjects.unwrap(wrapper);
        this.adController.zza(view);
    }

    @Override
    public final void zzd() {
        this.adController.zzb();
    }

    @Override
    public final void zze() {
        this.adController.zzc();
    }
}
