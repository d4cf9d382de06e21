/*
 * Holds one process-wide SharedPreferences editor in a static field that other code assigns. The
 * class cannot be instantiated and only exposes an empty companion.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The app's shared settings editor. The song screen's volume sliders save "volumeMusic" and
 * "volumeAudio" through it (DispatchFunction kinds 16 and 17); it stays null until the
 * preferences are opened and assigned here, and reading it before then throws there.
 */
public final class Settings {
    public static final Companion COMPANION = new Companion();

    /**
     * Every reader shares whatever editor was assigned last. Nothing here commits or applies its
     * changes.
     */
    public static SharedPreferences.Editor editor;

    private Settings() {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
