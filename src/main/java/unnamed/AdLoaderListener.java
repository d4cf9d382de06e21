/*
 * Starts an ad load when the zza callback receives a view, and ignores zzb and zzc. It builds an
 * AdListener and RequestParams from the providers given at construction, hands them to the
 * builder's factory loader, and gets back a PendingAd. A ResultHolder wrapping that PendingAd is
 * written into the shared ViewHolder. Only after that is the PendingAd's result passed to the
 * delegate.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.zzg;

import j$.util.Objects;

/**
 * Starts a load through the builder's factory when a view is passed in and stores the pending result in the holder.
 */
public final class AdLoaderListener implements zzg {
    public final AdLoaderDelegate adLoader;
    public final BundleProvider bundleProvider;
    public final SignalsProvider signalsProvider;
    public final ViewHolder holder;
    public final Builder builder;

    public AdLoaderListener(Builder builder, AdLoaderDelegate adLoader, BundleProvider bundleProvider, SignalsProvider signalsProvider, ViewHolder holder) {
        this.adLoader = adLoader;
        this.bundleProvider = bundleProvider;
        this.signalsProvider = signalsProvider;
        this.holder = holder;
        // Checked here so that a null builder fails at construction rather than later inside zza,
        // which reads builder.factory.
        Objects.requireNonNull(builder);
        this.builder = builder;
    }

    @Override
    public final void zza(View view) {
        ViewHolder result = this.holder;
        Factory factory = builder.factory;
        BundleProvider bundleProvider = this.bundleProvider;
        SignalsProvider signalsProvider = this.signalsProvider;
        AdLoaderDelegate adLoader = this.adLoader;

        AdListener adListener = new AdListener(factory, new SignalsListener(factory, signalsProvider));
        RequestParams requestParams = new RequestParams(bundleProvider, signalsProvider, null);

        PendingAd pendingAd = factory.loader.load(requestParams, adListener);
        ResultHolder requestResult = new ResultHolder(factory, pendingAd);

        // The write happens under the holder's own monitor, so any code that locks the same object
        // sees the assignment completed.
        synchronized (result) {
            result.value = requestResult;
        }
        // This comes after the holder update, so the delegate is notified only once the holder
        // already refers to this load.
        adLoader.complete(pendingAd.getResult());
    }

    @Override
    public final void zzb() {

    }

    @Override
    public final void zzc() {

    }
}
