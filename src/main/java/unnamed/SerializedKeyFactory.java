/*
 * Singleton parser that casts the format to a serialized key and builds the key object through
 * KeyUtil with the registry from ActivityUtils.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class SerializedKeyFactory implements KeyParser {
   public static final SerializedKeyFactory INSTANCE = new SerializedKeyFactory();

   private SerializedKeyFactory() {
   }

   @Override
   public final Object parse(KeyFormat format) throws GeneralSecurityException {
      SerializedKey key = (SerializedKey)format;
      byte[] defaultBytes = KeyUtil.defaultBytes;
      return KeyUtil.build(key, ActivityUtils.getRegistry());
   }
}
