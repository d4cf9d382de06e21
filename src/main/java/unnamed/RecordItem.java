/*
 * An immutable value that holds the file path of one saved recording.
 */
package unnamed;

/** One saved audio recording of FragmentListRecord's list: the path of its file. */
public final class RecordItem {
    public final String path;

    public RecordItem(String path) {
        this.path = path;
    }
}
