/*
 * A stateless singleton: INSTANCE is the only value, and toString returns its fixed name.
 */
package unnamed;

/** Studio dialog state: The confirmation before the grid is cleared. */
public final class ClearConfirmPanel implements StudioDialog {
    public static final ClearConfirmPanel INSTANCE = new ClearConfirmPanel();

    private ClearConfirmPanel() {
    }

    @Override
    public final String toString() {
        return "ClearConfirmPanel";
    }
}
