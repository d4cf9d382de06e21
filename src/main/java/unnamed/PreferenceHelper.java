/*
 * Gives code a handle on the "recordingWidget" preferences through a static helper. Each
 * constructor call replaces shared, so the helper built most recently is the one that other code
 * reaches. getPreferences asks the application context for the preferences again on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access to the widget preferences ("recordingWidget"). The latest helper made is kept in shared.
 */
public final class PreferenceHelper {
    public static PreferenceHelper shared;
    /** The older flow's settings listener slot; TaikoActivity takes it while its screen is up. */
    public static SharedPreferences.OnSharedPreferenceChangeListener listener;

    /** The application context, so the static helper holds no activity. */
    public final Context context;

    public PreferenceHelper(Context context) {
        this.context = context.getApplicationContext();
        shared = this;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
    }
}
