/*
 * Message class with two sub-message fields and a presence bit set, built on GeneratedMessageBase.
 * The static block creates and registers one default instance. parseFrom, newBuilder and several
 * dynamicMethod cases all start from it, so class initialization must finish before any of them
 * run. Getters fall back to each sub-message's default instance instead of returning a stored
 * null.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase {
    private static volatile MessageParser parser;
    private static final ProtoMessage defaultInstance;
    private int bitField;
    private FirstMessage firstField;
    private SecondMessage secondField;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        defaultInstance = protoMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    private ProtoMessage() {
    }

    public static ProtoMessage parseFrom(byte[] data, ExtensionLookup registry) throws ProtocolException {
        return (ProtoMessage) GeneratedMessageBase.parsePartialFrom(defaultInstance, data, registry);
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) defaultInstance.newBuilderForType();
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    // Dispatches on the requested operation; the parser is created lazily once.
    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1. Request 1 returns byte 1, 3 a schema built on the default
        // instance, 4 a new empty message, 5 a builder, 6 the default instance and 7 the parser.
        // Request 2 and any number outside 1 to 7 throw NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", ""};
                ProtoMessage protoMessage = defaultInstance;
                return new RawMessageInfoV2(protoMessage, "", objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(null);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser messageParser = parser;
                // Fast path without locking; the volatile field makes a parser published by
                // another thread visible here.
                if (messageParser != null) {
                    return messageParser;
                }
                MessageParser lockedParser;
                synchronized (ProtoMessage.class) {
                    // Checked again under the class lock, so two racing threads still create only
                    // one ParserImpl.
                    lockedParser = parser;
                    if (lockedParser == null) {
                        lockedParser = new ParserImpl(defaultInstance);
                        parser = lockedParser;
                    }
                }
                return lockedParser;
        }
    }

    public final FirstMessage getFirstField() {
        FirstMessage firstMessage = this.firstField;
        return firstMessage == null ? FirstMessage.getDefaultInstance() : firstMessage;
    }

    public final SecondMessage getSecondField() {
        SecondMessage secondMessage = this.secondField;
        return secondMessage == null ? SecondMessage.getDefaultInstance() : secondMessage;
    }

    public final void setFirstField(FirstMessage firstMessage) {
        this.firstField = firstMessage;
        // Bit 0 of bitField records that firstField was set; calling setFirstField again leaves
        // the bit on.
        this.bitField |= 1;
    }
}
