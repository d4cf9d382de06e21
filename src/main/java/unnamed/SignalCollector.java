/*
 * fillSignals takes a View, a JSONObject, an lpc and two flags; zza maps a View to a JSONObject.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface SignalCollector {
    void fillSignals(View view, JSONObject json, lpc signals, boolean primary, boolean secondary);

    JSONObject zza(View view);
}
