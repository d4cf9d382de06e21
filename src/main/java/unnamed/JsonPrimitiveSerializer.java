/*
 * Serializer for JSON primitive values. Encoding sends the null literal to the null serializer and
 * every other literal to the tagged-value serializer. Decoding reads a whole element and throws if
 * it is not a literal.
 */
package unnamed;

public final class JsonPrimitiveSerializer implements ValueSerializer{
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();
    public static final BuiltDescriptor descriptor = DescriptorBuilders.buildWithoutElements("kotlinx.serialization.json.JsonPrimitive", PrimitiveKinds.Literal.INSTANCE, new DescriptorType[0]);

    private JsonPrimitiveSerializer() {
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        LiteralValue literal = (LiteralValue) value;
        Checks.requireJsonEncoder(encoder);
        // Null is checked first because the cast below assumes that any other literal is a
        // TaggedValue.
        if (literal instanceof NullValue) {
            // Encodes the shared NullValue.INSTANCE rather than the object that was passed in.
            encoder.encodeSerializable(NullValueSerializer.INSTANCE, NullValue.INSTANCE);
        } else {
            encoder.encodeSerializable(TaggedValueSerializer.INSTANCE, (TaggedValue) literal);
        }

    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        JsonValue element = Checks.requireJsonDecoder(decoder).decodeJsonValue();
        if (!(element instanceof LiteralValue)) {
            // The message names the actual element's Kotlin class, for example when an object or
            // array was read where a primitive was expected.
            String message = "Unexpected JSON element, expected JsonPrimitive, had " + KotlinClasses.of(element.getClass());
            // Passes -1 as the position argument and the element's text as the input to the
            // decoding exception.
            throw JsonErrors.decodingException(-1, element.toString(), message);
        } else {
            return (LiteralValue)element;
        }
    }

    @Override
    public final DescriptorType getDescriptor() {
        return descriptor;
    }
}
