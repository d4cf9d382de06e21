/*
 * A Runnable that acts on an AdActivity according to its kind. Kinds 1 and 2 set a GameActivity
 * flag and then call the matching method; any other kind refreshes the banner.
 */
package unnamed;

import taiko.virtual.instrument.GameActivity;

/**
 * Work posted to the main looper for an activity: 1 starts ads, 2 tells it start-up is ready,
 * 11 refreshes the banner.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final AdActivity activity;

    public ActivityTask(AdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 1 and 2 cast to GameActivity, so they only work for activities of that class.
            case 1:
                ((GameActivity) activity).adsStarted = true;
                ((GameActivity) activity).startAds();
                return;
            case 2:
                ((GameActivity) activity).appReady = true;
                ((GameActivity) activity).onAppReady();
                return;
            default:
                activity.refreshBanner();
        }
    }
}
