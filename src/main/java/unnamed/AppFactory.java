/*
 * Builds an ApplicationService on demand from two injected sources. Each get() call pulls the
 * Application and the ServiceConfig from them and constructs a new service, so no instance is kept
 * between calls.
 */
package unnamed;

import android.app.Application;

public final class AppFactory implements InstanceSource {
  public final InstanceSource applicationProvider;

  public final InstanceSource configProvider;

  private AppFactory(InstanceSource applicationProvider, InstanceSource configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Application application = (Application) applicationProvider.get();
    ServiceConfig config = (ServiceConfig) configProvider.get();
    return new ApplicationService(application, config);
  }

  /**
   * Accepts narrower source types but stores them as plain InstanceSource.
   */
  public static AppFactory create(ApplicationSource applicationProvider,
      ScopedSource configProvider) {
    return new AppFactory(applicationProvider, configProvider);
  }
}
