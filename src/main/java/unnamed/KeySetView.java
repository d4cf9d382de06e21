/*
 * Mutable Set view over an ObjectHashMap's keys. Single adds, removes and clears go straight to
 * the map, and iteration uses a KeyIterator over this view. The bulk operations report change by
 * comparing the map's modCount before and after, so they return true only when the map recorded at
 * least one modification.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView extends AbstractSetView implements Set, MutableSetMarker {
   public final ObjectHashMap map;

   public KeySetView(ObjectHashMap map) {
      super(map);
      this.map = map;
   }

   @Override
   public boolean add(Object element) {
      return this.map.add(element);
   }

   @Override
   public boolean addAll(Collection elements) {
      // A null collection fails with NullPointerException before the map is touched.
      elements.getClass();
      ObjectHashMap hashMap = this.map;
      int oldModCount = hashMap.modCount;
      Iterator iterator = ((Iterable)elements).iterator();

      while (iterator.hasNext()) {
         Object element = iterator.next();
         hashMap.addKey(element);
      }

      return oldModCount != hashMap.modCount;
   }

   @Override
   public void clear() {
      this.map.clear();
   }

   @Override
   public Iterator iterator() {
      return (Iterator)(new KeyIterator(this));
   }

   @Override
   public boolean remove(Object element) {
      return this.map.remove(element);
   }

   @Override
   public boolean removeAll(Collection elements) {
      elements.getClass();
      ObjectHashMap hashMap = this.map;
      hashMap.getClass();
      int oldModCount = hashMap.modCount;
      Iterator iterator = elements.iterator();

      while (iterator.hasNext()) {
         Object element = iterator.next();
         hashMap.removeKey(element);
      }

      return oldModCount != hashMap.modCount;
   }

   @Override
   public boolean retainAll(Collection elements) {
      elements.getClass();
      ObjectHashMap hashMap = this.map;
      hashMap.getClass();
      Object[] keys = hashMap.keys;
      int oldModCount = hashMap.modCount;

      long[] control = hashMap.control;
      // The control array is read as 8-byte groups. Groups run from index 0 to lastIdx, and an
      // array shorter than two entries skips the scan.
      int lastIdx = control.length - 2;
      if (lastIdx >= 0) {
         int i = 0;
         while (true) {
            long slot = control[i];
            // skip groups made only of empty or deleted slots
            if ((~slot << 7 & slot & 0x8080808080808080L) != 0x8080808080808080L) {
               // count is 8 for every group before lastIdx and 7 for the last group. ~(i -
               // lastIdx) >>> 31 is 1 only when i reaches lastIdx; for example, i == lastIdx gives
               // 8 - 1 = 7.
               int count = 8 - (~(i - lastIdx) >>> 31);
               for (int j = 0; j < count; j++) {
                  // a control byte below 0x80 marks a full slot
                  if ((slot & 0xFFL) < 128L) {
                     // The key index is the group number times 8 plus the byte position; for
                     // example, group 2, byte 3 is key 19.
                     int idx = (i << 3) + j;
                     // slot is a local copy of the group word, so the remaining bytes in this
                     // group are read from the values before any removal made here.
                     if (!CollectionUtils.contains(elements, keys[idx])) {
                        hashMap.removeAt(idx);
                     }
                  }
                  // Moves the next control byte into the low 8 bits for the next check.
                  slot >>= 8;
               }
               // Only the last group has a short count, so this ends the scan after it.
               if (count != 8) break;
            }
            if (i == lastIdx) break;
            i++;
         }
      }

      return oldModCount != hashMap.modCount;
   }
}
