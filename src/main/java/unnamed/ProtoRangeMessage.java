/*
 * Answers each MessageMethod ordinal in dynamicMethod: the byte 1, schema info whose objects
 * include RangeStateValidator, a fresh instance, a builder, the shared default instance, or a
 * parser. The default instance is registered when the class loads, and the parser is made on first
 * request; no setters for the fields appear here.
 */
package unnamed;

public final class ProtoRangeMessage extends ProtoMessage implements MessageMarker {
    private static volatile MessageParser PARSER;
    private static final ProtoRangeMessage DEFAULT_INSTANCE = new ProtoRangeMessage();
    private int bitField0_;
    private int state_;
    private int kind_;
    private long startMillis_;
    private long endMillis_;

    static {
        // This runs after DEFAULT_INSTANCE is assigned because static initializers run in textual
        // order; placed earlier, it would register null.
        ProtoMessage.registerDefaultInstance(ProtoRangeMessage.class, DEFAULT_INSTANCE);
    }

    private ProtoRangeMessage() {
    }

    public static ProtoRangeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MessageMethod method, ProtoMessage other) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {"", "", RangeStateValidator.INSTANCE, "", "", ""};
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3:
                return new ProtoRangeMessage();
            case 4:
                return new RangeMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile field: a thread that finds PARSER null
                // re-reads it under the class lock, so only one parser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRangeMessage.class) {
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
