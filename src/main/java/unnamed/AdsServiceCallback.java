/*
 * Declares a binder-style Android interface, with no implementation here, through which Bundles
 * are submitted, forwarded, accepted or updated, callback, delegate and handler objects are
 * registered, a timestamp is stored and read, the object is paused, resumed, released or
 * destroyed, and text, rating, image, attribution, metadata and wrapper values are read back.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdc;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzea;

import java.util.List;

public interface AdsServiceCallback extends IInterface {
    void submitBundle(Bundle bundle);

    void forwardBundle(Bundle bundle);

    void setClientCallback(zzdc callback);

    void setClientDelegate(zzdq delegate);

    void setTimestamp(long timestamp);

    void setClientHandler(zzdg handler);

    boolean acceptBundle(Bundle bundle);

    void release();

    long getTimestamp();

    void setEventCallback(AdEventCallback callback);

    void updateBundle(Bundle bundle);

    boolean isLoading();

    boolean isEnabled();

    void pause();

    void resume();

    ContentDescriptor getContent();

    zzdx getClientInfo();

    String getTitle();

    /**
     * getAssets and getReasons return raw Lists, so their element types are fixed only by whatever
     * implements this.
     */
    List getAssets();

    String getBody();

    NativeImage getIcon();

    String getLabel();

    String getSource();

    double getRating();

    String getStore();

    String getPrice();

    zzea getController();

    void destroy();

    AttributionDetails getAttribution();

    WrappedObject getPrimaryWrapper();

    WrappedObject getSecondaryWrapper();

    Bundle getAdMetadata();

    List getReasons();
}
