/*
 * Singleton whose get call builds a fresh AES parameter object with key size 16 and tag size 16
 * every time.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyTemplateSupplier implements ThrowingProvider {
  public static final KeyTemplateSupplier INSTANCE = new KeyTemplateSupplier();

  private KeyTemplateSupplier() {}

  @Override
  public final Object get() throws GeneralSecurityException {
    KeyParameters parameters = AeadParameterDefaults.BASE;
    AesParametersBuilder builder = new AesParametersBuilder(null);
    builder.setKeySize(16);
    builder.setTagSize(16);
    builder.applyDefaults();
    // Assigned after applyDefaults, so the RAW variant replaces any variant the defaults set.
    builder.variant = OutputVariant.RAW;
    return builder.build();
  }
}
