/*
 * Builds a future of ad signals by reading four injected providers and then submitting one of two
 * tasks to a shared executor. A request-type filter flag is checked first. When the flag is -1
 * every request matches; otherwise its decimal string must equal the type derived from the ad
 * request. A matching request whose last refresh is younger than the cache-age flag gets the
 * cached-signals task. Any other request gets the fresh-signals task.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdSignalsProvider implements Provider2 {
   public final Provider3 adSignalProvider;
   public final Provider3 contextProvider;
   public final Provider3 adRequestProvider;
   public final Provider3 lastRefreshProvider;

   // The fifth provider is accepted but not kept.
   private AdSignalsProvider(Provider3 adSignalProvider, Provider3 contextProvider, Provider3 adRequestProvider, Provider3 lastRefreshProvider, Provider3 extraProvider) {
      this.adSignalProvider = adSignalProvider;
      this.contextProvider = contextProvider;
      this.adRequestProvider = adRequestProvider;
      this.lastRefreshProvider = lastRefreshProvider;
   }

   @Override
   public final Object get() {
      SignalInput signalInput = (SignalInput)this.adSignalProvider.get();
      Context context = ((ContextSupplier)this.contextProvider).provideContext();
      AdRequestData requestData = ((AdRequestSource)this.adRequestProvider).provideRequest();
      long lastRefresh = (Long)this.lastRefreshProvider.get();
      ListeningExecutor executor = Constants.executor;
      ArgChecks.checkNotNull(executor);
      IntFlag filterFlag = Flags.REQUEST_TYPE_FILTER;
      int filter = (Integer)zzba.zzc().get(filterFlag);
      boolean matches = true;
      // A flag of -1 turns the filter off. For example, a flag of 2 matches only when the derived
      // type string is "2".
      if (filter != -1) {
         zzm adRequest = requestData.adRequest;
         if (!Integer.toString(filter).equals(zzv.zzb(zzv.zzc(adRequest)))) {
            matches = false;
         }
      }

      ListenableFuture future;
      if (matches) {
         Timekeeper timekeeper = (Timekeeper)zzt.zzk();
         // This only forces a null check on the timekeeper; the age below is taken from the wall
         // clock directly.
         timekeeper.getClass();
         // Age since the last refresh in milliseconds. For example, a refresh 3000 ms ago with a
         // max age of 5000 gives the cached task.
         long elapsed = System.currentTimeMillis() - lastRefresh;
         IntFlag maxAgeFlag = Flags.CACHE_MAX_AGE_MILLIS;
         if (elapsed < ((Integer)zzba.zzc().get(maxAgeFlag)).intValue()) {
            future = executor.submit(new CachedSignalsTask(signalInput, context));
            ArgChecks.checkNotNull(future);
            return future;
         }
      }

      // Reached both when the filter rejects the request and when the cached signals are too old.
      future = executor.submit(new FreshSignalsTask(signalInput, context));
      ArgChecks.checkNotNull(future);
      return future;
   }

   public static AdSignalsProvider create(Dependency signalDependency, ContextSupplier contextSupplier, AdRequestSource requestSource, Dependency lastRefreshDependency, Provider3 extraProvider) {
      return new AdSignalsProvider(signalDependency, contextSupplier, requestSource, lastRefreshDependency, extraProvider);
   }
}
