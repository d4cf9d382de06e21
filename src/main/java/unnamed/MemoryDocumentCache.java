/*
 * In-memory DocumentStore that only tracks which parent paths hold collections of each name, while
 * most other operations do nothing or return empty, null or fixed results. add forwards to Index,
 * which maps a collection path's last name to the set of its parent paths. list reads that set
 * back for a name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MemoryDocumentCache implements DocumentStore {
  public final Index index = new Index();

  @Override
  public final String getName() {
    return null;
  }

  @Override
  public final void start() {
  }

  @Override
  public final List list(String s) {
    HashSet hashSet = (HashSet) index.map.get(s);
    if (hashSet != null) {
      // The copy means later adds do not change a list already returned.
      return new ArrayList(hashSet);
    } else {
      return Collections.emptyList();
    }
  }

  @Override
  public final void remove(Listener listener) {
  }

  @Override
  public final List find(Target target) {
    return null;
  }

  @Override
  public final void add(Path2 path2) {
    index.add(path2);
  }

  @Override
  public final Node getNode(Target target) {
    return Nodes.EmptyNodes.INSTANCE;
  }

  @Override
  public final void setNode(String s, Node node) {
  }

  @Override
  public final Node getNode(String s) {
    return Nodes.EmptyNodes.INSTANCE;
  }

  @Override
  public final Visibility getVisibility(Target target) {
    return Visibility.NONE;
  }

  /**
   * The map goes from a collection name to a HashSet of the parent paths under which that
   * collection was added.
   */
  public static class Index {
    public final HashMap map = new HashMap();

    public Index() {
    }

    public final boolean add(Path2 path2) {
      boolean isCollection;
      // An odd segment count marks a collection path: a/b/c has 3 segments and passes, while a/b
      // fails the check below.
      if (path2.segments.size() % 2 == 1) {
        isCollection = true;
      } else {
        isCollection = false;
      }
      Assert.checkArgument(isCollection, "Expected a collection path.");
      String s = path2.getLastName();
      Path2 parent = (Path2) path2.getParent();
      HashSet hashSet = (HashSet) map.get(s);
      if (hashSet == null) {
        hashSet = new HashSet();
        map.put(s, hashSet);
      }
      // Returns false when this parent was already recorded for the name, since the set ignores
      // duplicates.
      return hashSet.add(parent);
    }
  }
}
