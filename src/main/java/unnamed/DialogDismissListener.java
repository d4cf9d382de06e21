/*
 * Refunds on dismissal: when the shared started flag is still false and coinsPaid is positive, the
 * coins go to TutorialVideoConstants.onFailed. started is a Ref.BooleanRef shared with the code
 * that starts the video, which must set it before the dialog is dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

/**
 * Closing the tutorial-video options without starting gives back the coins paid to open them.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Ref.BooleanRef started;
    public final Context context;
    public final int coinsPaid;

    public DialogDismissListener(Ref.BooleanRef started, Context context, int coinsPaid) {
        this.started = started;
        this.context = context;
        this.coinsPaid = coinsPaid;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Example: dismissed with started false and coinsPaid 5, onFailed gets 5; with coinsPaid 0
        // or started true, nothing is called.
        if (!started.element && coinsPaid > 0) {
            TutorialVideoConstants.onFailed(context, coinsPaid);
        }
    }
}
