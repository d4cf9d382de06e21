/*
 * Provider whose get() reads settings.appId from the AppConfig supplied by the held provider,
 * checks it with ArgChecks.checkNotNull and returns it; the module is not stored.
 */
package unnamed;

public final class StringSupplierFactory implements ComponentProvider {
  public final DependencyProvider provider;

  private StringSupplierFactory(ConfigModule module, DependencyProvider provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    String appId = ((AppConfig) provider.get()).settings.appId;
    ArgChecks.checkNotNull(appId);
    return appId;
  }

  public static StringSupplierFactory create(ConfigModule module, Dependency provider) {
    return new StringSupplierFactory(module, provider);
  }
}
