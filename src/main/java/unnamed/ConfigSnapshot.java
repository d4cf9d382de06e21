/*
 * Holds settings, an enabled flag and a policy that are fixed at construction, plus a tag that
 * starts as null and may be set later.
 */
package unnamed;

/**
 * Snapshot of a configuration state.
 */
public final class ConfigSnapshot {
    public final Settings settings;
    public final boolean enabled;
    public final Policy policy;
    /**
     * Volatile, so a tag written by one thread is visible to reads on other threads.
     */
    public volatile String tag = null;

    public ConfigSnapshot(Settings settings, boolean autoEnroll, boolean logExposure, boolean enabled, boolean suppressWarnings, Policy policy) {
        this.settings = settings;
        this.enabled = enabled;
        this.policy = policy;
    }
}
