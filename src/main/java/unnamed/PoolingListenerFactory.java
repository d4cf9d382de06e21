/*
 * Builds the listener bundle for a host view. It registers a new PoolingListener for attach and
 * detach events and appends a new ItemHolder to the view's PoolingHolder. It returns a
 * TaskDispatcher that keeps the view, the listener and the holder item together.
 */
package unnamed;

import taiko.virtual.instrument.R;

public final class PoolingListenerFactory implements BackendFactory {

    public static final PoolingListenerFactory beginConst = new PoolingListenerFactory();

    private PoolingListenerFactory() {
    }

    @Override
    public final ActionCallback create(HostView view) {
        PoolingListener pool = new PoolingListener(view);
        view.addOnAttachStateChangeListener(pool);
        ItemHolder value;

        value = new ItemHolder();
        // The holder lives in a view tag and is created only on first use, so repeated calls on
        // one view append to the same list.
        PoolingHolder poolingHolder = (PoolingHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (poolingHolder == null) {
            poolingHolder = new PoolingHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, poolingHolder);
        }
        poolingHolder.listeners.add(value);
        // The dispatcher keeps references to the registered listener and the appended item, so the
        // caller can reach both later through it.
        return new TaskDispatcher(17, view, pool, value);
    }

}
