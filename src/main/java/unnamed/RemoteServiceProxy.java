/*
 * Client-side Binder proxy bound to one IBinder and interface descriptor. Calls follow a fixed
 * order: obtainRequest gives a parcel already carrying the interface token, the caller writes
 * arguments, then exactly one transact method sends it. Each transact method recycles the request
 * parcel, so it must not be reused afterwards. transactVoid also recycles its reply, while
 * transactForResult hands the reply to the caller, who then owns it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder iBinder, String descriptor) {
        this.binder = iBinder;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The interface token goes first so the receiving side can check which interface the call is
     * meant for.
     */
    public final Parcel obtainRequest() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.descriptor);
        return parcelObtain;
    }

    public final void transactOneway(Parcel data) throws RemoteException {
        try {
            // Code 2 with FLAG_ONEWAY: no reply parcel, and the call does not wait for
            // the remote side.
            this.binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * A synchronous call with flags 0 that waits for the reply. readException rethrows an
     * exception the remote side wrote into the reply.
     */
    public final void transactVoid(int code, Parcel in) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.binder.transact(code, in, parcelObtain, 0);
                parcelObtain.readException();
            } finally {
                in.recycle();
                parcelObtain.recycle();
            }
        } catch (Throwable th) {
            // RemoteException and other checked throwables leave unchanged but undeclared, through
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    public final Parcel transactForResult(int code, Parcel in) {
        try {
            Parcel parcelObtain = Parcel.obtain();
            try {
                this.binder.transact(code, in, parcelObtain, 0);
                parcelObtain.readException();
                return parcelObtain;
            } catch (RuntimeException e) {
                parcelObtain.recycle();
                throw e;
            } finally {
                in.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erasure makes this cast unchecked at runtime, so the original throwable is
        // thrown as is. The RuntimeException return type lets callers write throw sneakyThrow(...)
        // so the compiler sees that the path ends.
        throw (T) thrown;
    }
}
