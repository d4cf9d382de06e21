/*
 * A coroutine body that puts a banner AdView into a container and starts loading it. It reuses the
 * AdView it was given, or builds one with the banner unit id, sized as an anchored adaptive banner
 * for the current screen width.
 */
package tasks;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import taiko.virtual.instrument.R;

import unnamed.BaseActivity;

/**
 * Loads a banner into the container, run on the main thread: the given AdView, or a new one with the
 * app's banner unit id, replaces the container's content. Nothing happens once the activity is
 * closing.
 */
public final class BannerLoadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BaseActivity activity;
    public final FrameLayout container;
    public final AdView adView;

    public BannerLoadTask(BaseActivity activity, FrameLayout container, AdView adView, Continuation<?> completion) {
        this.activity = activity;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // When the container is null, nothing is built or loaded.
        if (activity.isFinishing() || activity.isDestroyed() || container == null) {
            return Unit.INSTANCE;
        }
        // Any failure while building or loading is logged through the activity, and the task still
        // returns normally.
        try {
            AdView banner = adView;
            if (banner == null) {
                banner = new AdView(activity);
                banner.setAdUnitId(activity.getString(R.string.banner_unit_id));
                // The adaptive size needs the width in dp: 1080 px at density 2.625 gives 411 dp
                // after truncation.
                float density = activity.getResources().getDisplayMetrics().density;
                int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
                banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
            }
            // Clearing first means the container never holds two banners.
            container.removeAllViews();
            container.addView(banner);
            banner.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            activity.logMessage(String.valueOf(e.getMessage()));
        }
        return Unit.INSTANCE;
    }
}
