/*
 * Ends one banner load and decides what happens next. Both callbacks start with endLoad, which
 * stops everything when the activity is finishing or destroyed. Otherwise endLoad clears the load
 * state kept on AdActivity and records this container. Every listener from every load reads and
 * writes the same AdActivity fields (retryCount, bannerAdView, bannerHandler, the task fields), so
 * the latest callback always sees what earlier loads left behind.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;

/**
 * Result of one banner load into one container (AdActivity.loadBannerAd sets a new one on each
 * load). Either way the load ends: the in-progress flag is cleared, the 10 s timeout task is
 * dropped and the container is remembered for refreshBanner. A loaded ad is put into the
 * container and refreshed 60 s later; a failure is retried like a timeout (BannerLoadTask kind 0):
 * after 5 s while quick retries remain, then by the 60 s refresh.
 */
public final class BannerAdListener extends AdListener {
    public final AdActivity activity;
    public final FrameLayout container;

    public BannerAdListener(AdActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Returns false once the activity is finishing or destroyed, so neither callback touches
     * views, counters or the handler on an activity that is going away.
     */
    private boolean endLoad() {
        AdActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        activity.bannerLoadInProgress = false;
        Handler bannerHandler = activity.bannerHandler;
        // A missing handler or no pending task means there is nothing queued to cancel; the task
        // field is cleared in every case.
        if (bannerHandler != null && activity.bannerLoadTask != null) {
            bannerHandler.removeCallbacks(activity.bannerLoadTask);
        }
        activity.bannerLoadTask = null;
        // Held weakly, so remembering the container never keeps its view hierarchy alive after the
        // activity is gone.
        activity.bannerContainerRef = new WeakReference<>(container);
        return true;
    }

    @Override
    public void onAdLoaded() {
        if (!endLoad()) return;
        AdActivity activity = this.activity;
        // A success resets the count of consecutive failures, so the next failure starts a fresh
        // run of quick retries.
        activity.retryCount = 0;
        AdView adView = activity.bannerAdView;
        // The single AdView is shared by all containers, so it is moved only when it is not
        // already in this one. It must first leave its old parent, because Android throws
        // IllegalStateException when a view that still has a parent is added to another ViewGroup.
        // removeAllViews then clears anything else the container held.
        if (adView != null && adView.getParent() != container) {
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
        }
        Log.d("BannerAd", "Banner loaded");
        activity.updateBannerVisibility();
        activity.scheduleBannerRefresh();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (!endLoad()) return;
        AdActivity activity = this.activity;
        Log.e("BannerAd", "Banner failed to load: " + error.getMessage());
        // retryCount counts consecutive failures and is reset only by a successful load. Once it
        // reaches MAX_BANNER_RETRIES, quick retries stop and every later failure goes straight to
        // the periodic refresh until a load succeeds.
        activity.retryCount++;
        if (activity.retryCount >= activity.MAX_BANNER_RETRIES) {
            activity.scheduleBannerRefresh();
        } else {
            BannerLoadTask retryTask = new BannerLoadTask(activity, container, 1);
            // The retry task is kept in bannerRefreshRunnable. When there is no handler, the task
            // is stored but never posted.
            activity.bannerRefreshRunnable = retryTask;
            Handler bannerHandler = activity.bannerHandler;
            if (bannerHandler != null) {
                bannerHandler.postDelayed(retryTask, 5000L);
            }
        }
    }
}
