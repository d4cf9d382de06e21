/*
 * Shared base for activities. It holds the newer flow's start-up flags and an error toast, plus
 * the older flow's ad fields and helpers. initialize starts the Mobile Ads SDK. setupAds loads an
 * anchored adaptive banner into the bannerID view, and onRequestResult loads one interstitial and
 * shows it. None of these ad calls read the id fields declared here; they use string resources.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import taiko.virtual.instrument.R;

/**
 * Base of the newer flow's activities: start-up and consent state, and error messages.
 */
public class BaseActivity extends AppCompatActivity {
    public boolean setupDone;
    public boolean appReady;
    public boolean pendingRefresh;
    public boolean adsStarted;

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Members of the older flow (BeforeSplashScreen, HomeActivity, TaikoActivity).

    /** Ad ids that BeforeSplashScreen copies into "recordingWidget"; the ads load with the app's string ids. */
    public String admobId = "";
    public String bannerId = "";
    public String interstitialId = "";
    public String rewardId = "";
    public String rewardInterstitialId = "";
    public String fanId = "";
    public String fanBannerId = "";
    public String fanInterstitialId = "";
    public SharedPreferences preferences;
    public Animation panAnimation;

    public void logMessage(String message) {
        Log.d("BaseActivity", message);
    }

    /** Starts the Mobile Ads SDK. */
    public void initialize() {
        // The callback only logs. Nothing here waits for it, so a banner or interstitial request
        // may be made before initialization has finished.
        MobileAds.initialize(this, status -> logMessage("Mobile Ads ready"));
    }

    /** Loads the banner of a layout that holds an AdView with the id bannerID. */
    public void setupAds() {
        View banner = findViewById(R.id.bannerID);
        // When the layout has no bannerID view, or that view is not an AdView, no banner is loaded
        // and no error is reported.
        if (banner instanceof AdView) {
            AdView adView = (AdView) banner;
            adView.setAdUnitId(getString(R.string.banner_unit_id));
            // The adaptive size takes a width in dp: pixel width divided by density, truncated to
            // an int. For example, 1080 px at density 2.75 gives 392.7, which becomes 392 dp.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density)));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Back from the screen started for request 1616: an interstitial is shown once it loads. */
    public void onRequestResult() {
        InterstitialAd.load(this, getString(R.string.interstitial_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The interstitial can finish loading after the user has left the screen. In that
                // case the loaded ad is dropped instead of being shown on a dead activity.
                if (!isFinishing() && !isDestroyed()) {
                    ad.show(BaseActivity.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load is only logged, and there is no retry.
                logMessage(error.getMessage());
            }
        });
    }
}
