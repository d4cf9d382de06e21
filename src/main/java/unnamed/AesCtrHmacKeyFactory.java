/*
 * Turns an AES-CTR plus HMAC key object into its serialized protobuf form. createKey builds nested
 * protos from the inside out. The IV size goes into CTR params, and those params with the AES key
 * bytes form an AES-CTR key. HMAC params and HMAC key bytes form an HMAC key, and the two keys are
 * placed into the combined key. That key is then wrapped with the Tink type URL, the symmetric
 * material kind, an output prefix from the variant and the ID requirement.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class AesCtrHmacKeyFactory implements KeyCreator {
   public static final AesCtrHmacKeyFactory INSTANCE = new AesCtrHmacKeyFactory();

   private AesCtrHmacKeyFactory() {
   }


   @Override
   public final SerializedKey createKey(KeyMaterial format, KeyAccessToken options) throws GeneralSecurityException {
      // The cast assumes callers pass only AesCtrHmacKeyData; any other KeyMaterial throws
      // ClassCastException here.
      AesCtrHmacKeyData keyFormat = (AesCtrHmacKeyData)format;

      SerializationToken token = AesCtrHmacProtoSerialization.serializationToken;

      ProtoBuilder ctrKeyBuilder = AesCtrHmacKeyProto.newBuilder();
      ProtoBuilder ctrParamsBuilder = AesCtrKeyProto.newBuilder();
      ProtoBuilder ctrParamsParamsBuilder = AesCtrParamsProto.newBuilder();
      int ivSize = keyFormat.parameters.ivSize;
      // Each setter on instance is preceded by copyOnWrite, following the protobuf-lite builder
      // pattern, so the builder owns the instance it mutates before changing it.
      ctrParamsParamsBuilder.copyOnWrite();
      ((AesCtrParamsProto)ctrParamsParamsBuilder.instance).setIvSize(ivSize);

      // The params message is built before it is set on the AES-CTR key, because setParams takes a
      // built message, not a builder.
      AesCtrParamsProto ctrParamsParams = (AesCtrParamsProto)ctrParamsParamsBuilder.build();
      ctrParamsBuilder.copyOnWrite();
      ((AesCtrKeyProto)ctrParamsBuilder.instance).setParams(ctrParamsParams);

      // The key bytes are copied out to an array and then into a new ByteSequence over the whole
      // range, so a 16-byte key becomes copyFrom(0, 16, bytes).
      byte[] keyValue = keyFormat.aesKeyBytes.bytes.toByteArray();
      int keyLength = keyValue.length;
      ByteSequenceValue keyBytes = ByteSequence.copyFrom(0, keyLength, keyValue);
      ctrParamsBuilder.copyOnWrite();
      ((AesCtrKeyProto)ctrParamsBuilder.instance).setKeyValue(keyBytes);

      AesCtrKeyProto ctrParams = (AesCtrKeyProto)ctrParamsBuilder.build();
      ctrKeyBuilder.copyOnWrite();
      ((AesCtrHmacKeyProto)ctrKeyBuilder.instance).setAesCtrKey(ctrParams);

      ProtoBuilder hmacKeyBuilder = HmacKeyProto.newBuilder();
      AesCtrHmacSettings hmacParams = keyFormat.parameters;
      // The HMAC params come from the serialization helper using the whole settings object,
      // whereas the CTR side copied only ivSize from it.
      HmacParamsProto hmacParamsProto = AesCtrHmacProtoSerialization.toHmacParams(hmacParams);
      hmacKeyBuilder.copyOnWrite();
      ((HmacKeyProto)hmacKeyBuilder.instance).setParams(hmacParamsProto);

      byte[] hmacKeyValue = keyFormat.hmacKeyBytes.bytes.toByteArray();
      int hmacKeyLength = hmacKeyValue.length;
      ByteSequenceValue hmacKeyBytes = ByteSequence.copyFrom(0, hmacKeyLength, hmacKeyValue);
      hmacKeyBuilder.copyOnWrite();
      ((HmacKeyProto)hmacKeyBuilder.instance).setKeyValue(hmacKeyBytes);

      HmacKeyProto hmacKey = (HmacKeyProto)hmacKeyBuilder.build();
      ctrKeyBuilder.copyOnWrite();
      ((AesCtrHmacKeyProto)ctrKeyBuilder.instance).setHmacKey(hmacKey);

      AesCtrHmacKeyProto ctrKey = (AesCtrHmacKeyProto)ctrKeyBuilder.build();

      // The output prefix is derived from the variant and idRequirement is passed through
      // unchanged, so prefix and key ID rules are decided by the input format, not by this
      // factory.
      return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", ctrKey.toByteArray(), KeyMaterialKind.SYMMETRIC, AesCtrHmacProtoSerialization.toOutputPrefix(hmacParams.variant), keyFormat.idRequirement);
   }
}
