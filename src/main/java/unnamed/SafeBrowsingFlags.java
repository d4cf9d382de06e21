/*
 * Holds the "gads:safe_browsing:debug" flag, which defaults to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
   public static final FlagConstant safeBrowsingDebugFlag = FlagConstant.create("gads:safe_browsing:debug", false);
}
