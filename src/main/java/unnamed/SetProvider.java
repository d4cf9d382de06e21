/*
 * Supplies a set by resolving the source's current value through a registry on every get call.
 */
package unnamed;

import java.util.Set;

public final class SetProvider implements Provider2 {
    public final Registry delegate;
    public final Provider3 source;

    private SetProvider(Registry registry, Provider3 provider3) {
        this.delegate = registry;
        this.source = provider3;
    }

    /**
     * A Dependency is stored as the source provider.
     */
    public static SetProvider create(Registry registry, Dependency dependency) {
        return new SetProvider(registry, dependency);
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each get reads the source again and can return a different set.
        Set delegate = this.delegate.resolve((Value) source.get());
        ArgChecks.checkNotNull(delegate);
        return (Set) delegate;
    }
}
