/*
 * Runs on demand to tell up to two callbacks held in a shared AdsExhaustionState that ads are
 * exhausted, each with its own payload. A null callback is skipped. A RemoteException from one
 * callback is logged and does not stop the other.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzce;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.zzo;

import j$.util.Objects;

public final class AdsExhaustedNotifier implements Runnable {

    public final AdsExhaustionState listener;

    public AdsExhaustedNotifier(AdsExhaustionState s) {
        Objects.requireNonNull(s);
        this.listener = s;
    }

    @Override
    public final void run() {
        AdsExhaustionState s = listener;
        zzcb first = s.firstCallback;
        if (first != null) {
            try {
                // The first payload is fetched through get() when the task runs, not when the
                // notifier is built.
                first.zzf((zzfp) s.firstPayload.get());
            } catch (RemoteException e) {
                int i = com.google.android.gms.ads.internal.util.zze.zza;
                zzo.zzi("Failed to call onAdsExhausted");
            }
        }
        zzce second = s.secondCallback;
        if (second != null) {
            try {
                second.zzf(s.secondPayload);
            } catch (RemoteException e) {
                int i2 = com.google.android.gms.ads.internal.util.zze.zza;
                zzo.zzi("Failed to call onAdsExhausted");
            }
        }
    }
}
