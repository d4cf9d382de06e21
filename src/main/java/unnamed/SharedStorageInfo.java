/*
 * Immutable value object that describes the shared storage setup: whether shared storage is used,
 * the enabled backings, a secret, two directory paths, package include and exclude lists, three
 * further boolean switches and client flags. The constructor rejects null for every object field,
 * so equals and hashCode can call methods on those fields without checking for null.
 */
package unnamed;

import j$.util.Objects;

import java.util.List;

public final class SharedStorageInfo {
  public final boolean shouldUseSharedStorage;

  public final List enabledBackings;

  public final StorageSecret secretKey;

  public final String dirPath;

  public final String gmsCoreDirPath;

  public final List includeStaticConfigPackages;

  public final List excludeStaticConfigPackages;

  public final boolean hasStorageInfoFromGms;

  public final boolean allowEmptySnapshotToken;

  public final boolean enableCommitV2Api;

  public final ClientFlags clientFlags;

  public SharedStorageInfo(
      boolean shouldUseSharedStorage,
      List enabledBackings,
      StorageSecret secretKey,
      String dirPath,
      String gmsCoreDirPath,
      List includeStaticConfigPackages,
      List excludeStaticConfigPackages,
      boolean hasStorageInfoFromGms,
      boolean allowEmptySnapshotToken,
      boolean enableCommitV2Api,
      ClientFlags clientFlags) {
    // Each getClass call throws NullPointerException on a null argument before any field is
    // assigned, so construction fails as a whole.
    enabledBackings.getClass();
    secretKey.getClass();
    dirPath.getClass();
    gmsCoreDirPath.getClass();
    includeStaticConfigPackages.getClass();
    excludeStaticConfigPackages.getClass();
    clientFlags.getClass();
    this.shouldUseSharedStorage = shouldUseSharedStorage;
    this.enabledBackings = enabledBackings;
    this.secretKey = secretKey;
    this.dirPath = dirPath;
    this.gmsCoreDirPath = gmsCoreDirPath;
    this.includeStaticConfigPackages = includeStaticConfigPackages;
    this.excludeStaticConfigPackages = excludeStaticConfigPackages;
    this.hasStorageInfoFromGms = hasStorageInfoFromGms;
    this.allowEmptySnapshotToken = allowEmptySnapshotToken;
    this.enableCommitV2Api = enableCommitV2Api;
    this.clientFlags = clientFlags;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SharedStorageInfo)) {
      return false;
    }
    SharedStorageInfo other = (SharedStorageInfo) o;
    // Booleans are compared with ==, and the other fields with equals. List equality depends on
    // both element order and contents.
    return this.shouldUseSharedStorage == other.shouldUseSharedStorage
        && this.enabledBackings.equals(other.enabledBackings)
        && this.secretKey.equals(other.secretKey)
        && this.dirPath.equals(other.dirPath)
        && this.gmsCoreDirPath.equals(other.gmsCoreDirPath)
        && this.includeStaticConfigPackages.equals(other.includeStaticConfigPackages)
        && this.excludeStaticConfigPackages.equals(other.excludeStaticConfigPackages)
        && this.hasStorageInfoFromGms == other.hasStorageInfoFromGms
        && this.allowEmptySnapshotToken == other.allowEmptySnapshotToken
        && this.enableCommitV2Api == other.enableCommitV2Api
        && this.clientFlags.equals(other.clientFlags);
  }

  @Override
  public int hashCode() {
    // clientFlags is not part of the hash. This still agrees with equals, because equal objects
    // share every hashed field, but objects that differ only in their flags get the same hash.
    return Objects.hash(
        shouldUseSharedStorage,
        enabledBackings,
        secretKey,
            dirPath,
        gmsCoreDirPath,
        includeStaticConfigPackages,
        excludeStaticConfigPackages,
        hasStorageInfoFromGms,
        allowEmptySnapshotToken,
        enableCommitV2Api);
  }

  @Override
  public String toString() {
    // The two paths are already strings and are used as they are. Every other value goes through
    // String.valueOf, so that all the lengths can be added up below.
    String valueOf = String.valueOf(this.shouldUseSharedStorage);
    String valueOf2 = String.valueOf(this.enabledBackings);
    String valueOf3 = String.valueOf(this.secretKey);
    String str = this.dirPath;
    String str2 = this.gmsCoreDirPath;
    String valueOf4 = String.valueOf(this.includeStaticConfigPackages);
    String valueOf5 = String.valueOf(this.excludeStaticConfigPackages);
    String valueOf6 = String.valueOf(this.hasStorageInfoFromGms);
    String valueOf7 = String.valueOf(this.allowEmptySnapshotToken);
    String valueOf8 = String.valueOf(this.enableCommitV2Api);
    String valueOf9 = String.valueOf(this.clientFlags);
    // The capacity equals the exact output length, so the builder never grows. For example, 59 is
    // the 41 characters of the opening label plus the 18 of the enabledBackings label, each later
    // constant is the length of the next label, and the final 1 is the closing parenthesis.
    StringBuilder sb = new StringBuilder(valueOf.length() + 59 + valueOf2.length() + 9 + valueOf3.length() + 10 + str.length() + 17 + str2.length() + 30 + valueOf4.length() + 30 + valueOf5.length() + 24 + valueOf6.length() + 26 + valueOf7.length() + 20 + valueOf8.length() + 14 + valueOf9.length() + 1);
    sb.append("SharedStorageInfo(shouldUseSharedStorage=");
    sb.append(valueOf);
    sb.append(", enabledBackings=");
    sb.append(valueOf2);
    // The label says secret although the field is named secretKey, and the text shown comes from
    // the secret's own toString.
    sb.append(", secret=");
    sb.append(valueOf3);
    sb.append(", dirPath=");
    sb.append(str);
    sb.append(", gmsCoreDirPath=");
    sb.append(str2);
    sb.append(", includeStaticConfigPackages=");
    sb.append(valueOf4);
    sb.append(", excludeStaticConfigPackages=");
    sb.append(valueOf5);
    sb.append(", hasStorageInfoFromGms=");
    sb.append(valueOf6);
    sb.append(", allowEmptySnapshotToken=");
    sb.append(valueOf7);
    sb.append(", enableCommitV2Api=");
    sb.append(valueOf8);
    sb.append(", clientFlags=");
    sb.append(valueOf9);
    sb.append(")");
    return sb.toString();
  }
}
