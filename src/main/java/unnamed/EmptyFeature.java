/*
 * Stateless singleton implementing k7f with no members of its own.
 */
package unnamed;

public final class EmptyFeature implements k7f {
    public static final EmptyFeature INSTANCE = new EmptyFeature();
    
    private EmptyFeature() {
    }
}
