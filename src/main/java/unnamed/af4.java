/*
 * Mutable builder over a persistent hash trie map. It starts from a snapshot's root node and size,
 * applies put, remove and putAll by replacing the root, and build() turns the current root back
 * into a snapshot. put and remove reset operationResult, pass this builder into the node call and
 * return what operationResult holds afterwards. The trie node writes receive this builder, which
 * carries an ownership token. build() installs a fresh token whenever it creates a new snapshot.
 */
package unnamed;

import j$.util.Map$_CC;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class af4 extends MutableMapBase implements Map, j$.util.Map {

  /**
   * Last built or source snapshot; build() compares its node with root to detect changes.
   */
  public PersistentMapSnapshot map;
  public OwnershipToken ownership;
  public MapNode root;
  public Object operationResult;
  /**
   * Read by getSize and changed only through setSize, which also bumps modCount.
   */
  public int entryCount;
  public int modCount;

  public af4(PersistentMapSnapshot source) {
    this.map = source;
    this.ownership = new OwnershipToken();
    source = this.map;
    this.root = source.node;
    this.entryCount = source.getSize();
  }

  @Override
  public final Set getEntries() {
    return new BuilderEntries(this);
  }

  @Override
  public final Set getKeys() {
    return new BuilderKeys(this);
  }

  @Override
  public final int getSize() {
    return this.entryCount;
  }

  @Override
  public final void clear() {
    // Resets to the shared empty node, and setSize(0) bumps modCount even when the map was already
    // empty.
    MapNode.Companion.getClass();
    MapNode empty = MapNode.EMPTY;
    empty.getClass();
    this.root = empty;
    this.setSize(0);
  }

  @Override
  public Object compute(Object key, BiFunction function) {
    // compute and the other default methods delegate to the j$ Map helper, which builds them on
    // this class's get, put and remove.
    return Map$_CC.$default$compute(this, key, function);
  }

  @Override
  public Object computeIfAbsent(Object key, Function function) {
    return Map$_CC.$default$computeIfAbsent(this, key, function);
  }

  @Override
  public Object computeIfPresent(Object key, BiFunction function) {
    return Map$_CC.$default$computeIfPresent(this, key, function);
  }

  @Override
  public boolean containsKey(Object key) {
    // A null key hashes to 0 here and in get, put and both removes, so all lookups agree on where
    // it lives.
    int hash;
    if (key != null) {
      hash = key.hashCode();
    } else {
      hash = 0;
    }

    MapNode node = this.root;
    return node.containsKey(hash, 0, key);
  }

  @Override
  public final Collection getValues() {
    return new BuilderValues(this);
  }

  // Returns a snapshot, creating a new one only if the trie changed since the last one.
  public PersistentMapSnapshot build() {
    MapNode node = this.root;
    PersistentMapSnapshot current = this.map;
    // The comparison is by identity, so any write that installs a new root object counts as a
    // change, even if the contents end up equal.
    if (node != current.node) {
      OwnershipToken token = new OwnershipToken();
      this.ownership = token;
      this.map = new PersistentMapSnapshot(this.root, this.getSize());
    }

    return this.map;
  }

  public final void setSize(int size) {
    this.entryCount = size;
    ++this.modCount;
  }

  @Override
  public void forEach(BiConsumer consumer) {
    Map$_CC.$default$forEach(this, consumer);
  }

  @Override
  public Object get(Object key) {
    int hash;
    if (key != null) {
      hash = key.hashCode();
    } else {
      hash = 0;
    }

    MapNode node = this.root;
    return node.get(hash, 0, key);
  }

  @Override
  public Object getOrDefault(Object key, Object defaultValue) {
    return Map$_CC.$default$getOrDefault(this, key, defaultValue);
  }

  @Override
  public Object merge(Object key, Object value, BiFunction function) {
    return Map$_CC.$default$merge(this, key, value, function);
  }

  @Override
  public final Object put(Object key, Object value) {
    this.operationResult = null;
    int hash;
    if (key != null) {
      hash = key.hashCode();
    } else {
      hash = 0;
    }

    MapNode node = this.root;
    node = node.put(hash, key, value, 0, this);
    this.root = node;
    return this.operationResult;
  }

  @Override
  public final void putAll(Map other) {
    // Another builder is first built into a snapshot so its trie can be merged node by node; any
    // other map goes to the base class putAll.
    PersistentMapSnapshot snapshot = null;
    if (other instanceof PersistentMapSnapshot) {
      snapshot = (PersistentMapSnapshot) other;
    }

    if (snapshot == null) {
      af4 builder = null;
      if (other instanceof af4) {
        builder = (af4) other;
      }

      if (builder != null) {
        PersistentMapSnapshot built = builder.build();
        snapshot = built;
      }
    }

    if (snapshot != null) {
      // The counter tracks keys present in both maps so the new size can be computed.
      DeltaCounter counter = new DeltaCounter(0, 1, null);
      int previousSize = this.entryCount;
      MapNode node = this.root;
      MapNode otherNode = snapshot.node;
      otherNode.getClass();
      node = node.putAll(otherNode, 0, counter, this);
      this.root = node;
      // Example: 5 entries here and a snapshot of 3 with 2 shared keys give 3 + 5 - 2 = 6.
      int newSize = snapshot.size + previousSize - counter.count;
      // setSize is skipped when nothing was added, so modCount only moves when the size changed.
      if (previousSize != newSize) {
        this.setSize(newSize);
      }

    } else {
      super.putAll(other);
    }
  }

  @Override
  public Object putIfAbsent(Object key, Object value) {
    return Map$_CC.$default$putIfAbsent(this, key, value);
  }

  @Override
  public final boolean remove(Object key, Object value) {
    // Returns whether the size changed, which is how a matching removal is detected.
    int previousSize = this.getSize();
    int hash;
    if (key != null) {
      hash = key.hashCode();
    } else {
      hash = 0;
    }

    MapNode node = this.root;
    node = node.removeEntry(hash, key, value, 0, this);
    // A null node from the trie means the map became empty, so the shared EMPTY node takes its
    // place.
    if (node == null) {
      MapNode.Companion.getClass();
      node = MapNode.EMPTY;
      node.getClass();
    }

    this.root = node;
    return previousSize != this.getSize();
  }

  @Override
  public Object replace(Object key, Object value) {
    return Map$_CC.$default$replace(this, key, value);
  }

  @Override
  public void replaceAll(BiFunction function) {
    Map$_CC.$default$replaceAll(this, function);
  }

  @Override
  public boolean replace(Object key, Object oldValue, Object newValue) {
    return Map$_CC.$default$replace(this, key, oldValue, newValue);
  }

  @Override
  public Object remove(Object key) {
    // Returns whatever the node call left in operationResult after it was reset to null, and a
    // null root is replaced with EMPTY as in the two-argument remove.
    this.operationResult = null;
    int hash;
    if (key != null) {
      hash = key.hashCode();
    } else {
      hash = 0;
    }

    MapNode node = this.root;
    node = node.remove(hash, key, 0, this);
    if (node == null) {
      MapNode.Companion.getClass();
      node = MapNode.EMPTY;
      node.getClass();
    }

    this.root = node;
    return this.operationResult;
  }
}
