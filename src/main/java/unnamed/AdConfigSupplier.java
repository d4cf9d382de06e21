/*
 * Supplies, on each get call, the result of a() on the object returned by zzba.zzb().
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

public final class AdConfigSupplier implements Provider2 {
    @Override
    public final Object get() {
        FlagValue flag = Flags.configFlag;
        return zzba.zzb().a();
    }
}
