/*
 * Runnable that drives banner loading on an AdActivity, with kind choosing the behaviour. Kind 0
 * handles a load timeout: it clears the in-progress flag and counts a retry. It then either hands
 * off to the activity's slower refresh schedule or posts a kind-1 task after 5 seconds. Any other
 * kind calls setupBanner, but only when no load is in progress and the activity is still alive.
 * State is shared with the activity through bannerLoadInProgress, retryCount,
 * bannerRefreshRunnable and bannerHandler.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

public final class BannerLoadTask implements Runnable {
    public final int kind;
    public final AdActivity activity;
    public final FrameLayout container;

    public BannerLoadTask(AdActivity activity, FrameLayout container, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdActivity activity = this.activity;
                FrameLayout container = this.container;
                
                // Acts only while the load is still marked in progress, so a load that finished
                // before the timeout fired is left alone; the finishing and destroyed checks keep
                // it from working on a closing activity.
                if (activity.bannerLoadInProgress && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Clearing the flag here is what lets the later kind-1 retry pass its own
                    // check that no load is in progress.
                    activity.bannerLoadInProgress = false;
                    Log.e("BannerAd", "⏱️ Load timeout after 10s");
                    int retryCount = activity.retryCount;
                    int maxRetries = activity.MAX_BANNER_RETRIES;
                    // The message shows retryCount before it is incremented, so the first timeout
                    // reports retry 0 out of the maximum.
                    activity.showDebugToast(LogUtil.concatInts("Banner timeout 10s (retry ", retryCount, "/", maxRetries, ")"));
                    activity.retryCount++;
                    // Example with maxRetries 3 and retryCount starting at 0: the first two
                    // timeouts raise the count to 1 and 2 and post quick retries, and the third
                    // reaches 3 and switches to scheduleBannerRefresh.
                    if (activity.retryCount >= maxRetries) {
                        Log.e("BannerAd", "Max quick retry reached after timeout, slow retry");
                        activity.scheduleBannerRefresh();
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        BannerLoadTask retryTask = new BannerLoadTask(activity, container, 1);
                        // The pending retry is recorded on the activity before it is posted, so
                        // the activity holds a reference to it.
                        activity.bannerRefreshRunnable = retryTask;
                        Handler bannerHandler = activity.bannerHandler;
                        // With a null handler the retry is recorded on the activity but not
                        // posted.
                        if (bannerHandler != null) {
                            bannerHandler.postDelayed(retryTask, 5000L);
                        }
                    }
                }
            
            break;
            case 1:
                activity = this.activity;
                container = this.container;
                
                // Retries only when nothing is loading, so a load started in the meantime is not
                // duplicated.
                if (!activity.bannerLoadInProgress && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setupBanner(container);
                }
            
            break;
            // Any kind other than 0 or 1 behaves exactly like kind 1.
            default:
                activity = this.activity;
                container = this.container;
                
                if (!activity.bannerLoadInProgress && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setupBanner(container);
                }
        }

    }
}
