package unnamed;

/** Studio dialog state: The confirmation before the grid is cleared. */
public final class MenuPanel implements StudioDialog {
    public static final MenuPanel INSTANCE = new MenuPanel();

    private MenuPanel() {
    }

    @Override
    public final String toString() {
        return "MenuPanel";
    }
}
