/*
 * Holds a single reference, the listener passed to the constructor, in a public final field.
 */
package unnamed;

/** Adapter of FragmentListRecord's recordings; its listener is the fragment that shows the list. */
public final class RecordAdapter {
    public final Object listener;

    public RecordAdapter(Object listener) {
        this.listener = listener;
    }
}
