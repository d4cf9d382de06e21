/*
 * Reads the version info held by an AdsModule and fails through Checks.requireNonNull when it is
 * not set. versionInfo and provide return the same field.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class VersionInfoSupplier implements LazyProvider {
  public final AdsModule module;

  private VersionInfoSupplier(AdsModule module) {
    this.module = module;
  }

  public static VersionInfoSupplier of(AdsModule module) {
    return new VersionInfoSupplier(module);
  }

  public final VersionInfoParcel versionInfo() {
    VersionInfoParcel versionInfo = this.module.versionInfo;
    Checks.requireNonNull(versionInfo);
    return versionInfo;
  }

  @Override
  public final Object provide() {
    // The field is read on every call, so later changes on the module are visible here.
    VersionInfoParcel versionInfo = this.module.versionInfo;
    Checks.requireNonNull(versionInfo);
    return versionInfo;
  }
}
