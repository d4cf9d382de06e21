/*
 * Provider whose get always returns null. The factory method ignores the triple it receives.
 */
package unnamed;

public final class NullSupplierFactory implements Provider2 {
    private NullSupplierFactory(ComponentTriple triple) {
    }

    public static NullSupplierFactory of(ComponentTriple triple) {
        return new NullSupplierFactory(triple);
    }

    @Override
    public final Object get() {
        return null;
    }
}
