/*
 * Lite protobuf-style message holding three enum fields as ints, each with a presence bit in
 * bitField0_. eventType and deviceState are stored as the given number minus one and read back
 * plus one, and unknown stored values read as 1. uploadEligibility stores the enum's number and
 * reads unknown values as CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN. A single default instance is
 * registered at class initialization, and dynamicMethod serves the schema, new instances, builders
 * and a lazily built parser.
 */
package unnamed;

public final class UploadEligibilityMessage extends GeneratedMessageBase {
    /**
     * volatile so that the double-checked lazy creation below publishes the parser to every
     * thread.
     */
    private static volatile MessageParser PARSER;
    private static final UploadEligibilityMessage DEFAULT_INSTANCE;

    private int eventType_ = 0;
    private int deviceState_ = 0;
    private int uploadEligibility_ = 0;
    private int bitField0_;

    private UploadEligibilityMessage() {
    }

    public static MessageBuilder newBuilder() {
        // Each call starts a new builder from the default instance.
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UploadEligibilityMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UploadEligibilityMessage getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    public final int getDeviceStateNumber() {
        int number = this.deviceState_;
        // Stored values 0 to 5 read back as 1 to 6, and anything else reads as 1.
        // setDeviceState(4) stores 3 and reads back 4, while a stored 8 reads as 1.
        if (number == 0) {
            number = 1;
        } else if (number == 1) {
            number = 2;
        } else {
            number = number != 2 ? number != 3 ? number != 4 ? number != 5 ? 0 : 6 : 5 : 4 : 3;
        }
        return number != 0 ? number : 1;
    }

    public final void setEventType(int value) {
        // Stores the number minus one and sets presence bit 1. setEventType(1) stores 0, the same
        // value as an unset field.
        this.eventType_ = value - 1;
        this.bitField0_ |= 1;
    }

    public final void setDeviceState(int value) {
        this.deviceState_ = value - 1;
        // Presence bit 4 belongs to deviceState. Bit 2 is set by setUploadEligibility.
        this.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(int variety) {
        // Request numbers start at 1. Request 2 has no case and throws, as does any number above
        // 7.
        switch (variety - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfoV2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", ConverterA.INSTANCE, "", ConverterB.INSTANCE, "", ConverterC.INSTANCE});
            case 3:
                return new UploadEligibilityMessage();
            case 4:
                return new MessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is built at most once. The second read inside the lock catches a
                // thread that built it first.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (UploadEligibilityMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final UploadEligibility getUploadEligibility() {
        UploadEligibility forNumber = UploadEligibility.forNumber(this.uploadEligibility_);
        // A stored number with no matching enum value reads as the unknown value, never as null.
        return forNumber == null ? UploadEligibility.CLIENT_UPLOAD_ELIGIBILITY_UNKNOWN : forNumber;
    }

    public final void setUploadEligibility(UploadEligibility uploadEligibility) {
        this.uploadEligibility_ = uploadEligibility.number;
        this.bitField0_ |= 2;
    }

    public final int getEventTypeNumber() {
        int number = this.eventType_;
        // Stored values 0 to 4 read back as 1 to 5, and anything else reads as 1.
        if (number == 0) {
            number = 1;
        } else if (number == 1) {
            number = 2;
        } else if (number != 2) {
            number = number != 3 ? number != 4 ? 0 : 5 : 4;
        } else {
            number = 3;
        }
        return number != 0 ? number : 1;
    }

    static {
        UploadEligibilityMessage defaultInstance = new UploadEligibilityMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(UploadEligibilityMessage.class, defaultInstance);
    }
}
