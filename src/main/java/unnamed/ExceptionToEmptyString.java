/*
 * Maps its input to an empty string; the input must be an Exception or null, or the cast throws.
 */
package unnamed;

public final class ExceptionToEmptyString implements ValueMapper {
    public static final ExceptionToEmptyString INSTANCE = new ExceptionToEmptyString();

    private ExceptionToEmptyString() {
    }

    @Override
    public final Object map(Object input) {
        Exception exc = (Exception) input;
        return "";
    }

}
