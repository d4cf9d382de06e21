/*
 * A binder callback interface through which a service reports start, progress, raw bytes, status,
 * events and completion.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
    void onStart();

    void onProgress(int progress);

    void onBytes(byte[] data);

    void onStatus(int status);

    void onEvent(EventPayload payload, String message);

    void onComplete();
}
