/*
 * Abstract contract for handlers bound to a view, notified on attach with a ViewRole and on start
 * and stop.
 */
package unnamed;

public abstract class ViewEventHandler {

    public abstract void bind(android.view.View v);

    public abstract void onAttach(android.view.View v, ViewRole role);

    public abstract void onStart();

    public abstract void onStop();

}
