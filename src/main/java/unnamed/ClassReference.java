/*
 * Wraps a Class as a ClassHolder that compares, hashes and prints by that class alone.
 */
package unnamed;

public final class ClassReference implements ClassHolder {
    public final Class type;

    /**
     * The module name is not stored, so references to one class are equal whatever module name
     * they were built with.
     */
    public ClassReference(Class<?> jClass, String moduleName) {
        this.type = jClass;
    }

    @Override
    public final Class getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ClassReference) {
            if (this.type.equals(((ClassReference)other).getType())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return this.type.toString() + " (Kotlin reflection is not available)";
    }
}
