/*
 * A Runnable carrying the context it needs; run dispatches on kind and shows a long toast for the
 * only kind it knows.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import taiko.virtual.instrument.R;

/**
 * Posted on the main thread after RecoverDraftTask turned a left-over draft into a recording:
 * tells the user the last take was recovered (kind 3).
 */
public final class RecoveryNotice implements Runnable {
    public final Context context;
    public final int kind;

    public RecoveryNotice(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                Toast.makeText(context, context.getString(R.string.record_recovered), Toast.LENGTH_LONG).show();
                return;
            default:
                // Any other kind throws when the task runs, not when it is built or posted.
                throw new IllegalStateException("RecoveryNotice: unknown kind " + kind);
        }
    }
}
