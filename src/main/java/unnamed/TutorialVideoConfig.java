package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * How the panel records a tutorial video of a replay (TaskRunner kind 9), set from the host's
 * VideoExportOptions: the view filmed (weakly held), whether the whole window is filmed instead,
 * and the options themselves.
 */
public final class TutorialVideoConfig {
    public final WeakReference<View> anchorRef;
    public final boolean captureRootView;
    public final VideoExportOptions exportSettings;

    public TutorialVideoConfig(View anchor, boolean captureRootView, VideoExportOptions exportSettings) {
        this.anchorRef = new WeakReference<>(anchor);
        this.captureRootView = captureRootView;
        this.exportSettings = exportSettings;
    }
}
