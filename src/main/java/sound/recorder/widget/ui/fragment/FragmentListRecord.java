/*
 * Holds the record list's two failure helpers, which take whatever message the share action
 * passes. One writes the message to the error log under the class tag, and the other shows it as a
 * short toast only when a context is given.
 */
package sound.recorder.widget.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import unnamed.BaseFragment;

/**
 * The list of the widget's saved audio recordings; its adapter's share button runs
 * DialogClickListener kind 0, which shares the file and reports failures through the two helpers
 * below.
 */
public final class FragmentListRecord extends BaseFragment {

    /** Logs a failure of a list action. */
    public final void reportError(String message) {
        // String.valueOf turns a null message into the text "null", so Log.e always receives a
        // string here.
        Log.e("FragmentListRecord", String.valueOf(message));
    }

    /** Shows a message as a toast; without a context nothing is shown. */
    public final void showMessage(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
