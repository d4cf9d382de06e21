/*
 * A stateless StudioDialog singleton reached through INSTANCE; the private constructor keeps it
 * the only instance, so it can be told apart by identity.
 */
package unnamed;

/** Studio dialog state: No dialog is shown. */
public final class DefaultPanel implements StudioDialog {
    public static final DefaultPanel INSTANCE = new DefaultPanel();

    private DefaultPanel() {
    }

    @Override
    public final String toString() {
        return "DefaultPanel";
    }
}
