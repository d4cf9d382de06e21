/*
 * Forwards every global layout pass of the observed tree to updateBannerVisibility, so that method
 * runs on each pass, not only when visibility changes.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * Layout changes around the banner's container (SafeLayoutAttacher): the banner is paused while
 * the container is hidden and resumed, or loaded if it was waiting, once it shows again.
 */
public final class SafeLayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdActivity owner;

    public SafeLayoutGlobalListener(AdActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        owner.updateBannerVisibility();
    }
}
