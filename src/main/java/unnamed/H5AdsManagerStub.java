/*
 * Binder stub registered under the IH5AdsManager descriptor. Code 1 reads a string and calls
 * loadUrl, and code 2 calls close. Any other code returns false so the base can handle it.
 */
package unnamed;

import android.os.Parcel;

public abstract class H5AdsManagerStub extends BinderStubBase implements H5AdsManagerInterface {
    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public H5AdsManagerStub() {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            String readString = data.readString();
            ParcelUtil.enforceInterface(data);
            loadUrl(readString);
        } else if (code != 2) {
            return false;
        } else {
            close();
        }
        // Both handled codes end here, writing a no-exception header to the reply.
        reply.writeNoException();
        return true;
    }
}
