/*
 * Each run removes the held no9 from the F collection of the oo9 that zzt.zzB() returns; the
 * constructor rejects null.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

import j$.util.Objects;

public final class UnregisterTask implements Runnable {
    public final no9 notifier;

    public UnregisterTask(no9 observer) {
        Objects.requireNonNull(observer);
        this.notifier = observer;
    }

    @Override
    public final void run() {
        oo9 observers = zzt.zzB();
        no9 target = this.notifier;
        observers.F.remove(target);
    }
}
