/*
 * When run, registers a broadcast receiver that passes connectivity-change broadcasts to the given
 * network state source.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class ConnectivityReceiverRegistrar implements Runnable {
  public final NetworkStateSource networkStateSource;
  public final Context context;

  public ConnectivityReceiverRegistrar(NetworkStateSource networkStateSource, Context context) {
    this.networkStateSource = networkStateSource;
    this.context = context;
  }

  @Override
  public final void run() {
    IntentFilter intentFilter = new IntentFilter();
    // The filter matches only this one connectivity broadcast action.
    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(networkStateSource, null);
    // Each call to run creates and registers a fresh receiver.
    context.registerReceiver(connectivityReceiver, intentFilter);
  }
}
