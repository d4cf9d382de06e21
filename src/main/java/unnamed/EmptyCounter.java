/*
 * Passes the fixed name "Empty Counter" and the given source up to CounterBase.
 */
package unnamed;

public final class EmptyCounter extends CounterBase {
    public EmptyCounter(CounterSource counter) {
        super("Empty Counter", counter);
    }
}
