/*
 * Forwards a named app event from a gmsg parameter map to the event sink; the info entry may be
 * absent and then reaches the sink as null.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;

import java.util.Map;

public final class AppEventHandler implements GmsListener {

    public final EventSink eventSink;

    public AppEventHandler(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public final void onGmsg(Object source, Map map) {
        String name = (String) map.get("name");
        // A missing name ends handling here, so the sink never receives a null name.
        if (name == null) {
            int i = com.google.android.gms.ads.internal.util.zze.zza;
            zzo.zzi("App event with no name parameter.");
            return;
        }
        this.eventSink.onAppEvent(name, (String) map.get("info"));
    }
}
