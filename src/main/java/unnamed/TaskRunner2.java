/*
 * Runnable whose run only dereferences the owner's holder, throwing NullPointerException when it
 * is null.
 */
package unnamed;

import android.os.Bundle;

public class TaskRunner2 implements Runnable {
    public final StateOwner owner;

    public TaskRunner2(StateOwner owner, Bundle bundle) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.holder.getClass();
    }
}
