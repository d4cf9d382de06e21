/*
 * Builds a fresh ScreenState with the user's purchase standing and the app's identity. The
 * Companion's instance method, its static getStatus and Provider2.getState all delegate to read,
 * so every path returns the same kind of reading. read takes the two purchase flags and the stored
 * app name from preferences, then adds the package name and its version code from PackageManager.
 * Nothing is cached, so a caller has to call again to see a change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Reads the user's premium standing from the widget preferences ("recordingWidget", keys
 * "premium" and "basic"; both false, so "free", until something stores a purchase there). Each
 * call reads the preferences afresh, so a later change is seen by the next caller.
 */
public final class PremiumManager {
    public static final Companion Companion = new Companion();
    public static final Provider2 provider = new Provider2();

    private PremiumManager() {
    }

    /**
     * Makes a new ScreenState on every call; appName stays null when no "appName" string has been
     * stored.
     */
    static ScreenState read(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
        ScreenState state = new ScreenState(prefs.getBoolean("premium", false), prefs.getBoolean("basic", false));
        state.appName = prefs.getString("appName", null);
        state.name = context.getPackageName();
        try {
            // Flags of 0 ask for the basic package info, which is enough to read versionCode.
            state.versionCode = context.getPackageManager().getPackageInfo(state.name, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app's own package is always installed; the version code stays 0 otherwise.
        }
        return state;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ScreenState getInstance(Context context) {
            return read(context);
        }

        /** Static, so a call through a null Companion reference (TutorialVideoDialog) works. */
        public static ScreenState getStatus(Context context) {
            return read(context);
        }
    }

    /** The same reading, for callers that hold the provider (NoteFragment). */
    public static final class Provider2 {
        private Provider2() {
        }

        public final ScreenState getState(Context context) {
            return read(context);
        }
    }
}
