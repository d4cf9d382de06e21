package unnamed;

/**
 * The helper object behind the app's one- and two-option dialogs; their buttons run
 * DialogClickListener kinds 1 and 2 (run the option's action, then dismiss the dialog).
 */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }
}
