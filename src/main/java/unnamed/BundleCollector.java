/*
 * Builds a Bundle with one sub-bundle per adapter named in a semicolon-separated flag, each
 * holding that adapter's SDK and adapter version strings. An adapter whose creation or readiness
 * check fails is left out. A version lookup that fails only drops that field. The result is
 * wrapped in an AdapterInfoBundle and, when the gate flag is on, also kept in the provider's
 * cache.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class BundleCollector implements Callable {
    public final AdapterInfoProvider provider;

    public BundleCollector(AdapterInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object call() {
        AdapterInfoProvider provider = this.provider;
        List list = Arrays.asList(((String) zzba.zzc().a(Flags.ADAPTER_NAMES)).split(";"));
        Bundle bundle = new Bundle();
        for (String name : (List<String>) list) {
            AdapterHandle handle;
            boolean allowSdkVersion;
            Bundle adapterBundle;
            boolean gated;
            try {
                handle = provider.adapterFactory.createAdapter(name, new JSONObject());
                handle.ensureReady();
                allowSdkVersion = provider.options.allowSdkVersion;
                adapterBundle = new Bundle();
                // The gate flag is read inside the same try as creation, so a failure in any of
                // these steps skips the whole name.
                gated = (Boolean) zzba.zzc().a(Flags.ADAPTER_INFO_GATE);
            } catch (WrappedException e) {
                // adapters that cannot be created are left out
                continue;
            }
            // The SDK version is recorded when the gate is off, or when it is on and the options
            // allow it; the adapter version below is attempted in every case.
            if (!gated || allowSdkVersion) {
                try {
                    VersionDetails sdkVersion;
                    try {
                        sdkVersion = handle.adapter.getSdkVersion();
                    } catch (Throwable th) {
                        // Any Throwable from the adapter is wrapped so the surrounding catch can
                        // drop just this one field.
                        throw new WrappedException(th);
                    }
                    if (sdkVersion != null) {
                        adapterBundle.putString("sdk_version", sdkVersion.toString());
                    }
                } catch (WrappedException e) {
                    // the version is optional
                }
            }
            try {
                VersionDetails adapterVersion;
                try {
                    adapterVersion = handle.adapter.getAdapterVersion();
                } catch (Throwable th) {
                    throw new WrappedException(th);
                }
                if (adapterVersion != null) {
                    adapterBundle.putString("adapter_version", adapterVersion.toString());
                }
            } catch (WrappedException e) {
                // the version is optional
            }
            // If a name appears twice in the flag, its later sub-bundle replaces the earlier one
            // under the same key.
            bundle.putBundle(name, adapterBundle);
        }
        AdapterInfoBundle result = new AdapterInfoBundle(bundle);
        // The flag is read again here instead of reusing the loop's value, so the cache write
        // follows the flag's state after the loop.
        if ((Boolean) zzba.zzc().a(Flags.ADAPTER_INFO_GATE)) {
            provider.cache.lastResult = result;
        }
        return result;
    }
}
