/*
 * Client-side binder proxy for the Google certificates interface; each call sends a transaction
 * through the base class and decodes the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertificatesApiProxy extends BinderProxyBase implements CertificatesApi {

  public CertificatesApiProxy(IBinder binder) {
    super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
  }

  /**
   * Sends transaction code 7 and treats any nonzero int in the reply as true; the reply is
   * recycled before returning.
   */
  public final boolean isCertificateAllowed() throws RemoteException {
    Parcel reply = transactAndReadReply(7, obtainData());
    int marker = ParcelHelper.CLASS_MARKER;
    boolean result = false;
    if (reply.readInt() != 0) {
      result = true;
    }

    reply.recycle();
    return result;
  }
}
