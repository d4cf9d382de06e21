/*
 * Builds a table mapping each FocusStateKind ordinal to a case number from 1 to 4, for switching
 * on that enum.
 */
package unnamed;

public abstract class ActiveStateMap {
    public static final int[] $SwitchMap$unnamed$FocusStateKind;

    static {
        // Unlisted ordinals stay 0, and a constant missing at run time throws NoSuchFieldError,
        // which is skipped.
        int[] ordinals = new int[FocusStateKind.values().length];
        try {
            ordinals[FocusStateKind.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FocusStateKind.Captured.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FocusStateKind.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FocusStateKind.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FocusStateKind = ordinals;
    }
}
