package unnamed;

import j$.util.DesugarCollections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A {@link java.util.Map} for {@link Key}s that keeps up to 16 entries in an array sorted by key and puts any
 * further entries into an overflow tree map. Lookups in the array use a binary search.
 *
 * <p>Keys are cast to {@link Key}; other key types fail with a ClassCastException.</p>
 */
public class SortedArrayMap extends AbstractMap {

	/**
	 * Marks the instance as immutable.
	 */
	public boolean immutable = false;

	/**
	 * Our array of key/value entries, in sorted order of the key. Null until we get the first item.
	 */
	public Object[] x;

	/**
	 * The entry set; null until we're asked for it.
	 */
	public volatile EntrySet entrySet = null;

	/**
	 * Holds the entries that don't fit into the array.
	 */
	public Map overflow;

	/**
	 * Descending view of the overflow, kept alongside it.
	 */
	public Map overflowDescending = overflow = Collections.EMPTY_MAP;

	/**
	 * The number of populated slots in the array.
	 */
	public int valueCount = 0;


	private SortedArrayMap() {
	}


	/**
	 * Make this immutable.
	 */
	public void makeImmutable() {
		// Only the first call wraps the maps; later calls do nothing. Writes through overflowMap()
		// are also blocked, since it calls checkMutable first.
		if (immutable == false) {
			// An empty overflow becomes the shared empty map, while a non-empty one is wrapped
			// read-only.
			overflow = overflow.isEmpty() ? Collections.EMPTY_MAP : DesugarCollections.unmodifiableMap(overflow);
			overflowDescending = overflowDescending.isEmpty() ? Collections.EMPTY_MAP : DesugarCollections.unmodifiableMap(overflowDescending);
			immutable = true;
		}
	}

	/**
	 * Returns the array entry at the given index.
	 */
	public final SortedEntry at(int i) {
		// Only slots below valueCount hold entries; the rest of the 16-slot array may be null or
		// stale.
		if (i >= valueCount) {
			throw new ArrayIndexOutOfBoundsException(i);
		}
		return (SortedEntry) x[i];
	}

	/**
	 * Returns overflow.entrySet() or {@link Collections#EMPTY_SET}.
	 */
	public final Set getOverflowEntries() {
		return (Set) (overflow.isEmpty() ? Collections.EMPTY_SET : overflow.entrySet());
	}

	/**
	 * We happily clear. If we have overflow we get rid of it too.
	 */
	@Override
	public final void clear() {
		checkMutable();

		// The next put allocates a fresh 16-slot array.
		if (valueCount != 0) {
			x = null;
			valueCount = 0;
		}

		// Skipping the empty case leaves the placeholder map untouched.
		if (!overflow.isEmpty()) {
			overflow.clear();
		}
	}

	/**
	 * Returns true if this map contains the given {@link Key}.
	 */
	@Override
	public final boolean containsKey(Object o) {
		// A key of another type throws ClassCastException here instead of returning false.
		Key k = (Key) o;
		int i = indexOfKey(k);
		return i >= 0 || overflow.containsKey(k);
	}

	/**
	 * Stores the value under the key and returns the previous value, if any. When the array is full, its last entry
	 * moves to the overflow map.
	 */
	public final Object putEntry(Key key, Object value) {
		checkMutable();
		int index = indexOfKey(key);
		if (index >= 0) {
			return ((SortedEntry) x[index]).setValue(value);
		}
		checkMutable();
		Object[] array = x;
		// The array is created on the first insert, so an empty map holds no array.
		if (array == null) {
			array = new Object[16];
			x = array;
		}
		// indexOfKey gave -(p + 1); this turns it into p, e.g. -4 becomes insertion point 3.
		index++;
		int insertAt = -index;
		// Point 16 is only possible with a full array, meaning the key sorts after every array
		// key, so it goes straight to overflow.
		if (insertAt >= 16) {
			return overflowMap().put(key, value);
		}
		// The array is full, so its largest entry moves to overflow. This keeps every overflow key
		// greater than every array key.
		if (valueCount == 16) {
			SortedEntry last = (SortedEntry) array[15];
			valueCount = 15;
			overflowMap().put(last.key, last.value);
		}
		Object[] current = x;
		// Shifts slots insertAt..14 right by one; e.g. insertAt 3 moves slots 3..14 into 4..15.
		System.arraycopy(current, insertAt, current, insertAt + 1, 15 - insertAt);
		x[insertAt] = new SortedEntry(this, key, value);
		valueCount++;
		// A new key has no previous value, even when another entry was pushed to overflow.
		return null;
	}

	/**
	 * Removes the array entry at the given index and returns its value.
	 */
	public final Object removeAt(int i) {
		// i must be below valueCount; it is not checked here.
		checkMutable();

		Object[] array = x;
		Object value = ((SortedEntry) array[i]).value;
		System.arraycopy(array, i + 1, array, i, valueCount - i - 1);

		valueCount--;
		// Overflow is only non-empty while the array is full. Its smallest key exceeds all array
		// keys, so appending it keeps the array sorted.
		if (overflow.isEmpty() == false) {
			// We're full, so when we remove something from the array, pull out the first thing that's in overflow and
			// add it to the array. Keeps us full.
			Iterator iterator = overflowMap().entrySet().iterator();
			Map.Entry next = (Map.Entry) iterator.next();
			x[valueCount] = new SortedEntry(this, (Key) next.getKey(), next.getValue());
			valueCount++;

			// clean up the overflow
			iterator.remove();
		}

		return value;
	}



	/**
	 * Returns our view of the entry set.
	 */
	@Override
	public final Set entrySet() {
		// Created on first call and reused by later calls.
		if (entrySet == null) {
			entrySet = new EntrySet(this, null);
		}
		return entrySet;
	}

	/**
	 * Array entries sit in key order, so two maps with equal valueCount can be compared slot by
	 * slot.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// if it isn't another instance of this map, defer to the default implementation
		if (o instanceof SortedArrayMap == false) {
			return super.equals(o);
		}

		SortedArrayMap that = (SortedArrayMap) o;

		// first, the sizes all need to add up
		int size = size();
		if (size != that.size()) {
			return false;
		}

		// if the arrays are the same length, they have to match on all elements
		if (this.valueCount == that.valueCount) {
			for (int i = 0; i < this.valueCount; i++) {
				// we eject out as soon as there's anything that's not equal
				if (at(i).equals(that.at(i)) == false) {
					return false;
				}
			}

			// all the shared values are the same, so we need only make sure that the overflow maps
			// are equal
			if (valueCount != size) {
				return overflow.equals(that.overflow);
			} else {
				// the arrays were the same AND the overflow was zero. It's a match
				return true;
			}
		} else {
			// different numbers of elements in the arrays, so compare the entries one by one
			return entrySet().equals(that.entrySet());
		}
	}

	/**
	 * Binary search over the array. Returns the index of the key, or -(insertion point + 1) if it's not there.
	 */
	public final int indexOfKey(Key key) {
		// Returns a value from -(valueCount + 1) up to valueCount - 1.
		int count = valueCount;
		int high = count - 1;
		int low = 0;
		// The last entry is checked first, so keys added in ascending order cost one comparison;
		// e.g. 5 entries and a larger key gives -6.
		if (high >= 0) {
			// compare with the last entry first
			int cmp = key.compareTo(((SortedEntry) x[high]).key);
			if (cmp > 0) {
				count++;
				return -count;
			}
			if (cmp == 0) {
				return high;
			}
		}
		while (low <= high) {
			int mid = (low + high) / 2;
			int cmp = key.compareTo(((SortedEntry) x[mid]).key);
			if (cmp < 0) {
				high = mid - 1;
				continue;
			}
			// cmp < 0 was handled above, so this is the equal case.
			if (cmp <= 0) {
				return mid;
			}
			low = mid + 1;
		}
		// low is the insertion point here; e.g. low 2 returns -3.
		low++;
		return -low;
	}

	/**
	 * Fails if this map was made immutable.
	 */
	public final void checkMutable() {
		if (!immutable) {
			return;
		}
		Errors.unsupportedOperation();
	}

	@Override
	public final Object get(Object o) {
		Key key = (Key) o;
		int i = indexOfKey(key);
		if (i >= 0) {
			return ((SortedEntry) x[i]).value;
		}
		return overflow.get(key);
	}

	/**
	 * Returns the overflow map, replacing the empty placeholder by a tree map first.
	 */
	public final SortedMap overflowMap() {
		// Even reads through this method fail once the map is immutable.
		checkMutable();
		// Swaps the empty placeholder for a TreeMap, whose ascending order lets removeAt take the
		// smallest key first. The descending view shares the same map.
		if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
			TreeMap map = new TreeMap<>();
			overflow = map;
			overflowDescending = map.descendingMap();
		}
		return (SortedMap) overflow;
	}

	/**
	 * A sum of entry hash codes, so the result does not depend on the order in which entries are
	 * stored.
	 */
	@Override
	public final int hashCode() {
		int sum = 0;

		// if we have some overflow, we have to add that into our hash code
		if (overflow.size() > 0) {
			sum += overflow.hashCode();
		}

		// the hash code is the sum of the entry hash codes, independent of order
		for (int i = 0; i < valueCount; i++) {
			sum += at(i).hashCode();
		}

		return sum;
	}

	@Override
	public final Object put(Object k, Object v) {
		return putEntry((Key) k, v);
	}



	@Override
	public final Object remove(Object k) {
		checkMutable();

		Key key = (Key) k;
		int i = indexOfKey(key);
		if (i >= 0) {
			return removeAt(i);
		} else {
			// Avoids calling remove on the empty placeholder.
			return overflow.isEmpty() ? null : overflow.remove(key);
		}
	}

	@Override
	public final int size() {
		return valueCount + overflow.size();
	}

	public SortedArrayMap(byte[] bs) {
	}
}
