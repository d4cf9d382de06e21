/*
 * Adapts two function objects to StateCodec: encode hands session and state to the two-argument
 * function, decode hands input to the one-argument one, and both return the results unchanged.
 */
package unnamed;

public final class ForwardingCodec implements StateCodec {
    public final BinaryFunction primary;
    public final UnaryFunction secondary;

    public ForwardingCodec(BinaryFunction primary, UnaryFunction secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object encode(SessionContext session, Object state) {
        return primary.apply(session, state);
    }

    @Override
    public final Object decode(Object input) {
        return secondary.apply(input);
    }

}
