/*
 * Serializer for the JSON element hierarchy that dispatches on the runtime subtype. Encoding goes
 * through the JSON encoder check and delegates primitives, maps and lists to their own
 * serializers. Decoding goes through the JSON decoder check and returns whatever element the
 * decoder reads.
 */
package unnamed;

public final class JsonElementSerializer implements ValueSerializer{
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * A sealed polymorphic descriptor with no type parameters; the element-building step is
     * supplied by SerializerLambdas(5).
     */
    public static final BuiltDescriptor descriptor = DescriptorBuilders.build("kotlinx.serialization.json.JsonElement", PolymorphicKinds.Sealed.INSTANCE, new DescriptorType[0]
        , new SerializerLambdas(5));

    private JsonElementSerializer() {
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        JsonValue element = (JsonValue) value;
        Checks.requireJsonEncoder(encoder);
        if (element instanceof LiteralValue) {
            encoder.encodeSerializable(JsonPrimitiveSerializer.INSTANCE, element);
        } else if (element instanceof JsonMap) {
            encoder.encodeSerializable(JsonMapSerializer.INSTANCE, element);
        } else if (element instanceof JsonList) {
            encoder.encodeSerializable(JsonListSerializer.INSTANCE, element);
        } else {
            // Any other element subtype reaches the no-match error instead of being skipped
            // silently.
            Errors.noWhenBranchMatched();
        }
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        // Decoding accepts every element kind, unlike JsonPrimitiveSerializer, which rejects
        // non-literals.
        return Checks.requireJsonDecoder(decoder).decodeJsonValue();
    }

    @Override
    public final DescriptorType getDescriptor() {
        return descriptor;
    }
}
