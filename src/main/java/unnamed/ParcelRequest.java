/*
 * Sends one request to a remote service over a Binder parcel and returns a future for its result.
 * apply writes the stub and a callback that wraps the future into the parcel, sends them with
 * transaction code 2, and returns the future without waiting for any reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.common.util.concurrent.ListenableFuture;

import j$.util.Objects;

public final class ParcelRequest implements FutureFunction {
   public final RequestStub stub;

   /**
    * The source is only checked for null and is not stored; only the stub is kept.
    */
   public ParcelRequest(RequestSource source, RequestStub stub) {
      this.stub = stub;
      Objects.requireNonNull(source);
   }

   @Override
   public final ListenableFuture apply(Object input) {
      RemoteServiceProxy service = (RemoteServiceProxy)input;
      SettableResultFuture future = new SettableResultFuture();
      ResultCallback callback = new ResultCallback(this, future);
      ParcelBinderProxy proxy = (ParcelBinderProxy)service;
      Parcel data = proxy.obtainParcel();
      ParcelUtil.writeParcelable(data, this.stub);
      ParcelUtil.writeBinder(data, callback);
      proxy.transact(2, data);
      return future;
   }
}
