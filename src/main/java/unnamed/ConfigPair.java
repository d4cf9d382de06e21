/*
 * Immutable holder for a mode, an enabled flag and two Settings. The constructor takes mode and
 * flag before the settings.
 */
package unnamed;

public final class ConfigPair {
    public final Settings first;
    public final int mode;
    public final boolean enabled;
    public final Settings second;

    public ConfigPair(
            int mode,
            boolean enabled,
            Settings first,
            Settings second) {
        this.mode = mode;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }
}
