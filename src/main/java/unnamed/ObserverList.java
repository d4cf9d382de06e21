/*
 * Keeps observer entries in a list and fires the listeners of the entries that belong to a given
 * evaluator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List of observers exposing helper methods to notify them that something
 * has changed.
 */
public final class ObserverList implements Iterable<ObserverEntry> {
    public final ArrayList<ObserverEntry> observers = new ArrayList<>();

    public final boolean notifyFor(Evaluator evaluator) {
        // Matches are collected before any listener fires, so a listener that changes the
        // observers list cannot disturb the scan.
        ArrayList<ObserverEntry> acc = new ArrayList<>();
        for (Object el : this.observers) {
            ObserverEntry ov = (ObserverEntry) el;
            // Matching uses identity, not equals. Each matching entry fires once, including
            // duplicates.
            if (ov.evaluator == evaluator) {
                acc.add(ov);
            }
        }
        // If no entry matches, nothing fires and the method reports false.
        if (acc.isEmpty()) {
            return false;
        }
        for (Object el2 : acc) {
            ObserverEntry ov2 = (ObserverEntry) el2;
            ov2.listener.fire();
        }
        return true;
    }

    @Override
    public final Iterator<ObserverEntry> iterator() {
        return this.observers.iterator();
    }
}
