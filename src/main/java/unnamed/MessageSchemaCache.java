/*
 * Maps message classes to MessageCodec instances through one process-wide cache. schemaFor looks a
 * class up, calls createSchema on a miss and publishes the result with putIfAbsent. createSchema
 * accepts only LiteMessage subclasses, reads MessageInfo from the class's default instance and
 * picks a message-set or reflective codec from it.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

public final class MessageSchemaCache {

    public static final MessageSchemaCache INSTANCE = new MessageSchemaCache();
    public final ConcurrentHashMap<Class<?>, MessageCodec> cache = new ConcurrentHashMap<>();

    private MessageSchemaCache() {
        int marker = RuntimeMarker.value;
    }

    /**
     * Returns the codec for the given message class, creating and caching it on first use.
     */
    public final MessageCodec schemaFor(Class<?> messageType) {
        ConcurrentHashMap<Class<?>, MessageCodec> cache = this.cache;
        MessageCodec schema = cache.get(messageType);
        if (schema == null) {
            schema = createSchema(messageType);
            // A null codec is returned without being cached, so a later call for the same class
            // tries again.
            if (schema == null) {
                return null;
            }
            // Two threads can miss together and each build a codec; the first one stored wins and
            // the other adopts it, so all callers share one instance.
            MessageCodec race = cache.putIfAbsent(messageType, schema);
            if (race != null) {
                schema = race;
            }
        }
        return schema;
    }

    private static MessageCodec createSchema(Class<?> messageType) {
        UnknownFieldCodec base = CodecDefaults.unknownFields;
        if (!LiteMessage.class.isAssignableFrom(messageType)) {
            int unusedMarker = LiteRuntimeMarker.value;
        }
        int marker = LiteRuntimeMarker.value;
        if (!LiteMessage.class.isAssignableFrom(messageType)) {
            Errors.failUnsupported("Unsupported message type: ".concat(messageType.getName()));
            return null;
        }

        Class<? extends LiteMessage> generated = messageType.asSubclass(LiteMessage.class);
        MessageInfo info;
        try {
            info = (MessageInfo) LiteMessage.defaultInstanceOf(generated).dynamicMethod(3);
        } catch (Exception e) {
            CheckedErrors.fail("Unable to get message info for ".concat(messageType.getName()), e);
            return null;
        }

        // Bit value 2 in flags selects the message-set codec: flags 3 has it set, flags 1 does
        // not.
        boolean legacyMessageSet = (info.flags & 2) == 2;
        if (legacyMessageSet) {
            return MessageSetCodec.create(base, ExtensionCodecs.lite, info.defaultInstance);
        }

        // Extensions are supported unless syntax() returns 2, where syntax() - 1 equals 1 and null
        // is passed instead.
        return ReflectiveMessageCodec.create(
                info,
                InstanceFactories.lite,
                ListCodecs.lite,
                base,
                info.syntax() - 1 != 1 ? ExtensionCodecs.lite : null,
                MapCodecs.lite);
    }
}
