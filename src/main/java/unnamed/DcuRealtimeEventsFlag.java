/*
 * Singleton that reads the flag measurement.dma_consent.max_daily_dcu_realtime_events, default 1,
 * and returns it as an int.
 */
package unnamed;

import java.util.List;

public final class DcuRealtimeEventsFlag implements zy8 {
    public static final DcuRealtimeEventsFlag INSTANCE = new DcuRealtimeEventsFlag();

    private DcuRealtimeEventsFlag() {
    }

    @Override
    public final Object zza() {
        List list = tpc.a;
        wq7.G.get().getClass();
        // The long is narrowed with a plain cast, so values beyond int range wrap.
        return (int) ((Long) zq7.a.b(18, 1L, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue();
    }
}
