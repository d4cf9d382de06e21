/*
 * Message class with name and description strings and a bit field. A single default instance is
 * built and registered in the static initializer. dynamicMethod answers requests by enum ordinal,
 * returning that instance, a new message, a builder, a RawMessage or a lazily created parser.
 */
package unnamed;

public final class ProtoConfig extends ProtoBase implements ProtoDynamicMethods {
    private static volatile ProtoParser PARSER;
    private static final ProtoConfig DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private String description = "";

    private ProtoConfig() {
    }

    @Override
    public final Object dynamicMethod(ProtoMethod methodToInvoke, ProtoBase obj) {
        // Ordinal 0 returns byte 1 and 2 a RawMessage over the default instance. 3 gives a new
        // empty message, 4 a builder stub, 5 the shared default and 6 the parser. Ordinal 1 and
        // anything above 6 reach the default branch.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoBuilderStub2(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile, so a parser published inside the
                // lock is fully visible to unlocked readers, and only one LazyParser is ever
                // stored.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Unsupported requests fail with a NullPointerException
                throw null;
        }
    }

    static {
        ProtoConfig protoConfig = new ProtoConfig();
        DEFAULT_INSTANCE = protoConfig;
        ProtoBase.registerDefaultInstance(ProtoConfig.class, protoConfig);
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
