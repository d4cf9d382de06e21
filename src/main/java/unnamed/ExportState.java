package unnamed;

/** Where a studio export stands: ExportIdle, ExportRunning, ExportDone or ExportFailed. */
public interface ExportState {
}
