/*
 * Receives broadcasts and passes each context and intent straight to the stored ReceiverDelegate.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ForwardingReceiver extends BroadcastReceiver {
    public final ReceiverDelegate delegate;

    public final void onReceive(Context context, Intent intent) {
        this.delegate.onReceive(context, intent);
    }

    public ForwardingReceiver(ReceiverDelegate delegate, ReceiverToken token) {
        this.delegate = delegate;
    }
}
