/*
 * In-memory BundleCache that keeps entries in a map by key and tracks the largest version and
 * timestamp seen. It also stores a ConsentConfig state and keeps a NodeIndex of version-tagged
 * node references in two trees. Node insertions and removals update both trees first, then report
 * each node key to the host's transaction delegate. putEntry and addEntry behave the same.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class PatchStore implements BundleCache {
    /**
     * A later entry with the same key replaces the earlier one, but maxVersion and maxTimestamp
     * are never lowered.
     */
    public final HashMap<EntryKey, CacheEntry> entries;
    public final NodeIndex treeIndex;
    public ConsentConfig versionState;
    /**
     * Starts at 0, so entries with negative versions never raise it.
     */
    public int maxVersion;
    public long maxTimestamp;

    public final MemoryPersistence host;

    public PatchStore(MemoryPersistence host) {
        this.host = host;
        entries = new HashMap<>();
        treeIndex = new NodeIndex();
        versionState = ConsentConfig.NONE;
        maxTimestamp = 0;
    }

    @Override
    public final CacheEntry getEntry(EntryKey id) {
        return entries.get(id);
    }

    @Override
    public final void putEntry(CacheEntry entry) {
        addEntry(entry);
    }

    @Override
    public final void setState(ConsentConfig state) {
        versionState = state;
    }

    @Override
    public final int getMaxVersion() {
        return maxVersion;
    }

    @Override
    public final Settings getNodes(int id) {
        return treeIndex.nodesFor(id);
    }

    @Override
    public final void addEntry(CacheEntry entry) {
        entries.put(entry.key, entry);
        // Running maxima: adding versions 3, 7 and then 5 leaves maxVersion at 7.
        if (entry.version > maxVersion) maxVersion = entry.version;
        if (entry.timestamp > maxTimestamp) maxTimestamp = entry.timestamp;
    }

    @Override
    public final ConsentConfig getState() {
        return versionState;
    }

    @Override
    public final void insertNodes(Settings nodes, int version) {
        NodeIndex treeIndex = this.treeIndex;
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            // The same reference goes into both trees, and each insert's return value is stored
            // back into its field.
            NodeReference reference = new NodeReference((NodeKey) iterator.next(), version);
            treeIndex.primary = treeIndex.primary.insert(reference);
            treeIndex.secondary = treeIndex.secondary.insert(reference);
        }
        TransactionDelegate transactions = host.transactions;
        // The node set is walked a second time, so the transaction delegate sees keys only after
        // the index holds every reference.
        Iterator keys = nodes.iterator();
        while (keys.hasNext())
            transactions.addReference((NodeKey) keys.next());
    }

    @Override
    public final void removeNodes(Settings nodes, int version) {
        NodeIndex treeIndex = this.treeIndex;
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            // Mirrors insertNodes: both trees are updated first, then each key is passed to
            // removeReference.
            NodeReference reference = new NodeReference((NodeKey) iterator.next(), version);
            treeIndex.primary = treeIndex.primary.remove(reference);
            treeIndex.secondary = treeIndex.secondary.remove(reference);
        }
        TransactionDelegate transactions = host.transactions;
        Iterator keys = nodes.iterator();
        while (keys.hasNext())
            transactions.removeReference((NodeKey) keys.next());
    }
}
