/*
 * Binder proxy for a rewarded callback interface: each method fills a parcel from obtainData and
 * sends it through dispatch with its own transaction code, and the error method writes its
 * argument as a parcelable.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy extends BinderProxyBase implements RewardedRtbCallback {
    public RewardedCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void sendError(com.google.android.gms.ads.internal.client.zze error) {
        Parcel parcel = obtainData();
        ParcelUtil.writeParcelable(parcel, error);
        dispatch(4, parcel);
    }

    @Override
    public final void sendEmpty() {
        dispatch(2, obtainData());
    }

    @Override
    public final void sendMessage(String message) {
        Parcel parcel = obtainData();
        parcel.writeString("Adapter returned null.");
        dispatch(3, parcel);
    }

}
