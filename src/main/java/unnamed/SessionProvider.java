/*
 * Provider that builds a new SessionImpl on each get. It wraps a time-source constant and the
 * context from the first provider's supplier in a ResourceFactory. It then takes a time source and
 * a clock source from the other two providers and reads the timeout flag. Nothing is cached
 * between calls.
 */
package unnamed;

import android.content.Context;

public final class SessionProvider implements Provider2 {
   public final Provider3 bundleProvider;
   public final Provider3 timeProvider;
   public final Provider3 clockProvider;

   private SessionProvider(Provider3 bundleProvider, Provider3 timeProvider, Provider3 extraProvider, Provider3 clockProvider) {
      this.bundleProvider = bundleProvider;
      this.timeProvider = timeProvider;
      this.clockProvider = clockProvider;
   }

   public static SessionProvider create(ProviderFactory bs, Dependency dependency, Provider3 clockProviderModule, Dependency dependency1) {
      return new SessionProvider(bs, dependency, clockProviderModule, dependency1);
   }

   @Override
   public final Object get() {
      // The first provider must be a ProviderFactory, and its provider a ContextSupplier; anything
      // else fails here with ClassCastException.
      ProviderFactory factory = (ProviderFactory)this.bundleProvider;
      factory.getClass();
      SystemTimeSource constants = Constants.instance;
      RequirementChecks.checkNotNull(constants);
      Context context = ((ContextSupplier)factory.provider).get();
      ResourceFactory resourceFactory = new ResourceFactory(constants, context);
      TimeSource timeSource = (TimeSource)this.timeProvider.get();
      RequirementChecks.checkNotNull(constants);
      ClockSource clockSource = (ClockSource)this.clockProvider.get();
      // The flag value is cast to Long, so the flag must hold a Long or this throws
      // ClassCastException.
      return new SessionImpl(resourceFactory, (Long)TimingFlags.timeoutFlag.value(), timeSource, constants, clockSource);
   }
}
