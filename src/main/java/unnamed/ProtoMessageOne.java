/*
 * Lite protobuf-style message with a payload object and a payload case number. A single default
 * instance is created and registered when the class initializes. dynamicMethod answers the base
 * class's numbered requests with an initialization flag, the message schema, a new instance, a new
 * builder, or the default instance.
 */
package unnamed;

public final class ProtoMessageOne extends LiteMessageBase {
    private static final ProtoMessageOne DEFAULT_INSTANCE;

    private Object payload_;

    private int payloadCase_ = 0;

    private ProtoMessageOne() {
    }

    public static ProtoMessageOne getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Request numbers start at 1, so request 1 maps to case 0. Request 2 has no case and
        // throws.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldTypeA.class, FieldTypeB.class});
            case 3:
                return new ProtoMessageOne();
            case 4:
                return new MessageBuilderImpl(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // throw null throws NullPointerException for any unhandled request number.
                throw null;
        }
    }

    static {
        // The default instance is created and registered once, during class initialization.
        ProtoMessageOne messageLite = new ProtoMessageOne();
        DEFAULT_INSTANCE = messageLite;
        LiteMessageBase.registerDefaultInstance(ProtoMessageOne.class, messageLite);
    }
}
