/*
 * Holds the user's standing as immutable flags with a tier text derived once in the constructor.
 * It also has mutable package and app-name fields that callers fill in later.
 */
package unnamed;

/**
 * The user's premium standing, as PremiumManager reads it. premium and isPremium are one flag
 * under the two names its readers use; tier names the standing ("premium", "basic" or "free").
 */
public final class ScreenState {
    public final boolean premium;
    public final boolean isPremium;
    public final boolean basic;
    public final String tier;
    /** The app's package name and version code (PremiumManager fills them from the package info). */
    public String name;
    public int versionCode;
    /** The app name stored in the widget preferences, or null. */
    public String appName;

    public ScreenState(boolean premium, boolean basic) {
        this.premium = premium;
        this.isPremium = premium;
        this.basic = basic;
        // premium wins over basic: (true, true) gives "premium", (false, true) gives "basic" and
        // (false, false) gives "free".
        this.tier = premium ? "premium" : basic ? "basic" : "free";
    }
}
