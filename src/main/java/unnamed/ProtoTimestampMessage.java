/*
 * Holds a timestamp and a state, and each setter marks its own bit in bitField0_. dynamicMethod
 * answers MessageMethod ordinals with the byte 1, schema info that includes
 * TimestampStateValidator, fresh instances, builders, the default instance or a parser. newBuilder
 * goes through the default instance, which is registered when the class loads.
 */
package unnamed;

public final class ProtoTimestampMessage extends ProtoMessage implements MessageMarker {
    private static volatile MessageParser PARSER;
    private static final ProtoTimestampMessage DEFAULT_INSTANCE = new ProtoTimestampMessage();
    private int bitField0_;
    private long timestamp_;
    private int state_;

    static {
        // This runs after DEFAULT_INSTANCE is assigned because static initializers run in textual
        // order.
        ProtoMessage.registerDefaultInstance(ProtoTimestampMessage.class, DEFAULT_INSTANCE);
    }

    private ProtoTimestampMessage() {
    }

    public static TimestampMessageBuilder newBuilder() {
        // The cast relies on the default instance producing a TimestampMessageBuilder.
        return (TimestampMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoTimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setTimestamp(long value) {
        // Bit 1 of bitField0_ records that the timestamp was set.
        bitField0_ |= 1;
        timestamp_ = value;
    }

    /**
     * Stores the state one lower than the given value.
     */
    public final void setState(int value) {
        // For example, setState(3) stores 2 and marks bit 2 of bitField0_.
        state_ = value - 1;
        bitField0_ |= 2;
    }

    @Override
    public final Object dynamicMethod(MessageMethod method, ProtoMessage other) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {"", "", "", TimestampStateValidator.INSTANCE};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoTimestampMessage();
            case 4:
                return new TimestampMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: the volatile read and the re-check under the class lock
                // mean concurrent first callers all get one shared parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoTimestampMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }
}
