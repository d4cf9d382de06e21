/*
 * Pushes a fixed int into any IntSettable it receives; the constructor's context and extra long
 * are not kept.
 */
package unnamed;

public final class IntValueSetter implements ValueConsumer {
    public final int value;

    public IntValueSetter(ExecutionContext ctx, int value, long extra) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        ((IntSettable) obj).setValue(this.value);
    }
}
