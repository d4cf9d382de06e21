/*
 * Fixed set of four named prefix constants; the private constructor and the absence of an equals
 * override mean constants compare by identity.
 */
package unnamed;

public final class KeyPrefix {
   public final String prefixName;
   public static final KeyPrefix TINK = new KeyPrefix("TINK");
   public static final KeyPrefix CRUNCHY = new KeyPrefix("CRUNCHY");
   public static final KeyPrefix LEGACY = new KeyPrefix("LEGACY");
   public static final KeyPrefix NO_PREFIX = new KeyPrefix("NO_PREFIX");

   private KeyPrefix(String where) {
      this.prefixName = where;
   }

    @Override
    public final String toString() {
        return this.prefixName;
    }
}
