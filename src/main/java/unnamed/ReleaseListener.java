/*
 * On i, it takes the lock c of the held mo8, sets f and d to null, and wakes every thread waiting
 * on c.
 */
package unnamed;

import j$.util.Objects;

public final class ReleaseListener implements rx {
    public final mo8 holder;

    public ReleaseListener(mo8 reference) {
        Objects.requireNonNull(reference);
        this.holder = reference;
    }

    @Override
    public final void i(hq0 network) {
        mo8 ref = this.holder;
        synchronized (ref.c) {
            ref.f = null;
            if (ref.d != null) {
                ref.d = null;
            }
            ref.c.notifyAll();
        }
    }
}
