/*
 * A stateless marker for the save-name dialog, kept as one shared instance so states compare by
 * identity.
 */
package unnamed;

/** Studio dialog state: The dialog that asks the name to save the current pattern under. */
public final class SaveNamePanel implements StudioDialog {
    public static final SaveNamePanel INSTANCE = new SaveNamePanel();

    private SaveNamePanel() {
    }

    @Override
    public final String toString() {
        return "SaveNamePanel";
    }
}
