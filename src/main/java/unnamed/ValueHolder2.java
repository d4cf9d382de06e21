package unnamed;

/**
 * Contains a {@code value} with public visibility.
 */
public final class ValueHolder2 {
    /**
     * Final, so the reference never changes after construction.
     */
    public final Object value;

    /**
     * Creates a new instance.
     *
     * @param value value. May be {@code null}.
     */
    public ValueHolder2(Object value) {
        this.value = value;
    }
}
