/*
 * Holds a reflected Field, which the constructor rejects if null, and prints as that field's own
 * toString text.
 */
package unnamed;

import java.util.Objects;

import java.lang.reflect.Field;

/**
 * Wraps a reflected field.
 */
public final class FieldWrapper {
    public final Field field;

    public FieldWrapper(Field field) {
        Objects.requireNonNull(field);
        this.field = field;
    }

    @Override
    public final String toString() {
        return field.toString();
    }
}
