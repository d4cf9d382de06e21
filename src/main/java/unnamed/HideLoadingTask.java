/*
 * Runnable that hides a loading panel by detaching its view from the panel's window manager and
 * then clearing the panel's loadingView reference.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public final class HideLoadingTask implements Runnable {
    public final LoadingPanel panel;
    public final View view;

    public HideLoadingTask(LoadingPanel panel, View view) {
        super();
        this.panel = panel;
        this.view = view;
    }

    @Override
    public final void run() {
        LoadingPanel loadingPanel = this.panel;
        View loadingView = this.view;
        Log.i("HsdpLoadingPanel", "hideLoading");
        try {
            // A view with no parent is not attached, so removal is skipped.
            if(loadingView.getParent() != null) {
                loadingPanel.windowManager.removeView(loadingView);
            }
        }
        catch(RuntimeException e) {
            Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", ((Throwable)e));
        }

        // Runs even when removal threw, so the panel does not keep the old view.
        loadingPanel.loadingView = null;
    }
}
