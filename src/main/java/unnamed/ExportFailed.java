/*
 * Singleton export state meaning the last export ended without a file.
 */
package unnamed;

/** The last export produced no file. */
public final class ExportFailed implements ExportState {
    public static final ExportFailed INSTANCE = new ExportFailed();

    private ExportFailed() {
    }
}
