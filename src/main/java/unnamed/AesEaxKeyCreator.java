/*
 * Serializes an EAX key object into a protobuf key record. It copies the IV size from the key's
 * parameters into a params message, then sets that message and a copy of the raw key bytes on a
 * key message. It returns the encoded message with the AesEaxKey type URL, the symmetric material
 * kind, an output prefix chosen from the variant, and the key's ID requirement.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesEaxKeyCreator implements KeySerializerFunction {
   public static final AesEaxKeyCreator instance = new AesEaxKeyCreator();

   private AesEaxKeyCreator() {
   }

   @Override
   public final SerializedKey serializeKey(CryptoKey keyFormat, SecretAccess keysetHandle) throws GeneralSecurityException {
      EaxKey format = (EaxKey) keyFormat;
      ProtoSerializer serializer = EaxProtoSerialization.SERIALIZER;
      MessageBuilder keyBuilder = EaxKeyProto.newBuilder();
      EaxParameters parameters = format.parameters;
      MessageBuilder paramsBuilder = EaxParamsProto.newBuilder();

      int ivSize = parameters.ivSizeBytes;
      // Every builder mutation is preceded by copyOnWrite, as the protobuf-lite builder pattern
      // requires, so the built message is its own copy.
      paramsBuilder.copyOnWrite();
      ((EaxParamsProto) paramsBuilder.instance).setIvSize(ivSize);
      EaxParamsProto params = (EaxParamsProto) paramsBuilder.build();
      keyBuilder.copyOnWrite();
      ((EaxKeyProto) keyBuilder.instance).setParams(params);

      byte[] output = format.keyBytes.bytes.toByteArray();
      ByteStringLiteral keyValue = ByteStringBase.copyFrom(0, output.length, output);
      keyBuilder.copyOnWrite();
      ((EaxKeyProto) keyBuilder.instance).setKeyValue(keyValue);

      return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesEaxKey", ((EaxKeyProto) keyBuilder.build()).toByteString(), KeyMaterialKind.SYMMETRIC,
              EaxProtoSerialization.toOutputPrefix(format.parameters.variant), format.idRequirement);

   }
}
