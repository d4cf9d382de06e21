/*
 * Dismisses a still-open dialog when the observed lifecycle reaches onDestroy. It acts only once
 * added to a Lifecycle, and all other lifecycle callbacks keep their default empty bodies.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a dialog to its activity's lifecycle: when the activity is destroyed the dialog, if still
 * showing, is dismissed so that its window does not leak.
 */
public final class DialogObserver implements DefaultLifecycleObserver {
    public final Dialog dialog;

    public DialogObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
