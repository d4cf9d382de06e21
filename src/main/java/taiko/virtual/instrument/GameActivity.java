/*
 * Hosts the instrument screens and owns the shared InstrumentViewModel, which viewModelLazy builds
 * from this activity's store, default factory and default creation extras. onCreate shows the
 * layout full screen with the screen kept on, records the activity in GameApp.activities, and
 * starts ads at once if ad setup has already happened. It then asks for the notification
 * permission where needed. The remaining one-time setup stores the activity in ActivityHolder,
 * creates the billing controller, waits for AppStartup or posts a task when start-up is already
 * done, and runs consent. Ads go through startAds, loadBannerAd and refresh, and each of them
 * checks premium first.
 */
package taiko.virtual.instrument;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import sound.recorder.widget.util.SafeFrameLayout;

import unnamed.ActivityHolder;
import unnamed.ActivityTask;
import unnamed.AdActivity;
import unnamed.AppStartup;
import unnamed.BannerHost;
import unnamed.BillingController;
import unnamed.DispatchFunction;
import unnamed.GdprConsentSetup;
import unnamed.InstrumentViewModel;
import unnamed.GameActivityBinding;

public final class GameActivity extends AdActivity implements BannerHost {

    public GameActivityBinding binding;

    /**
     * The view model is created on the first getValue; because the extras producer is null, it
     * gets the activity's default extras.
     */
    public final ViewModelLazy viewModelLazy;

    /** The remove-ads purchase; a bought one (restored at start) is stored as premium. */
    public BillingController billing;

    public GameActivity() {
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(InstrumentViewModel.class), viewModelStoreProvider, new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    }

    @Override
    public final SafeFrameLayout getBannerContainer() {
        // Null before onCreate and after onDestroy, so setupBanner can receive null.
        GameActivityBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding.adContainer;
        }
        return null;
    }

    @Override
    public final boolean isPremium() {
        // The first call creates the view model if nothing else has yet.
        return ((InstrumentViewModel) this.viewModelLazy.getValue()).isPremium();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        GameActivityBinding inflatedBinding = GameActivityBinding.inflate(getLayoutInflater());
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.root);
        // Keep the screen on while playing
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        GameActivityBinding currentBinding = this.binding;
        enableFullscreen(currentBinding.root);
        // addIfAbsent keeps a single entry for this instance; onDestroy removes it.
        GameApp.activities.addIfAbsent(this);
        if (GameApp.adsInitialized) {
            // On the main thread adsStarted is set and ads start at once; otherwise an
            // ActivityTask is posted to the main looper.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                adsStarted = true;
                startAds();
            } else {
                new Handler(Looper.getMainLooper()).post(new ActivityTask(this, 1));
            }
        }
        try {
            // API 33 (Android 13) is where POST_NOTIFICATIONS became a runtime permission, so
            // older versions never ask.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                this.activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
            }
        } catch (Exception e) {
            showError(String.valueOf(e.getMessage()));
        }
        // setupDone lets everything below run only once per activity instance.
        if (this.setupDone) {
            return;
        }
        this.setupDone = true;
        // Published here so FragmentTaiko can ask this activity for banner and interstitial ads.
        ActivityHolder.activity = this;
        // A confirmed purchase writes premium=true into the same "recordingWidget" file the
        // fragments read.
        this.billing = new BillingController(this, () -> {
            getSharedPreferences("recordingWidget", 0).edit().putBoolean("premium", true).apply();
            return Unit.INSTANCE;
        });
        boolean isReady = false;
        // Wait for app startup to finish, or continue at once if it already has
        synchronized (AppStartup.LOCK) {
            AtomicBoolean atomicBoolean = AppStartup.ready;
            if (!atomicBoolean.get()) {
                AppStartup.waitingActivities.addIfAbsent(this);
            }
            isReady = atomicBoolean.get();
        }
        if (isReady) {
            // When start-up is already done, no queue entry is made; a task is posted to
            // AppStartup's main handler instead.
            AppStartup.mainHandler.post(new ActivityTask(this, 2));
        }
        // Runs in the activity's lifecycle scope, so the consent work is cancelled if the activity
        // is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GdprConsentSetup(this, new DispatchFunction(this, 10)).invoke(scope, continuation));
    }

    /** The banner and a first interstitial, unless premium. */
    public final void startAds() {
        // Nothing is loaded for premium users, neither banner nor interstitial.
        if (isPremium()) {
            return;
        }
        setupBanner(getBannerContainer());
        loadInterstitial(false);
    }

    /** The banner for a screen that asks for one, unless premium. */
    public final void loadBannerAd(boolean premium) {
        if (!premium) {
            setupBanner(getBannerContainer());
        }
    }

    public final void onAppReady() {
        refresh();
    }

    /** Ads start once start-up is ready and consent allows them. */
    public final void refresh() {
        // All four conditions must hold. The flags are updated before startAds, so any later
        // refresh returns early.
        if (pendingRefresh && appReady && !adsStarted && canShowAds()) {
            pendingRefresh = false;
            adsStarted = true;
            startAds();
        }
    }

    @Override
    public final void onDestroy() {
        // Removed before super.onDestroy; the binding is cleared afterwards, so getBannerContainer
        // returns null from then on.
        GameApp.activities.remove(this);
        super.onDestroy();
        this.binding = null;
    }
}
