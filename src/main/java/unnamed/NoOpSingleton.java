package unnamed;

/**
 * A stateless singleton implementation of {@link Marker}.
 */
public final class NoOpSingleton implements Marker {
    public static final NoOpSingleton INSTANCE = new NoOpSingleton();

    private NoOpSingleton() {
    }
}
