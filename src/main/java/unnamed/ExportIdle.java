/*
 * Singleton export state for an open sheet before any export runs.
 */
package unnamed;

/** No export has run yet in the open sheet. */
public final class ExportIdle implements ExportState {
    public static final ExportIdle INSTANCE = new ExportIdle();

    private ExportIdle() {
    }
}
