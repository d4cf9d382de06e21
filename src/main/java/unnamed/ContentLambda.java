package unnamed;

/**
 * Captures the ActionButton arguments so the composable can be called again with the same values.
 */
public final class ContentLambda implements Function2 {

    public final String label;

    public final boolean enabled;

    public final boolean selected;

    public final ActionCallback onClick;

    public final int flags;

    public final int modifierFlags;

    public ContentLambda(String label, boolean enabled, boolean selected, ActionCallback onClick, int flags, int modifierFlags) {
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit is forced on before updateChangedFlags. The stored flags are used, not the
        // argument.
        StudioScreenKt.ActionButton(this.label, this.enabled, this.selected, this.onClick, composer, Support.updateChangedFlags(this.flags | 1), this.modifierFlags);
        return Unit.INSTANCE;
    }
}
