package unnamed;

/**
 * Which dialog the studio screen shows: DefaultPanel (none), ListPanel (the pattern list),
 * GridPanel (the name to save under), MenuPanel (clear?), SelectPatternEvent (steps lost?),
 * ConfirmLoadEvent (load?) or PatternListState (export).
 */
public interface StudioDialog {
}
