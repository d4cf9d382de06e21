/*
 * Supplies a new ProvidedValue instance each time get() is called.
 */
package unnamed;

public final class ProvidedValueFactory implements Provider2 {
    @Override
    public final Object get() {
        return new ProvidedValue();
    }
}
