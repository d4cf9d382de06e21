package unnamed;

/** Studio dialog state: The export sheet (file name, format, repeats, then share or save). */
public final class PatternListState implements StudioDialog {
    public static final PatternListState INSTANCE = new PatternListState();

    private PatternListState() {
    }

    @Override
    public final String toString() {
        return "PatternListState";
    }
}
