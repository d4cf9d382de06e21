/*
 * Stateless singleton; the private constructor leaves INSTANCE as its only instance.
 */
package unnamed;

public final class EmptyHolder2 {
    private EmptyHolder2() {
    }

    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();
}
