/*
 * Adds AdMob banner, interstitial and rewarded ad handling, consent gating, fullscreen inset setup
 * and update-check lifecycle hooks to an activity. For banners, setupBanner creates an AdView
 * sized by getAdaptiveBannerSize, and loadBannerAd requests it with a listener and a delayed task
 * on bannerHandler. updateBannerVisibility, onPause and onResume then pause and resume the banner,
 * and cleanupBanner tears all of it down. Interstitial and rewarded ads are loaded into fields by
 * callbacks that get a weak reference, and showInterstitial and showRewardedAd call the caller's
 * callback directly whenever no ad can be shown. A rewarded request with no ad ready stores the
 * callback, shows a wait dialog and starts a timeout; finishRewardWait settles it once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import sound.recorder.widget.recording.RecordingDialogStyle;

import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.GameApp;
import taiko.virtual.instrument.R;

public class AdActivity extends BaseActivity {
    /**
     * Only checked for null before reading the static GameApp.adUnitIds, so ad unit ids resolve to
     * empty while it is unset.
     */
    public static GameApp currentGameApp;
    /**
     * Tag passed to LogUtil when pausing the banner fails in onPause.
     */
    public final String gdprTag = "GDPR_App";
    /**
     * How long GdprConsentSetup's early AdMob initialization waits first (initializeAdMob), when
     * ads are already allowed before the consent update.
     */
    public long adsInitDelay = 1500L;

    /**
     * While null, canShowAds returns false, which blocks interstitial and rewarded loads and
     * banner refreshes.
     */
    public ConsentInformation consentInformation;
    /**
     * Held weakly so the activity does not keep the container view alive; readers return early
     * once it has been cleared.
     */
    public WeakReference<FrameLayout> bannerContainerRef;
    /**
     * Created lazily by setupBanner and reused across loads until cleanupBanner destroys it and
     * sets it to null.
     */
    public AdView bannerAdView;

    /**
     * While true, refreshBanner does nothing; cleanupBanner resets it.
     */
    public boolean isBannerLoadPending;
    /**
     * Set when a refresh is wanted but the container is hidden; updateBannerVisibility and
     * onResume consume it by calling refreshBanner.
     */
    public boolean bannerShowPending;
    /**
     * Records whether pause() was applied, so updateBannerVisibility calls pause and resume
     * alternately and never twice in a row.
     */
    public boolean bannerPaused;

    /**
     * cleanupBanner removes this from the container's ViewTreeObserver, if it is still alive,
     * before clearing it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener bannerViewLayoutChangeListener;

    /**
     * Set when a request starts and reset on a request exception or in cleanupBanner; while true,
     * setupBanner and refreshBanner return early.
     */
    public volatile boolean bannerLoadInProgress;
    /**
     * Created lazily on the main looper by setupBanner; onDestroy clears all of its messages and
     * then sets it to null.
     */
    public Handler bannerHandler;
    public Runnable bannerRefreshRunnable;
    public BannerLoadTask bannerLoadTask;

    /**
     * setupBanner refuses to run once this reaches MAX_BANNER_RETRIES (2); refreshBanner resets it
     * to 0 before retrying.
     */
    public int retryCount;
    public final int MAX_BANNER_RETRIES = 2;

    /**
     * Delay before RewardTimeoutTask runs on mainHandler once showRewardedAd starts waiting for an
     * ad.
     */
    public final long REWARDED_TIMEOUT_MS = 8000L;
    /**
     * Minimum gap between shown interstitials: after one shown at t=0, a call at t=60,000 ms skips
     * the ad and only runs the callback.
     */
    public final long INTERSTITIAL_COOLDOWN_MS = 90_000L;
    public final long REWARDED_DELAY_MS = 1500L;
    /**
     * 3,300,000 ms; a loaded rewarded or interstitial ad older than this is dropped before it is
     * shown.
     */
    public final long REWARDED_EXPIRY_MS = 55 * 60 * 1000L;
    /**
     * showInterstitial starts a new load only when at least this long has passed since
     * lastInterstitialAttemptAt.
     */
    public final long INTERSTITIAL_MIN_INTERVAL_MS = 30_000L;
    public final int MAX_INTERSTITIAL_RETRIES = 2;
    /**
     * Delay used by scheduleBannerRefresh before its ActivityTask runs.
     */
    public final long BANNER_REFRESH_INTERVAL_MS = 60_000L;

    /**
     * Registered in the constructor for a permission request; its callback ignores the result.
     */
    public final ActivityResultLauncher<String> activityResultLauncher;

    public static final Companion Companion = new Companion(null);

    /**
     * Returns false until consentInformation exists and reports that ads may be requested.
     */
    public final boolean canShowAds() {
        ConsentInformation consentInformation = this.consentInformation;
        return consentInformation != null && consentInformation.canRequestAds();
    }

    /**
     * Releases every banner resource and resets all banner flags, so a later setupBanner starts
     * fresh. Queued callbacks are removed before the view is destroyed, so none of them runs
     * against a destroyed AdView, and running animations are cancelled before destroy. Exceptions
     * are logged and swallowed, so onDestroy continues past a failure here.
     */
    public final void cleanupBanner() {
        try {

            if (bannerViewLayoutChangeListener != null && bannerContainerRef != null) {
                FrameLayout container = bannerContainerRef.get();
                if (container != null) {
                    ViewTreeObserver observer = container.getViewTreeObserver();
                    if (observer != null && observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(bannerViewLayoutChangeListener);
                    }
                }
            }
            bannerViewLayoutChangeListener = null;
            bannerPaused = false;

            if (bannerHandler != null && bannerRefreshRunnable != null) {
                bannerHandler.removeCallbacks(bannerRefreshRunnable);
            }
            if (bannerHandler != null && bannerLoadTask != null) {
                bannerHandler.removeCallbacks(bannerLoadTask);
            }

            if (bannerAdView != null) {
                ViewPropertyAnimator animate = bannerAdView.animate();
                if (animate != null) {
                    animate.cancel();
                }
            }

            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
            bannerAdView = null;
            bannerRefreshRunnable = null;
            bannerLoadTask = null;
            bannerLoadInProgress = false;
            isBannerLoadPending = false;
            bannerShowPending = false;
            bannerContainerRef = null;
        } catch (Exception e) {
            LogUtil.logError("Cleanup error: ", e.getMessage(), "BannerAd");
        }
    }

    /**
     * Returns without loading when the activity is ending, the container is null, a load is in
     * progress or two retries are used up. Otherwise it ensures the handler and AdView exist and
     * hands off to loadBannerAd; if creating the AdView throws, it logs and loads nothing.
     */
    public final void setupBanner(FrameLayout bannerContainer) {
        if (isFinishing() || isDestroyed() || bannerContainer == null) {
            return;
        }
        if (bannerLoadInProgress || retryCount >= MAX_BANNER_RETRIES) {
            return;
        }
        if (bannerHandler == null) {
            bannerHandler = new Handler(Looper.getMainLooper());
        }
        if (bannerAdView == null) {
            try {
                AdView adView = new AdView(this);
                // Missing ids become an empty unit id instead of null.
                AdUnitIds ids = (currentGameApp != null) ? GameApp.adUnitIds : null;
                String adUnitId = ids != null ? ids.bannerUnitId : null;
                adView.setAdUnitId(adUnitId == null ? "" : adUnitId);
                // Keeps the ad's child views from taking focus.
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                adView.setAdSize(getAdaptiveBannerSize());
                bannerAdView = adView;
            } catch (Exception e) {
                LogUtil.logError("AdView creation error: ", e.getMessage(), "BannerAd");
                return;
            }
        }
        loadBannerAd(bannerContainer);
    }

    /**
     * Runs the same guards and AdView creation as setupBanner, then loads into the given
     * container.
     */
    public final void setupBannerFallback(FrameLayout bannerContainer) {
        if (isFinishing() || isDestroyed() || bannerContainer == null) {
            return;
        }
        if (bannerLoadInProgress || retryCount >= MAX_BANNER_RETRIES) {
            return;
        }
        if (bannerHandler == null) {
            bannerHandler = new Handler(Looper.getMainLooper());
        }
        if (bannerAdView == null) {
            try {
                AdView adView = new AdView(this);
                AdUnitIds ids = (currentGameApp != null) ? GameApp.adUnitIds : null;
                String adUnitId = ids != null ? ids.bannerUnitId : null;
                adView.setAdUnitId(adUnitId == null ? "" : adUnitId);
                adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                adView.setAdSize(getAdaptiveBannerSize());
                bannerAdView = adView;
            } catch (Exception e) {
                LogUtil.logError("AdView creation error: ", e.getMessage(), "BannerAd");
                return;
            }
        }
        loadBannerAd(bannerContainer);
    }

    /**
     * Settles a pending rewarded wait exactly once: the callback field is cleared first, so a
     * second caller, such as both the timeout and onStop, finds null and returns. The pending
     * timeout and the wait dialog are cleared next. The reward callback runs only if the reward
     * was granted, the activity is alive and the network is validated; otherwise only a result is
     * logged.
     */
    public final void finishRewardWait(String actionDetail, boolean granted) {
        Function0<Unit> cb = pendingRewardCallback;
        if (cb == null) return;
        pendingRewardCallback = null;

        if (rewardTimeoutRunnable != null) {
            mainHandler.removeCallbacks(rewardTimeoutRunnable);
        }
        rewardTimeoutRunnable = null;

        try { if (waitDialog != null) waitDialog.dismiss(); } catch (Exception ignored) {}
        waitDialog = null;

        // When granted but offline, the no-internet toast is shown and the callback is dropped
        // without running.
        if (granted && !isFinishing() && !isDestroyed()) {
            boolean hasInternet = isNetworkAvailable(this);
            if (hasInternet) {
                AnalyticsEvents.logRewardAdResult(this, actionDetail);
                String message = getString(R.string.reward_get);
                showToast(message);
                cb.invoke();
            } else {
                AnalyticsEvents.logRewardAdResult(this, "no_internet");
                String message = getString(R.string.no_internet_connection);
                showToast(message);
            }
        } else {
            // A granted result that arrives while the activity is finishing is logged as
            // "left_app"; a denied one is logged with the caller's detail.
            String evt = granted ? "left_app" : actionDetail;
            AnalyticsEvents.logRewardAdResult(this, evt);
        }
    }

    /**
     * Computes the available width in dp for an anchored adaptive banner. From API 30 it subtracts
     * navigation bar and cutout insets from the window bounds; older versions use the full display
     * width. Example: a window 1080 px wide with 0 px insets at density 2.75 gives (int) 392.7 =
     * 392 dp.
     */
    public final AdSize getAdaptiveBannerSize() {
        int adWidthPixels;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout()
            );
            int insetsWidth = insets.left + insets.right;
            adWidthPixels = windowMetrics.getBounds().width() - insetsWidth;
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            adWidthPixels = displayMetrics.widthPixels;
        }
        float density = this.getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Starts one banner request for the container. The in-progress flag is set first, so
     * setupBanner and refreshBanner calls during the load return early. Any queued refresh or load
     * task is removed, so at most one BannerLoadTask stays posted; a new one is posted 10,000 ms
     * later. A fresh BannerAdListener is attached for this container before loadAd.
     */
    public final void loadBannerAd(FrameLayout container) {
        if (isFinishing() || isDestroyed()) return;

        bannerLoadInProgress = true;
        if (bannerHandler != null && bannerRefreshRunnable != null) {
            bannerHandler.removeCallbacks(bannerRefreshRunnable);
        }
        if (bannerHandler != null && bannerLoadTask != null) {
            bannerHandler.removeCallbacks(bannerLoadTask);
        }

        bannerLoadTask = new BannerLoadTask(this, container, 0);

        if (bannerHandler != null) {
            bannerHandler.postDelayed(bannerLoadTask, 10_000L);
        }

        if (bannerAdView != null) {
            bannerAdView.setAdListener(new BannerAdListener(this, container));
        }

        try {
            if (bannerAdView != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
            }
        } catch (Exception e) {
            LogUtil.logError("Load ad error: ", e.getMessage(), "BannerAd");
            // A failed request clears the flag here, so a later setupBanner can try again.
            bannerLoadInProgress = false;
        }
    }

    /**
     * Returns true only when the active network has both INTERNET and VALIDATED capabilities. A
     * network that reports INTERNET but has not been validated, or having no active network at
     * all, gives false.
     */
    public static boolean isNetworkAvailable(AdActivity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities netCaps = cm.getNetworkCapabilities(network);
            return netCaps != null
                    && netCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && netCaps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        return false;
    }

    /**
     * Requests an interstitial only when forced is false, consent allows ads, none is loaded or
     * loading, the activity is at least STARTED and not ending, and a non-empty unit id exists.
     * interstitialLoading is set before the call and cleared only if the call throws, so
     * overlapping loads are skipped.
     */
    public final void loadInterstitial(boolean forced) {
        if (forced || !canShowAds() || interstitialAd != null || interstitialLoading || isFinishing() || isDestroyed() ||
                !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        AdUnitIds ids = (currentGameApp != null) ? GameApp.adUnitIds : null;
        String adUnitId = ids != null ? ids.interstitialUnitId : null;
        if (adUnitId == null) adUnitId = "";
        if (adUnitId.length() == 0) return;
        interstitialLoading = true;
        try {
            // The load callback gets only a weak reference, so a pending load does not hold the
            // activity.
            WeakReference<AdActivity> activityReference = new WeakReference<>(this);
            AdRequest adRequestBuilder = new AdRequest.Builder().build();
            InterstitialAd.load(
                getApplicationContext(),
                adUnitId,
                adRequestBuilder,
                new InterstitialLoadCallback(activityReference, forced)
            );
        } catch (Throwable error) {
            LogUtil.logError("WebView error on loadInterstitial: ", error.getMessage(), "AdMobFix");
            interstitialLoading = false;
        }
    }

    /**
     * Same gating as loadInterstitial but without the lifecycle-state check: forced, missing
     * consent, an existing ad or a load in progress stop it first, then an empty unit id or an
     * ending activity. rewardedLoading is set before RewardedAd.load and cleared if the call
     * throws.
     */
    public final void loadRewarded(boolean forced) {
        if (forced || !canShowAds() || rewardedAd != null || rewardedLoading) {
            return;
        }
        AdUnitIds ids = (currentGameApp != null) ? GameApp.adUnitIds : null;
        String adUnitId = ids != null ? ids.rewardedUnitId : null;
        if (adUnitId == null) adUnitId = "";
        if (adUnitId.length() == 0 || isFinishing() || isDestroyed()) return;
        AdRequest req = new AdRequest.Builder().build();
        rewardedLoading = true;
        try {
            WeakReference<AdActivity> activityReference = new WeakReference<>(this);
            RewardedAd.load(
                getApplicationContext(),
                adUnitId,
                req,
                new RewardedAdLoadListener(activityReference, forced)
            );
        } catch (Throwable error) {
            LogUtil.logError("WebView error on loadRewardedAd: ", error.getMessage(), "AdMobFix");
            rewardedLoading = false;
        }
    }

    /**
     * The same BooleanRef is passed to both the full-screen callback and the reward handler, so
     * the two can share whether the reward was earned.
     */
    public final void showRewarded(RewardedAd ad, boolean forced, Function0<Unit> cb) {
        if (isFinishing() || isDestroyed()) return;

        Ref.BooleanRef excess = new Ref.BooleanRef();

        ad.setFullScreenContentCallback(new RewardedFullScreenCallback(ad, this, excess, cb, forced));

        ad.show(this, new MultiCallbackHandler(excess, 0));
    }

    /**
     * Reloads the banner into the stored container only when no load is pending or running, the
     * activity is alive, ads are allowed and the container is attached. A hidden container marks
     * the refresh as pending instead of loading. retryCount is reset, so setupBanner is not
     * blocked by earlier failures.
     */
    public final void refreshBanner() {
        if (isBannerLoadPending || bannerLoadInProgress || isFinishing() || isDestroyed() || !canShowAds()) return;
        FrameLayout container = bannerContainerRef != null ? bannerContainerRef.get() : null;
        if (container == null || !container.isAttachedToWindow()) return;
        if (!container.isShown()) {
            bannerShowPending = true;
            return;
        }
        retryCount = 0;
        setupBanner(container);
    }

    /**
     * Replaces any queued refresh with a new ActivityTask 60,000 ms out, so only one refresh is
     * queued at a time; without a handler nothing is scheduled.
     */
    public final void scheduleBannerRefresh() {
        if (isFinishing() || isDestroyed()) return;
        if (bannerHandler == null) return;
        if (bannerRefreshRunnable != null) {
            bannerHandler.removeCallbacks(bannerRefreshRunnable);
        }
        ActivityTask refresh = new ActivityTask(this, 11);
        bannerHandler.postDelayed(refresh, BANNER_REFRESH_INTERVAL_MS);
        bannerRefreshRunnable = refresh;
    }

    /**
     * Shows the toast only in debuggable builds and while the activity is alive.
     */
    public final void showDebugToast(String message) {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            if (!isFinishing() && !isDestroyed()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs only in debuggable builds, with " - " appended to the message.
     */
    public final void logDebug(String message) {
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Log.d("response", message.concat(" - "));
        }
    }

    /**
     * Appends a period to the message before showing it.
     */
    public final void showToast(String message) {
        // Appends a period, so callers pass messages without one.
        Toast.makeText(this, message.concat("."), Toast.LENGTH_SHORT).show();
    }

    /**
     * The code argument is not used; the details are shown through StyledToast with a period
     * appended, and any failure is only logged.
     */
    public final void showErrorDialog(int code, String details) {
        try {
            StyledToast.Companion errorDialogUtil = StyledToast.Companion;
            StyledToast.Companion.makeTextDefault(errorDialogUtil, this, details.concat("."), 3, 976).show();
        } catch (Exception e) {
            logDebug(String.valueOf(e.getMessage()));
        }
    }

    /**
     * From API 30 it hides the status and navigation bars and lets a swipe reveal them briefly.
     * Earlier versions only set layout flags so content draws behind the bars; those flags do not
     * hide them. On either path an insets listener is installed on rootView when one is given, and
     * exceptions are logged rather than thrown.
     */
    public final void enableFullscreen(View rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                WindowInsetsController controller = getWindow().getInsetsController();
                if (controller != null) {
                    controller.hide(
                            WindowInsets.Type.statusBars() |
                                    WindowInsets.Type.navigationBars()
                    );
                    controller.setSystemBarsBehavior(
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    );
                }
                if (rootView != null) {
                    ViewCompat.setOnApplyWindowInsetsListener(rootView, new IndexedCallback(26));
                }
            } catch (Exception e) {
                LogUtil.logError("Error handling insets: ", e.getMessage(), "FullscreenSetup");
            }
        } else {
            try {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                if (rootView != null) {
                    rootView.setOnApplyWindowInsetsListener(new LegacyInsetsListener());
                }
            } catch (Exception e) {
                LogUtil.logError("Error handling insets for API < 30: ", e.getMessage(), "FullscreenSetup");
            }
        }
    }

    /**
     * Decides in order: forced, an expired ad, no ad, cooldown and not RESUMED each run adCallback
     * at once. Only when an ad is shown is the callback passed to InterstitialFullScreenCallback
     * instead. Example: the ad was loaded 10 minutes ago and the last one was shown 2 minutes ago,
     * so 120,000 ms is under the 90,000 ms cooldown check? No, it is over it, and if RESUMED the
     * ad is shown.
     */
    public final void showInterstitial(boolean forced, Function0<Unit> adCallback) {
        if (forced) {
            adCallback.invoke();
            return;
        }
        long currentTime = System.currentTimeMillis();
        InterstitialAd ad = interstitialAd;
        // The old ad's callback is detached before it is dropped, so it can no longer report back.
        if (ad != null && currentTime - interstitialLoadedAt > REWARDED_EXPIRY_MS) {
            ad.setFullScreenContentCallback(null);
            interstitialAd = null;
            ad = null;
        }
        if (ad == null) {
            // With no ad, a new load is attempted only if 30,000 ms have passed since
            // lastInterstitialAttemptAt; the callback runs either way.
            if (currentTime - lastInterstitialAttemptAt >= INTERSTITIAL_MIN_INTERVAL_MS) {
                loadInterstitial(forced);
            }
            adCallback.invoke();
            return;
        }
        if (currentTime - lastInterstitialShownAt < INTERSTITIAL_COOLDOWN_MS) {
            adCallback.invoke();
            return;
        }
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            adCallback.invoke();
            return;
        }
        // The field is cleared before show, so a second call cannot show the same ad; the time is
        // recorded for the cooldown check.
        interstitialAd = null;
        lastInterstitialShownAt = currentTime;
        ad.setFullScreenContentCallback(new InterstitialFullScreenCallback(ad, this, forced, adCallback));
        ad.show(this);
    }

    /**
     * Runs cb at once when forced. When offline it logs, toasts and returns without cb. An ad
     * older than 55 minutes is dropped, and a loaded ad is shown directly. Otherwise the first
     * waiting call stores cb, shows a wait dialog, arms an 8,000 ms timeout and starts a load. A
     * second call while a wait is pending does nothing.
     */
    public final void showRewardedAd(boolean forced, Function0<Unit> cb) {
        if (forced) {
            cb.invoke();
            return;
        }
        // The request event is logged only when no wait is already pending, so repeated taps
        // during a wait are not counted twice.
        if (pendingRewardCallback == null) {
            try {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("reward_ad_requested", null);
            } catch (Exception e) {
                Log.w("KestrelAnalytics", "Gagal mencatat reward_ad_requested: " + e.getMessage());
            }
        }
        if (!isNetworkAvailable(this)) {
            AnalyticsEvents.logRewardAdResult(this, "no_internet");
            String message = getString(R.string.no_internet_connection);
            showToast(message);
            return;
        }
        if (rewardedAd != null && (System.currentTimeMillis() - rewardedLoadedAt) > REWARDED_EXPIRY_MS) {
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(null);
            }
            rewardedAd = null;
        }
        RewardedAd ad = rewardedAd;
        if (ad != null) {
            showRewarded(ad, forced, cb);
        } else {
            if (pendingRewardCallback == null) {
                pendingRewardCallback = cb;
                pendingRewardForced = forced;

                // The wait dialog is built only while the activity is alive; the timeout and the
                // load below still run without it.
                if (!isFinishing() && !isDestroyed()) {
                    RecordingDialogStyle style = RecordingDialogStyle.getDefault();
                    Context ctx = this;
                    ColorPalette palette = new ColorPalette(ctx, style);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    AlertDialog dialog = builder.create();

                    LinearLayout root = DialogViews.createDialogLayout(ctx, palette);

                    LinearLayout row = new LinearLayout(ctx);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setGravity(Gravity.CENTER_VERTICAL);

                    ProgressBar spinner = new ProgressBar(ctx);
                    spinner.setIndeterminate(true);
                    spinner.setIndeterminateTintList(
                            ColorStateList.valueOf(palette.accentColor)
                    );
                    int spinnerSize = ctx.getResources().getDimensionPixelSize(R.dimen._28sdp);
                    row.addView(spinner, new LinearLayout.LayoutParams(spinnerSize, spinnerSize));

                    String txt = getString(R.string.ads_prepared_please_wait);
                    TextView label = DialogViews.createBodyText(ctx, palette, txt);
                    label.setPadding(ctx.getResources().getDimensionPixelSize(R.dimen._12sdp), 0, 0, 0);
                    row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

                    root.addView(row);

                    String cancelText = getString(R.string.cancel);
                    View cancelBtn = DialogViews.createLabelButton(ctx, palette, cancelText, palette.secondaryTextColor);
                    // These casts require the runtime activity to be a GameActivity; any other
                    // subclass would throw ClassCastException here.
                    cancelBtn.setOnClickListener(new CancelClickListener((GameActivity) this, 0));
                    View wrappedBtn = DialogViews.createButtonRow(ctx, cancelBtn);
                    root.addView(wrappedBtn, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ));

                    dialog.setView(root);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(new DialogCancelListener((GameActivity) this, 0));

                    // waitDialog is assigned only after show succeeds, so finishRewardWait never
                    // dismisses a dialog that failed to appear.
                    try {
                        dialog.show();
                        DialogViews.applyDialogLayout(dialog, ctx, 0.85, 0.45);
                        waitDialog = dialog;
                    } catch (Exception e) {
                        LogUtil.logError("Gagal menampilkan dialog tunggu iklan: ", e.getMessage(), "ADS");
                    }
                }


                // If no ad settles the wait within 8,000 ms, RewardTimeoutTask runs on
                // mainHandler; finishRewardWait removes it when the wait ends first.
                rewardTimeoutRunnable = new RewardTimeoutTask((GameActivity) this, 0);
                mainHandler.postDelayed(rewardTimeoutRunnable, REWARDED_TIMEOUT_MS);
                if (pendingCleanupTask != null) {
                    cleanupHandler.removeCallbacks(pendingCleanupTask);
                }
                pendingCleanupTask = null;
                // Any queued retry is removed and the retry count reset, so this wait starts its
                // own load sequence.
                rewardedRetryCount = 0;
                loadRewarded(forced);
                // When loadRewarded did not start, for example because canShowAds is false or the
                // unit id is empty, rewardedLoading stays false and no ad exists. The wait is then
                // granted at once, so cb runs if online instead of waiting for the timeout.
                if (!rewardedLoading && rewardedAd == null) {
                    finishRewardWait("not_started_granted", true);
                }
            }
        }
    }

    /**
     * Visible means the container is shown and the activity is RESUMED. Pause or resume is applied
     * only on a change of that state, and a deferred refresh runs once the container becomes
     * visible.
     */
    public final void updateBannerVisibility() {
        if (isFinishing() || isDestroyed() || bannerContainerRef == null) return;
        FrameLayout view = bannerContainerRef.get();
        if (view == null) return;
        boolean visible = view.isShown() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        try {
            if (bannerAdView != null) {
                if (!visible && !bannerPaused) {
                    bannerAdView.pause();
                    bannerPaused = true;
                } else if (visible && bannerPaused) {
                    bannerAdView.resume();
                    bannerPaused = false;
                }
            }
            if (visible && bannerShowPending) {
                bannerShowPending = false;
                refreshBanner();
            }
        } catch (Exception e) {
            LogUtil.logError("Pause/resume banner error: ", e.getMessage(), "BannerAd");
        }
    }

    /**
     * updateHelper must be set here: onStart, onResume and onDestroy throw if it is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.updateHelper = new UpdateHelper(this, 0);
    }

    /**
     * Stops update work first, then banner resources and handlers, then ad state. The pending
     * reward is settled as not granted so its callback never runs after destruction. Callbacks are
     * detached from the held rewarded ad before it is dropped. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        UpdateHelper helper = this.updateHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateHelper");
            throw null;
        }
        try {
            Job job = helper.startJob;
            if (job != null) {
                job.cancel(null);
            }
            if (helper.dialog != null) {
                helper.dialog.dismiss();
            }
            helper.dialog = null;
            helper.unregister();
            helper.release();
        } catch (Exception e) {
            Log.e("Update", "Cleanup error", e);
        }
        // cleanupBanner removes only its own callbacks; clearing all messages next also drops
        // anything else still queued on bannerHandler.
        cleanupBanner();
        if (bannerHandler != null) {
            bannerHandler.removeCallbacksAndMessages(null);
        }
        bannerHandler = null;
        interstitialAd = null;
        finishRewardWait("left_app", false);
        if (pendingCleanupTask != null) {
            cleanupHandler.removeCallbacks(pendingCleanupTask);
        }
        pendingCleanupTask = null;
        rewardedRetryCount = 0;
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null);
        }
        this.rewardedAd = null;
        Job job2 = this.pendingUpdateJob;
        if (job2 != null) {
            job2.cancel(null);
        }
        super.onDestroy();
    }

    /**
     * bannerPaused is set so updateBannerVisibility resumes the banner once the activity is
     * visible again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
            if (bannerAdView != null) {
                bannerPaused = true;
            }
        } catch (Exception e) {
            LogUtil.logError("Error pausing adView: ", e.getMessage(), gdprTag);
        }
    }

    /**
     * Records the open time in preferences and resumes a pending update if one is marked. The
     * first resume only stamps lastCheckAt; later resumes launch a check when the helper is not
     * started and at least 30,000 ms have passed. Example: stamped at 0 and resumed at 45,000 ms,
     * a check runs and the stamp becomes 45,000. Banner visibility and any deferred refresh are
     * handled last.
     */
    @Override
    public void onResume() {
        super.onResume();
        getApplicationContext().getSharedPreferences("kestrel_notification_throttle", Context.MODE_PRIVATE).edit()
                .putLong("last_open_at", System.currentTimeMillis()).apply();
        UpdateHelper helper = this.updateHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("updateHelper");
            throw null;
        }
        if (helper.resumePending) {
            helper.resumePendingUpdate();
        }
        long now = System.currentTimeMillis();
        boolean shouldCheck = false;
        Object obj = helper.lock;
        // The check and the stamp update share helper.lock, so two resumes cannot both launch a
        // check for the same interval.
        synchronized (obj) {
            if (helper.lastCheckAt == 0) {
                helper.lastCheckAt = now;
            } else if (!helper.started && now - helper.lastCheckAt >= 30_000L) {
                helper.lastCheckAt = now;
                shouldCheck = true;
            }
        }
        if (shouldCheck) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(helper.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckTask(helper));
        }
        updateBannerVisibility();
        if (bannerShowPending) {
            bannerShowPending = false;
            refreshBanner();
        }
    }

    /**
     * Runs at most once per activity instance through hasStarted. helper.started is flipped under
     * the lock, so the start job is launched only once, and its Job is kept so onDestroy can
     * cancel it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!hasStarted) {
            UpdateHelper helper = this.updateHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateHelper");
                throw null;
            }
            boolean shouldStart = false;
            Object obj = helper.lock;
            synchronized (obj) {
                if (!helper.started) {
                    helper.started = true;
                    shouldStart = true;
                }
            }
            if (shouldStart) {
                helper.startJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(helper.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateStartTask(helper));
            }
            hasStarted = true;
        }
    }

    /**
     * Clears all cleanupHandler work and settles any pending reward as not granted, so the wait
     * dialog and timeout do not outlive the visible activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        Job job = this.pendingUpdateJob;
        if (job != null) {
            job.cancel(null);
        }
        cleanupHandler.removeCallbacksAndMessages(null);
        finishRewardWait("left_app", false);
        if (pendingCleanupTask != null) {
            cleanupHandler.removeCallbacks(pendingCleanupTask);
        }
        pendingCleanupTask = null;
        rewardedRetryCount = 0;
    }

    /**
     * Held until shown or expired; showInterstitial clears it before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Held until shown, expired or onDestroy; its content callback is detached before it is
     * dropped.
     */
    public RewardedAd rewardedAd;
    public boolean interstitialLoading;
    public boolean rewardedLoading;

    /**
     * Load timestamps compared against REWARDED_EXPIRY_MS to drop stale ads.
     */
    public long rewardedLoadedAt;
    public long interstitialLoadedAt;
    /**
     * Set when an interstitial is shown and checked against INTERSTITIAL_COOLDOWN_MS.
     */
    public long lastInterstitialShownAt;
    public long lastInterstitialAttemptAt;
    /**
     * Non-null means a rewarded wait is in progress; finishRewardWait is the only method here that
     * clears it.
     */
    public Function0<Unit> pendingRewardCallback;
    /**
     * Posted on mainHandler by showRewardedAd and removed by finishRewardWait.
     */
    public RewardTimeoutTask rewardTimeoutRunnable;
    /**
     * Removed from cleanupHandler whenever a wait starts or the activity stops or is destroyed.
     */
    public RewardRetryTask pendingCleanupTask;
    public boolean pendingRewardForced;
    public int rewardedRetryCount;
    /**
     * Guards onStart so the update start logic runs once per instance.
     */
    public boolean hasStarted;
    /**
     * Both handlers post to the main looper; onStop clears all of cleanupHandler's work but leaves
     * mainHandler alone.
     */
    public final Handler mainHandler;
    public final Handler cleanupHandler;
    public Job pendingUpdateJob;
    public int pendingCount;

    public UpdateHelper updateHelper;
    public AlertDialog waitDialog;

    /**
     * registerForActivityResult is called during construction, before the activity is created,
     * which is when registration must happen.
     */
    public AdActivity() {
        ActivityResultCallback<Boolean> scopeCallback = granted -> { };
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        activityResultLauncher = registerForActivityResult(contract, scopeCallback);
        mainHandler = new Handler(Looper.getMainLooper());
        cleanupHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sets the view's right margin to the right system-bar inset. The view's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    public static final void applySystemBarMargins(View $this$applySystemBarMarginsRight, WindowInsetsCompat insets) {
        int mask = WindowInsets.Type.systemBars();
        androidx.core.graphics.Insets ins = insets.getInsets(mask);
        ViewGroup.LayoutParams params = $this$applySystemBarMarginsRight.getLayoutParams();
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
        mp.rightMargin = ins.right;
        $this$applySystemBarMarginsRight.setLayoutParams(mp);
    }

    /**
     * Holds no members beyond its constructors.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
