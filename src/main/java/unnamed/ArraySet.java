/*
 * Mutable set of arbitrary objects, null included, stored in two parallel arrays. hashes[i] holds
 * the hash of elements[i] (0 for null), and only the first size slots are used. Lookups go through
 * Log2.indexOf, which returns either the index of a match or the bitwise complement of an
 * insertion position. add inserts at that position by shifting later entries up, and removeAt
 * closes the gap. Capacity grows by about half when full and shrinks when under a third is used.
 * add, removeAt, clear and ensureCapacity compare size before and after their work and report a
 * concurrent modification if it changed.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set, CollectionMarker, MutableSetMarker {
   /**
    * Cached hash of the element in the same slot, so hashCode can sum these values without calling
    * the elements again.
    */
   public int[] hashes;
   public Object[] elements;
   /**
    * Number of used slots; entries at index size and beyond carry no meaning.
    */
   public int size;

   public ArraySet(ArraySet other) {
      this(0);
      int index = 0;
      // A null source leaves the new set empty.
      if (other != null) {
         int otherSize = other.size;
         this.ensureCapacity(this.size + otherSize);
         // The new set is still empty, so the source's entries, already unique and in lookup
         // order, are copied in bulk instead of being added one at a time.
         if (this.size == 0) {
            if (otherSize > 0) {
               ArrayCopies.copyInts(0, otherSize, 6, other.hashes, this.hashes);
               ArrayCopies.copyObjects(other.elements, this.elements, 0, otherSize, 6);
               if (this.size != 0) {
                  CollectionErrors.concurrentModification();
                  throw null;
               }

               this.size = otherSize;
            }
         } else {
            for(; index < otherSize; ++index) {
               this.add(other.elements[index]);
            }
         }

      }
   }

   public ArraySet(Object[] array) {
      this(0);
      int index = 0;
      if (array != null) {
         int length = array.length;

         for(; index < length; ++index) {
            this.add(array[index]);
         }
      }

   }

   public ArraySet(Collection<Object> collection) {
      this(0);
      if (collection != null) {
         this.addAll(collection);
      }

   }

   public ArraySet() {
      this(0, 1, null);
   }

   public ArraySet(int capacity, int mask, DefaultMarker marker) {
      // When bit 0 of mask is set, the capacity argument is ignored and 0 is used. The no-argument
      // constructor passes mask 1, so it starts on the shared empty arrays.
      this((mask & 1) != 0 ? 0 : capacity);
   }

   public ArraySet(int capacity) {
      // A capacity of 0 or below keeps the shared empty arrays, so nothing is allocated until the
      // first add.
      this.hashes = DiskLogWriter.EMPTY_INTS;
      this.elements = DiskLogWriter.EMPTY_OBJECTS;
      if (capacity > 0) {
         this.hashes = new int[capacity];
         this.elements = new Object[capacity];
      }

   }

   @Override
   public final int size() {
      return this.size;
   }

   @Override
   public final boolean isEmpty() {
      return this.size <= 0;
   }

   @Override
   public final boolean contains(Object element) {
      // Null is looked up with hash 0, the same value add stores for it.
      return (element == null ? Log2.indexOf(this, null, 0) : Log2.indexOf(this, element, element.hashCode())) >= 0;
   }

   @Override
   public final boolean add(Object element) {
      int oldSize = this.size;
      int index;
      int hash;
      if (element == null) {
         index = Log2.indexOf(this, null, 0);
         hash = 0;
      } else {
         hash = element.hashCode();
         index = Log2.indexOf(this, element, hash);
      }

      // An equal element is already present, so the set is left unchanged.
      if (index >= 0) {
         return false;
      }

      // Undoes the complement encoding of the insertion position; for example, -3 gives 2.
      int insertIndex = ~index;
      int[] oldHashes = this.hashes;
      // Full arrays grow to 4 below size 4, to 8 for sizes 4 to 7, and otherwise by half; for
      // example, size 8 becomes 12 and size 12 becomes 18.
      if (oldSize >= oldHashes.length) {
         int newCapacity = 8;
         if (oldSize >= 8) {
            newCapacity = (oldSize >> 1) + oldSize;
         } else if (oldSize < 4) {
            newCapacity = 4;
         }

         Object[] oldElements = this.elements;
         int[] newHashes = new int[newCapacity];
         this.hashes = newHashes;
         this.elements = new Object[newCapacity];
         // The new arrays are installed before copying; if size changed meanwhile, the add is
         // abandoned with a concurrent-modification report.
         if (oldSize != this.size) {
            CollectionErrors.concurrentModification();
            return false;
         }

         if (newHashes.length != 0) {
            ArrayCopies.copyInts(0, oldHashes.length, 6, oldHashes, newHashes);
            ArrayCopies.copyObjects(oldElements, this.elements, 0, oldElements.length, 6);
         }
      }

      // Inserting before the end moves entries insertIndex to size-1 up one slot to free
      // insertIndex.
      if (insertIndex < oldSize) {
         int[] currentHashes = this.hashes;
         int shifted = insertIndex + 1;
         ArrayCopies.copyIntRange(shifted, insertIndex, oldSize, currentHashes, currentHashes);
         Object[] currentElements = this.elements;
         ArrayCopies.copyObjectRange(currentElements, currentElements, shifted, insertIndex, oldSize);
      }

      int currentSize = this.size;
      // The slot is written only if size is unchanged and insertIndex fits the current arrays;
      // otherwise the add fails as a concurrent modification.
      if (oldSize == currentSize) {
         int[] currentHashes = this.hashes;
         if (insertIndex < currentHashes.length) {
            currentHashes[insertIndex] = hash;
            this.elements[insertIndex] = element;
            this.size = currentSize + 1;
            return true;
         }
      }

      CollectionErrors.concurrentModification();
      return false;
   }

   @Override
   public final boolean remove(Object element) {
      int index;
      if (element == null) {
         index = Log2.indexOf(this, null, 0);
      } else {
         index = Log2.indexOf(this, element, element.hashCode());
      }

      // A found entry goes through removeAt, which also decides whether to shrink the storage.
      if (index >= 0) {
         this.removeAt(index);
         return true;
      }

      return false;
   }

   @Override
   public final boolean containsAll(Collection collection) {
      // Stops at the first element not contained; an empty argument gives true.
      Iterator iterator = collection.iterator();

      do {
         if (!iterator.hasNext()) {
            return true;
         }
      } while(this.contains(iterator.next()));

      return false;
   }

   @Override
   public final boolean addAll(Collection collection) {
      int currentSize = this.size;
      // Pre-sizes for the case where every incoming element is new, so the adds below do not
      // regrow repeatedly; duplicates just leave spare slots.
      this.ensureCapacity(collection.size() + currentSize);
      boolean changed = false;

      for (Object element : collection) {
         changed |= this.add(element);
      }

      return changed;
   }

   @Override
   public final boolean removeAll(Collection collection) {
      boolean changed = false;

      for (Object element : collection) {
         changed |= this.remove(element);
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection collection) {
      // Walks from the end, so the shift in removeAt only moves entries that were already checked.
      int index = this.size - 1;
      boolean changed = false;

      for(; -1 < index; --index) {
         if (!CollectionUtils.contains((Iterable)collection, this.elements[index])) {
            this.removeAt(index);
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final void clear() {
      int currentSize = this.size;
      if (currentSize != 0) {
         // Storage is released by switching to the shared empty arrays instead of nulling slots;
         // an already empty set is left as it is.
         this.hashes = DiskLogWriter.EMPTY_INTS;
         this.elements = DiskLogWriter.EMPTY_OBJECTS;
         currentSize = 0;
         this.size = 0;
      }

      if (currentSize == 0) {
         return;
      }

      CollectionErrors.concurrentModification();
   }

   public final void ensureCapacity(int minimumCapacity) {
      int oldSize = this.size;
      int[] oldHashes = this.hashes;
      // Only grows: a minimum at or below the current length keeps the arrays. When growing, only
      // the first size entries are copied over.
      if (oldHashes.length < minimumCapacity) {
         Object[] oldElements = this.elements;
         int[] newHashes = this.hashes = new int[minimumCapacity];
         this.elements = new Object[minimumCapacity];
         if (oldSize > 0) {
            ArrayCopies.copyInts(0, oldSize, 6, oldHashes, newHashes);
            ArrayCopies.copyObjects(oldElements, this.elements, 0, this.size, 6);
         }
      }

      if (this.size == oldSize) {
         return;
      }

      CollectionErrors.concurrentModification();
   }

   public final Object removeAt(int index) {
      int oldSize = this.size;
      Object[] oldElements = this.elements;
      Object removed = oldElements[index];
      // Removing the only remaining entry clears the set, which also drops its arrays.
      if (oldSize <= 1) {
         this.clear();
         return removed;
      }

      int newSize = oldSize - 1;
      int[] oldHashes = this.hashes;
      int length = oldHashes.length;
      int newCapacity = 8;
      // Shrinks when capacity exceeds 8 and size is under a third of it. The new capacity is 8, or
      // size plus half for sizes over 8; for example, capacity 60 with size 19 gives 28.
      if (length > 8 && oldSize < oldHashes.length / 3) {
         if (oldSize > 8) {
            newCapacity = oldSize + (oldSize >> 1);
         }

         int[] newHashes = this.hashes = new int[newCapacity];
         this.elements = new Object[newCapacity];
         // Entries before index are copied unchanged, and those after it are copied down one slot,
         // skipping the removed element.
         if (index > 0) {
            ArrayCopies.copyInts(0, index, 6, oldHashes, newHashes);
            ArrayCopies.copyObjects(oldElements, this.elements, 0, index, 6);
         }

         if (index < newSize) {
            int[] currentHashes = this.hashes;
            int next = index + 1;
            ArrayCopies.copyIntRange(index, next, oldSize, oldHashes, currentHashes);
            ArrayCopies.copyObjectRange(oldElements, this.elements, index, next, oldSize);
         }
      } else {
         // In place, later entries shift down one slot. The vacated last slot is then nulled so
         // the array does not keep a second reference to the moved element.
         if (index < newSize) {
            int next = index + 1;
            ArrayCopies.copyIntRange(index, next, oldSize, oldHashes, oldHashes);
            Object[] currentElements = this.elements;
            ArrayCopies.copyObjectRange(currentElements, currentElements, index, next, oldSize);
         }

         this.elements[newSize] = null;
      }

      if (oldSize == this.size) {
         this.size = newSize;
         return removed;
      }

      CollectionErrors.concurrentModification();
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Set)) {
         return false;
      } else if (this.size != ((Set)other).size()) {
         return false;
      } else {
         try {
            int count = this.size;

            for(int index = 0; index < count; ++index) {
               Object element = this.elements[index];
               if (!((Set)other).contains(element)) {
                  return false;
               }
            }

            return true;
         } catch (NullPointerException | ClassCastException e) {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Sum of element hashes with null as 0, as the Set contract requires, so equal sets of other
      // implementations hash the same; overflow simply wraps.
      int[] currentHashes = this.hashes;
      int count = this.size;
      int result = 0;

      for(int index = 0; index < count; ++index) {
         result += currentHashes[index];
      }

      return result;
   }

   @Override
   public final String toString() {
      if (this.isEmpty()) {
         return "{}";
      } else {
         // Presizes the builder at about 14 characters per element.
         StringBuilder builder = new StringBuilder(this.size * 14);
         builder.append('{');
         int count = this.size;

         for(int index = 0; index < count; ++index) {
            if (index > 0) {
               builder.append(", ");
            }

            Object element = this.elements[index];
            // A set that contains itself prints a placeholder, avoiding endless recursion into its
            // own toString.
            if (element != this) {
               builder.append(element);
            } else {
               builder.append("(this Set)");
            }
         }

         return builder.append('}').toString();
      }
   }

   @Override
   public final Object[] toArray() {
      // Only the used slots are copied, so the result's length equals size.
      return ArrayCopies.copyOfRange(this.elements, 0, this.size);
   }

   @Override
   public final Object[] toArray(Object[] array) {
      int count = this.size;
      // A too-small array is replaced by a new one of the same component type. A larger one gets
      // null right after the last element, as Collection.toArray specifies.
      if (array.length < count) {
         array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
      } else if (array.length > count) {
         array[count] = null;
      }

      ArrayCopies.copyObjectRange(this.elements, array, 0, 0, this.size);
      return array;
   }

   @Override
   public final Iterator iterator() {
      return new ArraySet.ElementIterator();
   }

   /**
    * Iterates over elements by index; removing through the iterator delegates to the outer
    * removeAt, so the same shifting and shrinking apply.
    */
   public final class ElementIterator extends IndexBasedIterator {
      public ElementIterator() {
         super(ArraySet.this.size);
      }

      @Override
      public final Object elementAt(int index) {
         return ArraySet.this.elements[index];
      }

      @Override
      public final void removeAt(int index) {
         ArraySet.this.removeAt(index);
      }
   }
}
