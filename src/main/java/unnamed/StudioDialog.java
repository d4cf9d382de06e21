package unnamed;

/**
 * Which dialog the studio screen shows: DefaultPanel (none), ListPanel (the pattern list),
 * SaveNamePanel (the name to save under), ClearConfirmPanel (clear?), SelectPatternEvent (steps lost?),
 * ConfirmLoadEvent (load?) or ExportPanel (export).
 */
public interface StudioDialog {
}
