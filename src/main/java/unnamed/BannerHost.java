/*
 * Banner code asks any host activity for its container and premium status through this interface.
 */
package unnamed;

import sound.recorder.widget.util.SafeFrameLayout;

/**
 * An activity that shows a banner: where it goes, and whether the user is premium (no ads).
 */
public interface BannerHost {
    SafeFrameLayout getBannerContainer();

    boolean isPremium();
}
