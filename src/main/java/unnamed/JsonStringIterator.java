/*
 * Lazily wraps each String from the delegate iterator in a new JsonString, one wrapper for each
 * next call.
 */
package unnamed;

import java.util.Iterator;

public final class JsonStringIterator implements Iterator {
  public final Iterator delegate;

  public JsonStringIterator(Iterator delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final Object next() {
    // An element that is not a String fails at this cast with a ClassCastException.
    return new JsonString((String) delegate.next());
  }
}
