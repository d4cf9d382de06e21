/*
 * Pairs a SharedPreferences instance with a set of key strings, stored as given in final fields.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsHolder {

    public final SharedPreferences preferences;

    public final Set keys;

    public PrefsHolder(SharedPreferences sharedPreferences, Set<String> set) {
        this.preferences = sharedPreferences;
        this.keys = set;
    }
}
