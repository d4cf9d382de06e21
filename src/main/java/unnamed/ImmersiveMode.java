/*
 * A process-wide on/off switch that starts true. volatile makes a change made on one thread
 * visible to reads on any other, and the value stays as last set.
 */
package unnamed;

/**
 * The panel's tutorial-video switch: turned off when a tutorial video starts from the panel
 * (EditorTask kind 9, while the panel is active) and back on when the video fails to start
 * (TaskRunner kind 9) or its replay ends (PanelAction kind 24).
 */
public final class ImmersiveMode {
    private static volatile boolean enabled = true;

    private ImmersiveMode() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
