/*
 * Routes analytics messages to one of two receivers. A bundle without a "name" string is dropped.
 * Otherwise its "params" bundle, or an empty one if absent, goes with the name to
 * appMeasurementListener when its "_o" value is "clx", and to otherListener for any other or
 * missing value.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

public class AnalyticsListener implements AnalyticsMessageListener {
	public ClxEventReceiver appMeasurementListener;
	public DefaultEventReceiver otherListener;

	public final void onMessage(int i, Bundle bp) {
		Logger logger = Logger.instance;
		Locale locale = Locale.US;
		logger.debug("Analytics listener received message. ID: " + i + ", Extras: " + bp);
		String name = bp.getString("name");
		if (name != null) {
			Bundle params = bp.getBundle("params");
			if (params == null) {
				params = new Bundle();
			}

			EventReceiver receiver;
			if ("clx".equals(params.getString("_o"))) {
				receiver = this.appMeasurementListener;
			} else {
				receiver = this.otherListener;
			}
			// A receiver that was never set means the event is discarded without error.
			if (receiver != null) {
				receiver.onEvent(params, name);
			}
		}
	}
}
