/*
 * A shared Callable that reports, as a Boolean, whether external storage is currently mounted,
 * reading the state again on each call.
 */
package unnamed;

import android.os.Environment;

import java.util.concurrent.Callable;

public final class MountedStorageCheck implements Callable {
    public static final MountedStorageCheck INSTANCE = new MountedStorageCheck();

    private MountedStorageCheck() {
    }

    @Override
    public final Object call() {
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
