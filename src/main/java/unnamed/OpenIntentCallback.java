/*
 * zzaa callback that answers an open-intent request once: it may call V on the client, stores the
 * boolean outcome under the request's event_id in params, and sends params to the client as
 * "openIntentAsync".
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzaa;

import j$.util.Objects;

import java.util.Map;

public final class OpenIntentCallback implements zzaa {
    public final zza client;
    public final boolean finishOnAccept;
    public final Map eventMap;
    public final Map params;
    public boolean called;

    public OpenIntentCallback(e29 intent, boolean finishOnAccept, zza view, Map map, Map headers) {
        this.finishOnAccept = finishOnAccept;
        this.client = view;
        this.params = map;
        this.eventMap = headers;
        Objects.requireNonNull(intent);
        this.called = false;
    }

    @Override
    public final void zza(boolean completion) {
        // The called flag turns every later call into a no-op, so only the first outcome is sent;
        // V runs only when the outcome is true and finishOnAccept is set.
        if (!this.called) {
            if (completion && this.finishOnAccept) {
                ((fna) this.client).V();
            }

            this.called = true;
            String iva = (String) this.eventMap.get("event_id");
            // For example an event_id of "7" with completion true puts true under "7" in params;
            // the client must be both an fna and a w49 for the casts to hold.
            this.params.put(iva, completion);
            zza view = this.client;
            ((w49) view).F("openIntentAsync", this.params);
        }
    }

    @Override
    public final void zzb(int i) {
    }
}
