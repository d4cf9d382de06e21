/*
 * Reacts when a bound remote service process dies. It logs at info level when that is enabled,
 * drops every request still waiting on the connection manager, and then hands the rest of the
 * cleanup to the manager's task runner.
 */
package unnamed;

import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final ServiceConnectionManager manager;

    public BinderDeathHandler(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void binderDied() {
        ServiceConnectionManager manager = this.manager;
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Binder has died: ".concat(manager.serviceName));
        }
        ArrayList arrayList = manager.pendingRequests;
        // The lock on the list is taken so the clear does not race with other threads adding or
        // draining requests.
        synchronized (arrayList) {
            arrayList.clear();
        }
        // The queue is cleared before the follow-up task is scheduled, so that task never sees
        // requests meant for the dead binder.
        manager.runTask(new BinderDiedTask(manager));
    }
}
