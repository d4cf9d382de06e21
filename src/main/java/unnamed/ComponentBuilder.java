/*
 * Wires the provider graph for one ad request. The component's context provider is wrapped in a
 * caching provider and the request in an instance provider. From these it builds a signal
 * collector and a signal task, and from those a cached loader provider. The collector needs
 * this.provider before the loader exists, so the delegating provider is created empty, passed in,
 * and only pointed at the loader at the end.
 */
package unnamed;

public final class ComponentBuilder {
   public final DelegatingProvider provider;

   public ComponentBuilder(AdsComponent component, AdRequestParams request) {
      CachingProvider sharedProvider = CachingProvider.of(ContextProviderFactory.create(component.contextProvider));
      InstanceProvider requestProvider = InstanceProvider.of(request);
      this.provider = new DelegatingProvider();
      InstanceProvider contextProvider = component.contextProvider;
      TimeModule timeModule = TimeModules.DEFAULT;
      ExecutorModule executorModule = ExecutorModules.DEFAULT;
      CachingProvider environmentProvider = component.environmentProvider;
      VersionInfo versionInfo = component.versionInfo;
      CachingProvider sessionProvider = component.sessionProvider;
      SignalCollector collector = SignalCollector.create(contextProvider, sharedProvider, timeModule, executorModule,
            environmentProvider, versionInfo, this.provider, sessionProvider);
      DelegatingProvider delegating = this.provider;
      SignalTask task = SignalTask.create(sharedProvider, timeModule, collector);
      CachingProvider loaderProvider = CachingProvider.of(AdLoaderFactory.create(contextProvider,
            component.settingsProvider, sharedProvider, sessionProvider, requestProvider, task,
            component.configProvider));
      // the delegate may only be set once
      if (delegating.delegate != null) {
         ProviderErrors.delegateAlreadySet();
         throw null;
      }
      // This assignment closes the cycle: the collector was handed this.provider while it still
      // had no delegate.
      delegating.delegate = loaderProvider;
   }
}
