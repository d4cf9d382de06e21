/*
 * Reads the "gad_idless" entry of a message map and hands its boolean value to adsUtil.zzw,
 * calling zzac.zza with the stored Context as well when the value is true.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.HashMap;

public final class IdlessFlagHandler implements MessageHandler {
    public final zzj adsUtil = zzt.zzh().i();

    public final Context context;

    public IdlessFlagHandler(final Context context) {
        this.context = context;
    }

    @Override
    public final void handleIdlessFlag(final HashMap map) {
        // An empty map or a missing entry changes nothing.
        if (!map.isEmpty()) {
            final String value = (String) map.get("gad_idless");
            if (value == null) {
                return;
            }
            // Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
            // such as "1", counts as false and is still passed on.
            final boolean boolean1 = Boolean.parseBoolean(value);
            this.adsUtil.zzw(boolean1);
            if (boolean1) {
                zzac.zza(this.context);
            }
        }
    }
}
