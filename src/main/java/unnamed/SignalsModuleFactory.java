/*
 * Factory that assembles a signals adapter from eleven providers on each call to get. Some
 * providers are cast to concrete module types and read through their provide methods or fields;
 * the rest are read with get. The dependency set is wrapped in a new DependencySet on every call.
 * create forwards its arguments to the constructor in the same order, and that order matches the
 * adapter's constructor parameters in get.
 */
package unnamed;

import java.util.Set;

public final class SignalsModuleFactory implements Provider2 {
   public final Provider3 contextProvider;
   public final Provider3 clockProvider;
   public final Provider3 signalsProvider;
   public final Provider3 adapterProvider;
   public final Provider3 settingsProvider;
   public final Provider3 appSettingsProvider;
   public final Provider3 networkProvider;
   public final Provider3 dependenciesProvider;
   public final Provider3 serviceProvider;
   public final Provider3 configProvider;
   public final Provider3 timeProvider;

   private SignalsModuleFactory(Provider3 contextProvider, Provider3 clockProvider, Provider3 signalsProvider, Provider3 adapterProvider, Provider3 settingsProvider, Provider3 appSettingsProvider, Provider3 networkProvider, Provider3 dependenciesProvider, Provider3 serviceProvider, Provider3 configProvider, Provider3 timeProvider) {
      this.contextProvider = contextProvider;
      this.clockProvider = clockProvider;
      this.signalsProvider = signalsProvider;
      this.adapterProvider = adapterProvider;
      this.settingsProvider = settingsProvider;
      this.appSettingsProvider = appSettingsProvider;
      this.networkProvider = networkProvider;
      this.dependenciesProvider = dependenciesProvider;
      this.serviceProvider = serviceProvider;
      this.configProvider = configProvider;
      this.timeProvider = timeProvider;
   }

   /**
    * Each call yields a new adapter and invokes every provider, so nothing is cached here.
    */
   @Override
   public final SignalsAdapter get() {
      // create's parameter types ensure these casts to module types hold.
      return new SignalsAdapter(
         ((ContextModule)this.contextProvider).provideContext(),
         ((ClockModule)this.clockProvider).provideClock(),
         (SignalsSource)this.signalsProvider.get(),
         (AdapterSource)this.adapterProvider.get(),
         ((SettingsWrapper)this.settingsProvider).inner.settings,
         ((AppSettingsModule)this.appSettingsProvider).get(),
         (NetworkSource)this.networkProvider.get(),
         new DependencySet((Set)((SetProvider)((NetworkModule)this.dependenciesProvider).network).get()),
         (ServiceConfig)this.serviceProvider.get(),
         (ConfigSource)this.configProvider.get(),
         (TimeSource)this.timeProvider.get()
      );
   }

   public static SignalsModuleFactory create(ContextModule contextModule, ClockModule clockModule, Dependency signalsDependency, Provider3 adapterProvider, SettingsWrapper settingsWrapper, AppSettingsModule appSettingsModule, Dependency networkDependency, NetworkModule networkModule, Dependency serviceDependency, Dependency configDependency, Dependency timeDependency) {
      return new SignalsModuleFactory(contextModule, clockModule, signalsDependency, adapterProvider, settingsWrapper, appSettingsModule, networkDependency, networkModule, serviceDependency, configDependency, timeDependency);
   }
}
