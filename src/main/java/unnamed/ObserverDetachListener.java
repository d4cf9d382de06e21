/*
 * Ties a lifecycle observer's registration to a view's presence in its window. Detaching removes
 * the observer from the host activity's lifecycle.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

/**
 * Removes a dialog's lifecycle observer from the activity once the dialog's window is gone, so a
 * dismissed dialog is no longer held by the activity.
 */
public final class ObserverDetachListener implements View.OnAttachStateChangeListener {
    public final FragmentActivity host;
    public final LifecycleObserver observer;

    public ObserverDetachListener(FragmentActivity host, LifecycleObserver observer) {
        this.host = host;
        this.observer = observer;
    }

    /**
     * Attaching again does not re-add the observer, since this method is empty.
     */
    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Removing an observer that is already gone does nothing, so a repeated detach is
        // harmless.
        host.getLifecycle().removeObserver(observer);
    }
}
