/*
 * Key-based store of flag values: test for a key, read its value, or write one.
 */
package unnamed;

public interface FlagStore {

    boolean hasFlag(String key);

    FlagValue getFlag(String key);

    void put(String key, FlagValue value);
}
