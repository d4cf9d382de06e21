/*
 * Observer that writes each non-null status to the Android info log under the tag FragmentTaiko.
 */
package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 observes InstrumentViewModel.statusData on the drum screen and logs each status line.
 */
public final class StatusObserverFunction implements Function1 {
    public final int kind;

    public StatusObserverFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object status) {
        // A null status writes no log line.
        if (status != null) {
            Log.i("FragmentTaiko", "status: " + status);
        }
        return Unit.INSTANCE;
    }
}
