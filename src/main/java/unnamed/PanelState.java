package unnamed;

/** The panel's capture state read before a tutorial video starts (EditorTask kind 9). */
public final class PanelState {
    /** Whether the panel is in its active (capturing) state. */
    public boolean isActive;
}
