/*
 * Supplies the value field of the wrapped ComponentTriple, read fresh on each get.
 */
package unnamed;

 public final class ValueSupplier implements Provider2 {
    public final ComponentTriple source;

    private ValueSupplier(ComponentTriple pair) {
        this.source = pair;
    }
    /**
     * The only way to create one, since the constructor is private.
     */
    public static ValueSupplier of(ComponentTriple pair) {
        return new ValueSupplier(pair);
    }

    @Override
    public final Object get() {
        return source.value;
    }
}
