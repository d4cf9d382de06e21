/*
 * Builds a new SignalSource on each get(). Privacy settings come from executorProvider, a clock
 * from appContextProvider and a config from configProvider. These are combined with the shared
 * background executor and the current signalTimeoutMillis flag value. The third constructor
 * argument is dropped.
 */
package unnamed;

public final class SignalSourceFactory implements DependencyFactory {
    public final DependencyProvider executorProvider;
    public final DependencyProvider appContextProvider;
    public final DependencyProvider configProvider;

    private SignalSourceFactory(DependencyProvider executorProvider, DependencyProvider appContextProvider,
            DependencyProvider ignoredProvider, DependencyProvider configProvider) {
       this.executorProvider = executorProvider;
       this.appContextProvider = appContextProvider;
       this.configProvider = configProvider;
    }

   /**
    * Arguments map by position: privacy to executorProvider, pkgs to appContextProvider, sockets
    * discarded, and appContext to configProvider.
    */
   public static SignalSourceFactory create(PrivacySettingsFactory privacy, Dependency pkgs, DependencyProvider sockets, Dependency appContext) {
       return new SignalSourceFactory(privacy, pkgs, sockets, appContext);
   }

   @Override
   public final Object get() {
       // executorProvider must actually be a PrivacySettingsFactory, or this cast throws
       // ClassCastException.
       PrivacySettings settings = ((PrivacySettingsFactory) this.executorProvider).get();
       Clock clock = (Clock) this.appContextProvider.get();
       BackgroundExecutor executor = ExecutorHolder.BACKGROUND;
       ArgChecks.checkNotNull(executor);
       SignalConfig config = (SignalConfig) this.configProvider.get();
       return new SignalSource(settings, (Long) AdFlags.signalTimeoutMillis.get(), clock, executor, config);
   }
}
