/*
 * Protobuf-lite style message holding a type URL string and a list of key messages, with its
 * generated behaviour reached through dynamicMethod, which switches on the ordinal of the
 * requested operation. The static block creates the shared default instance and registers it
 * before any other use.
 */
package unnamed;

public final class KeysetMessage extends ProtoBase implements ProtoDynamicMethods {
    private int bitField;
    private String typeUrl_ = "";
    private ProtoList keys_ = ProtoArrayList.EMPTY;

    static {
        KeysetMessage keysetMessage = new KeysetMessage();
        DEFAULT_INSTANCE = keysetMessage;
        ProtoBase.registerDefaultInstance(KeysetMessage.class, keysetMessage);
    }

    public static KeysetMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private KeysetMessage() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, ProtoBase protoBase) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", KeyMessage.class};
                // The layout info pairs the default instance with the field descriptors and the
                // KeyMessage class used for list entries.
                return new RawMessage(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new KeysetMessage();
            case 4:
                return new KeysetMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parserLazyParser = PARSER;
                // Double-checked locking on the volatile field creates the parser once even when
                // several threads ask at the same time.
                if (parserLazyParser == null) {
                    synchronized (KeysetMessage.class) {
                        parserLazyParser = PARSER;
                        if (parserLazyParser == null) {
                            parserLazyParser = new LazyParser(DEFAULT_INSTANCE);
                            PARSER = parserLazyParser;
                        }
                    }
                }
                return parserLazyParser;
        }
        throw null;
    }

    private static volatile Parser PARSER;
    private static final KeysetMessage DEFAULT_INSTANCE;
}
