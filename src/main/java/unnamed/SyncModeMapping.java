/*
 * Lookup table from u63 ordinals to switch case numbers 1 to 3; an ordinal left out stays 0.
 */
package unnamed;

public abstract class SyncModeMapping {
   public static final int[] $SwitchMap$unnamed$u63;

   static {
      int[] ordinals = new int[u63.values().length];
      // Each NoSuchFieldError catch lets the table still build if that constant is absent at run
      // time.
      try {
         ordinals[u63.SYNCHRONIZED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[u63.PUBLICATION.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[u63.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$u63 = ordinals;
   }
}
