package taiko.virtual.instrument;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.b0;

import java.util.concurrent.atomic.AtomicBoolean;

import sound.recorder.widget.util.SafeFrameLayout;

import unnamed.ActivityTask;
import unnamed.AppStartup;
import unnamed.BannerHost;
import unnamed.BaseActivity;
import unnamed.DispatchFunction;
import unnamed.GameActivityHolder;
import unnamed.GdprConsentSetup;
import unnamed.InstrumentViewModel;
import unnamed.ddg;
import unnamed.jf8;
import unnamed.pt0;
import unnamed.ts2;
import unnamed.uy4;
import unnamed.v4;

public final class GameActivity extends BaseActivity implements BannerHost {

    public v4 binding;

    public final b0 viewModelLazy;

    public GameActivity() {
        ViewModelStoreProvider viewModelStoreProvider = new ViewModelStoreProvider(this);
        // The view model is created on the first getValue(). The null producer makes the extras
        // always come from this activity.
        this.viewModelLazy = new b0(uy4.a(InstrumentViewModel.class), new ViewModelFactoryProvider(this), viewModelStoreProvider, new CreationExtrasProvider(null, this));
    }

    @Override
    public final SafeFrameLayout getBannerContainer() {
        v4 currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding.adContainer;
        }
        return null;
    }

    @Override
    public final boolean isPremium() {
        return ((InstrumentViewModel) this.viewModelLazy.getValue()).isPremium();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        v4 inflatedBinding = v4.inflate(getLayoutInflater());
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.root);
        // Keep the screen on while playing
        getWindow().addFlags(128);
        v4 currentBinding = this.binding;
        applyInsets(currentBinding.root);
        // Added once per instance and removed in onDestroy.
        GameApp.activities.addIfAbsent(this);
        if (GameApp.adsInitialized) {
            // Ads are started on the main thread. Callers on any other thread post the start
            // there.
            if (ts2.a(Looper.myLooper(), Looper.getMainLooper())) {
                adsStarted = true;
                startAds();
            } else {
                new Handler(Looper.getMainLooper()).post(new ActivityTask(this, 1));
            }
        }
        try {
            // Notification permission needs a runtime grant only from API 33. Older versions skip
            // the request.
            if (Build.VERSION.SDK_INT >= 33 && pt0.a(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                this.permissionLauncher.a("android.permission.POST_NOTIFICATIONS", null);
            }
        } catch (Exception e) {
            showError(String.valueOf(e.getMessage()));
        }
        // The remaining setup runs at most once per instance.
        if (this.setupDone) {
            return;
        }
        this.setupDone = true;
        GameActivityHolder.activity = this;
        boolean isReady = false;
        // Wait for app startup to finish, or continue at once if it already has
        synchronized (AppStartup.LOCK) {
            // Checking and enlisting share one lock. A ready switch made under the same lock
            // therefore cannot leave the activity neither queued nor started.
            AtomicBoolean atomicBoolean = AppStartup.ready;
            if (!atomicBoolean.get()) {
                AppStartup.waitingActivities.addIfAbsent(this);
            }
            isReady = atomicBoolean.get();
        }
        if (isReady) {
            AppStartup.mainHandler.post(new ActivityTask(this, 2));
        }
        jf8.u(ddg.m(this), null, null, new GdprConsentSetup(this, new DispatchFunction(this, 10), null), 3);
    }

    @Override
    public final void onDestroy() {
        GameApp.activities.remove(this);
        super.onDestroy();
        // Cleared after super, so getBannerContainer() returns null from then on.
        this.binding = null;
    }
}
