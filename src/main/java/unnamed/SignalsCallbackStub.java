/*
 * Binder stub that unmarshals incoming calls for the signals callback interface and forwards them
 * to the handler methods of the subclass instance.
 */
package unnamed;

import android.os.Parcel;

public abstract class SignalsCallbackStub extends BinderStubBase implements SignalsCallback {
   public SignalsCallbackStub() {
      super("com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Codes 1 and 2 carry a string and code 3 an error parcelable. Each checks that no data
      // remains, then replies with no exception. Other codes return false and write no reply.
      switch(code) {
      case 1:
         String value = data.readString();
         ParcelUtil.checkNoDataAvail(data);
         ((SignalsCallbackHandler)this).onSignalsReady(value);
         break;
      case 2:
         value = data.readString();
         ParcelUtil.checkNoDataAvail(data);
         ((SignalsCallbackHandler)this).onSignalsFailed(value);
         break;
      case 3:
         com.google.android.gms.ads.internal.client.zze error = (com.google.android.gms.ads.internal.client.zze)ParcelUtil.readParcelable(data,
               com.google.android.gms.ads.internal.client.zze.CREATOR);
         ParcelUtil.checkNoDataAvail(data);
         ((SignalsCallbackHandler)this).onAdError(error);
         break;
      default:
         return false;
      }

      reply.writeNoException();
      return true;
   }
}
