/*
 * Static holder for one GameActivity reference and an active flag. Other code sets them, and they
 * are read and written without synchronisation.
 */
package unnamed;

import taiko.virtual.instrument.GameActivity;

/**
 * The running GameActivity, and whether an instrument screen is the one shown.
 */
public final class ActivityHolder {
    public static final ActivityHolder INSTANCE = new ActivityHolder();
    public static GameActivity activity;
    public static boolean active;

    private ActivityHolder() {
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
