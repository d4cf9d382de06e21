/*
 * Singleton whose zza reads tpc.a and wq7.G, then returns zq7.a.b(11, 3600000L, "45769094").get()
 * as a Long.
 */
package unnamed;

import java.util.List;

public final class DurationFlag implements zy8 {
    public static final DurationFlag INSTANCE = new DurationFlag();

    private DurationFlag() {
    }

    @Override
    public final Object zza() {
        List values = tpc.a;
        wq7.G.get().getClass();
        return (Long) zq7.a.b(11, 3600000L, "45769094").get();
    }
}
