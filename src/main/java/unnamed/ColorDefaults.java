/*
 * Holds shared defaults, a packed color value and all-zero insets, both set once at class load.
 */
package unnamed;

public abstract class ColorDefaults {
   public static final long DEFAULT_COLOR = ColorUtils.toColor(4284900966L);
   public static final Insets DEFAULT_INSETS;

   static {
      ColorValue.Companion colorCompanion = ColorValue.COMPANION;
      DEFAULT_INSETS = new Insets(0.0F, 0.0F, 0.0F, 0.0F, null);
   }
}
