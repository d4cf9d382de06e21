/*
 * Factory whose get calls the module's provide on every call and returns that result unchanged.
 */
package unnamed;

public final class ProviderFactory implements Factory {
    public final ValueModule source;

    private ProviderFactory(ValueModule module) {
        this.source = module;
    }

    public static ProviderFactory create(ValueModule module) {
        return new ProviderFactory(module);
    }

    @Override
    public final Object get() {
        return this.source.provide();
    }
}
