/*
 * A single stateless instance stands for this dialog; toString gives its name.
 */
package unnamed;

/** Studio dialog state: The list of presets and saved patterns, to load or delete one. */
public final class ListPanel implements StudioDialog {
    public static final ListPanel INSTANCE = new ListPanel();

    private ListPanel() {
    }

    @Override
    public final String toString() {
        return "ListPanel";
    }
}
