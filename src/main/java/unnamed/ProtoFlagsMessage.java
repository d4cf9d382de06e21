/*
 * Answers each MessageMethod ordinal in dynamicMethod: the byte 1, schema info, a fresh instance,
 * a builder, the shared default instance, or a parser. The default instance is built and
 * registered once, when the class loads, and the parser is created on first request.
 */
package unnamed;

public final class ProtoFlagsMessage extends ProtoMessage implements MessageMarker {
    public static final int STATE_INITIAL = 1;
    public static final int STATE_BUILT = 2;
    private static volatile MessageParser PARSER;
    private static final ProtoFlagsMessage DEFAULT_INSTANCE = new ProtoFlagsMessage();
    private int bitField0_;
    private int kind_;
    private int level_;

    static {
        // This runs after DEFAULT_INSTANCE is assigned because static initializers run in textual
        // order; swapping the two would register null.
        ProtoMessage.registerDefaultInstance(ProtoFlagsMessage.class, DEFAULT_INSTANCE);
    }

    private ProtoFlagsMessage() {
    }

    public static ProtoFlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MessageMethod method, ProtoMessage other) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[] {"", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ProtoFlagsMessage();
            case 4:
                return new FlagsMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile field: two threads may both see null, but
                // the second re-reads inside the lock and reuses the parser the first created.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoFlagsMessage.class) {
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
