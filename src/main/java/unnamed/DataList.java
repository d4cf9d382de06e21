/*
 * DataList and its nested Entry declare no fields or methods, so an Entry carries no data of its
 * own.
 */
package unnamed;

/** The items shown under ModeAdapter's modes; a clicked Entry goes to the item callback. */
public final class DataList {

    public static final class Entry {
    }
}
