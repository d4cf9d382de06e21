/*
 * Pairs an entry key with an action callback, both fixed at construction.
 */
package unnamed;

public final class ValuePair {

    public ValuePair(EntryKey key, ActionCallback value)
    {
        this.key = key;
        this.value = value;
    }

    public final EntryKey key;
    public final ActionCallback value;
}
