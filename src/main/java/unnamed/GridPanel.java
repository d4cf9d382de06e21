package unnamed;

/** Studio dialog state: The dialog that asks the name to save the current pattern under. */
public final class GridPanel implements StudioDialog {
    public static final GridPanel INSTANCE = new GridPanel();

    private GridPanel() {
    }

    @Override
    public final String toString() {
        return "GridPanel";
    }
}
