/*
 * Gives each thread its own random generator, created on that thread's first read. It prefers
 * SHA1PRNG from the ActivityUtils provider, then SHA1PRNG from a Conscrypt provider loaded by
 * reflection, and finally a default SecureRandom.
 */
package unnamed;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.Random;

public final class SecureRandomHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        SecureRandomHolder localRandom = SecureRandoms.INSTANCE;
        Provider provider = ActivityUtils.getProvider();
        Random secureRandom;
        selection:
        {
            if (provider != null) {
                try {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG", provider);
                    break selection;
                } catch (GeneralSecurityException e) {
                }
            }
            Provider provider2 = null;
            try {
                Class<?> cls = Class.forName("org.conscrypt.Conscrypt");
                Method newProviderMtd = cls.getMethod("newProvider");
                provider2 = (Provider) newProviderMtd.invoke(null);
            } catch (Throwable ignored) {}
            if (provider2 != null) {
                try {
                    secureRandom = SecureRandom.getInstance("SHA1PRNG", provider2);
                    break selection;
                } catch (GeneralSecurityException ignored) {}
            }
            secureRandom = new SecureRandom();
        }
        // Drawing one value makes the generator seed itself now, before the caller's first use.
        secureRandom.nextLong();
        return secureRandom;
    }
}
