/*
 * Key that either builds a new Node from its Binding and NodeHolder or moves an existing Node onto
 * them. Equality and hashing use both fields.
 */
package unnamed;

final class NodeKey extends AbstractKey {
   public final Binding key;
   public final NodeHolder holder;

   public NodeKey(Binding key, NodeHolder holder) {
      this.key = key;
      this.holder = holder;
   }

   @Override
public final boolean equals(Object other) {
    if (!(other instanceof NodeKey)) {
        return false;
    }
    NodeKey nodeKey = (NodeKey) other;
    if (!Equality.areEqual(nodeKey.key, this.key)) {
        return false;
    } else if (!Equality.areEqual(nodeKey.holder, this.holder)) {
        return false;
    } else {
        return true;
    }
}

@Override
public final int hashCode() {
    // Unlike equals, this needs key to be non-null; a null holder simply adds 0.
    int result = this.key.hashCode() * 31;
    NodeHolder holder = this.holder;
    return result + (holder != null ? holder.hashCode() : 0);
}

@Override
public final BaseListener createNode() {
    return new Node(this.key, this.holder);
}

@Override
public final void attachNode(BaseListener baseListener) {
    // The listener must be a Node, or the cast throws ClassCastException.
    Node sequenceNode = (Node) baseListener;
    sequenceNode.key = this.key;
    NodeHolder currentHolder = sequenceNode.holder;
    // Release the previous holder if it still points at this node
    if (currentHolder.node == sequenceNode) {
        currentHolder.node = null;
        // Value and descriptor of the released holder are wiped only when DebugFlags.enabled is
        // set; otherwise they stay as they were.
        if (DebugFlags.enabled) {
            currentHolder.value = null;
            currentHolder.descriptor = PrimitiveDescriptors.EMPTY;
        }
    }
    NodeHolder newHolder = this.holder;
    // With no holder supplied, the node gets a fresh NodeHolder rather than keeping the one it
    // just released.
    if (newHolder == null) {
        currentHolder = new NodeHolder();
        sequenceNode.holder = currentHolder;
    } else if (newHolder != currentHolder) {
        sequenceNode.holder = newHolder;
        currentHolder = newHolder;
    }
    // Only a bound node claims its holder, clears both pending fields and publishes its current
    // value; an unbound node leaves the holder untouched.
    if (sequenceNode.bound) {
        currentHolder.node = sequenceNode;
        currentHolder.pending = null;
        sequenceNode.pendingTask = null;
        currentHolder.descriptor = new MultiTask(sequenceNode, 7);
        currentHolder.value = sequenceNode.currentValue();
    }
}
}
