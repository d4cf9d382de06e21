/*
 * A singleton whose showDialog builds and shows an AlertDialog with the given title and message
 * and one OK button whose click runs action.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The helper object behind the app's one- and two-option dialogs; their buttons run
 * DialogClickListener kinds 1 and 2 (run the option's action, then dismiss the dialog).
 */
public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    /** An information dialog whose one button runs the action; the button also dismisses it. */
    public final void showDialog(Context context, String title, String message, Function0<Unit> action) {
        // Only the OK button runs action; closing the dialog by Back or an outside tap does not,
        // and AlertDialog dismisses itself after the button click.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.invoke())
                .show();
    }
}
