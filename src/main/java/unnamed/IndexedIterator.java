/*
 * Bidirectional list iterator over positions 0 to size that leaves element lookup to subclasses
 * through elementAt.
 */
package unnamed;

public abstract class IndexedIterator extends BaseListIterator {

  public final int size;
  /**
   * cursor sits between elements: next() reads at cursor then advances, previous() steps back then
   * reads. With size 3 and cursor 3, previous() returns elementAt(2), and a following next()
   * returns it again.
   */
  public int cursor;

  public IndexedIterator(int size) {
    this(size, 0);
  }

  public IndexedIterator(int size, int position) {
    // position is checked against size before it is stored as the starting cursor.
    Preconditions3.checkPositionIndex(position, size);
    this.size = size;
    this.cursor = position;
  }

  @Override
  public final boolean hasNext() {
    return cursor < size;
  }

  @Override
  public final boolean hasPrevious() {
    return cursor > 0;
  }

  @Override
  public final Object next() {
    if (hasNext()) {
      return elementAt(cursor++);
    }
    Errors.throwNoSuchElement();
    return null;
  }

  @Override
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final Object previous() {
    if (hasPrevious()) {
      return elementAt(--cursor);
    }
    Errors.throwNoSuchElement();
    return null;
  }

  @Override
  public final int previousIndex() {
    // At cursor 0 this gives -1.
    return cursor - 1;
  }

  public abstract Object elementAt(int index);
}
