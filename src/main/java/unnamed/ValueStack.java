/*
 * Keeps a current node with a stack of saved ones: push stores the current node and makes the
 * given one current, and pop restores the last stored node. clear empties the stack, resets
 * current to the initial node, then calls the subclass onReset hook.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ValueStack implements NodeApplier {
    public final Object initial;
    public Object current;
    public final ArrayList stack;

    public ValueStack(Object obj) {
        this.initial = obj;
        this.stack = new ArrayList();
        this.current = obj;
    }

    @Override // unnamed.NodeApplier
    public final Object getCurrent() {
        return this.current;
    }

    @Override // unnamed.NodeApplier
    public final void applyTo(Callback2 function2, Object obj) {
        function2.invoke(getCurrent(), obj);
    }

    @Override // unnamed.NodeApplier
    public final void clear() {
        this.stack.clear();
        this.current = this.initial;
        onReset();
    }

    @Override // unnamed.NodeApplier
    public void onStart() {
    }

    public abstract void onReset();

    @Override // unnamed.NodeApplier
    public final void push(Object obj) {
        this.stack.add(this.current);
        this.current = obj;
    }

    @Override // unnamed.NodeApplier
    public void release() {
        // Releases the current node only if it is a LifecycleNode; any other value is left alone.
        Object obj = this.current;
        LifecycleNode node = obj instanceof LifecycleNode ? (LifecycleNode) obj : null;
        if (node != null) {
            node.onRelease();
        }
    }

    @Override // unnamed.NodeApplier
    public final void pop() {
        ArrayList arrayList = this.stack;
        // With an empty stack size() - 1 is -1 and remove throws IndexOutOfBoundsException, so
        // every pop must match an earlier push.
        this.current = arrayList.remove(arrayList.size() - 1);
    }
}
