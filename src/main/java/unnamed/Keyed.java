/*
 * An OutputConfig that also exposes a ConfigKey through getKey.
 */
package unnamed;

public interface Keyed extends OutputConfig {
    public ConfigKey getKey();
}
