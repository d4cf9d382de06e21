/*
 * Creates an ActionCallback from a BackendOwner; DEFAULT_PROVIDER exposes the
 * BackendFactoryDefaults singleton.
 */
package unnamed;

public interface BackendFactory {
    BackendFactoryDefaults DEFAULT_PROVIDER = BackendFactoryDefaults.INSTANCE;

    ActionCallback create(BackendOwner pi);
}
