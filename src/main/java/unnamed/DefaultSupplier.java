/*
 * Provider whose get builds a new DefaultValue on every call and never reuses one.
 */
package unnamed;

public final class DefaultSupplier implements Provider2 {
    @Override
    public final Object get() {
        return new DefaultValue();
    }
}
