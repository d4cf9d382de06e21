/*
 * Marker interface that adds no methods to the Android Binder IInterface type.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {}
