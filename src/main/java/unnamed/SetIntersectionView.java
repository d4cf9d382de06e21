/*
 * Live view of the elements present in both backing sets, computed on every call and never stored.
 * Membership checks ask both sets, and size walks the first set, testing each element against the
 * second.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class SetIntersectionView<E> extends SizedAbstractSet<E> {
  public final Set first;
  public final Set second;

  public SetIntersectionView(Set first, Set second) {
    super(null);
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean contains(Object element) {
    return first.contains(element) && second.contains(element);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    return first.containsAll(collection) && second.containsAll(collection);
  }

  @Override
  public final IntersectionIterator<E> iterator() {
    return new IntersectionIterator(this, first, second);
  }

  @Override
  public final int sizeLowerBound() {
    // Takes the smaller of the two sets' sizes, asking nested SizedAbstractSet views for their own
    // bound; sizes 5 and 3 give 3.
    Set firstSet = first;
    int size = firstSet instanceof SizedAbstractSet ? ((SizedAbstractSet<Object>) firstSet).sizeLowerBound() : firstSet.size();
    Set secondSet = second;
    return Math.min(size, secondSet instanceof SizedAbstractSet ? ((SizedAbstractSet<Object>) secondSet).sizeLowerBound() : secondSet.size());
  }

  @Override
  public final boolean isEmpty() {
    // The view is empty exactly when the two sets share no element.
    return Collections.disjoint(second, first);
  }

  @Override
  public final int size() {
    // Each element of first costs one lookup in second, so size is linear in the first set.
    int size = 0;
    for (Object next : first) {
      if (second.contains(next)) {
        size++;
      }
    }
    return size;
  }
}
