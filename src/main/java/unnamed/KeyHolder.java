/*
 * Holds a key that must be non-null; a null key fails construction with a NullPointerException.
 */
package unnamed;

import j$.util.Objects;

public final class KeyHolder {
  public final Key key;

  public KeyHolder(Key key, byte[] detailsSerialized) {
    this.key = Objects.requireNonNull(key);
  }

}
