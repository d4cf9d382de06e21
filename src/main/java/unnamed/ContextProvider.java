/*
 * Provider whose get passes the default module through ArgChecks.checkNotNull and wraps it in a
 * new ModuleProvider on each call, so callers never share an instance.
 */
package unnamed;

public final class ContextProvider implements ValueProvider {

    private ContextProvider(DependencyProvider dependency) {
    }

    public static ContextProvider create(DependencyProvider dependency) {
        return new ContextProvider(dependency);
    }

    @Override
    public final Object get() {
        Module m = Constants.DEFAULT_MODULE;
        ArgChecks.checkNotNull(m);
        return new ModuleProvider(m);
    }
}
