/*
 * Closed set of two named variants, TINK and NO_PREFIX, each created once at class load. The
 * private constructor means no other instances exist outside this class, and toString returns the
 * name.
 */
package unnamed;

public final class Variant {
   public static final Variant NO_PREFIX;
   public static final Variant TINK;
   public final String name;

   static {
      Variant type = new Variant("TINK");
      TINK = type;
      Variant noPrefix = new Variant("NO_PREFIX");
      NO_PREFIX = noPrefix;
   }

   private Variant(String name) {
      this.name = name;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
