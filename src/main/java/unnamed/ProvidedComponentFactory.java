/*
 * Provider whose get builds a new ProvidedComponent on every call, with no caching.
 */
package unnamed;

public final class ProvidedComponentFactory implements Provider2 {
    @Override
    public final Object get() {
        return create();
    }

    public final Object create() {
        return new ProvidedComponent();
    }
}
