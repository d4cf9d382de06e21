/*
 * Robolectric tests that drive GameActivity from its Home screen into the settings fragment and
 * the ad, consent and billing paths. They assert on what the app leaves behind: started intents
 * read from the application's shadow, the latest dialog and toast, navigation destinations, and
 * fields of the activity and its billing controller. Every test starts through startAtHome, which
 * sets the activity up, waits for Home and drains the intents the start launched, so next() later
 * returns only intents caused by the test's own clicks. Shared static state is reset before each
 * test, and the default locale is put back after each one. Time-based behaviour such as ad retries
 * is advanced with idle, which moves the main looper's clock in quarter-second steps.
 */
package sound.recorder.widget.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.GameApp;
import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.Start;

import unnamed.ActivityTask;
import unnamed.BillingController;
import unnamed.InstrumentViewModel;
import unnamed.TaikoAdRequestListener;
import unnamed.TaskDispatcher;

/**
 * Settings from Home, and the ads, consent and premium state around it: every ad, consent and
 * billing answer comes from the stand-ins, which never fill an ad and never take a payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {
    /**
     * JUnit makes a new instance for every test method, so this captures the locale that was
     * current before this test ran, and restoreLocale puts it back.
     */
    private final Locale savedLocale = Locale.getDefault();

    /**
     * Statics, queued purchases and recorded analytics events outlive a test, so without this
     * reset one test's data would be seen by the next, for example in the count of
     * premium_offer_clicked events in the purchase test.
     */
    @Before
    public void resetStatics() throws Exception {
        // View models of later tests would read the first test's preferences: each test starts with its own.
        Start.freshStatics();
        GameApp.adsInitialized = false;
        BillingClient.testPurchases.clear();
        FirebaseAnalytics.recentEvents.clear();
        // commit writes synchronously, so the clear is finished before any activity of this test
        // is built.
        prefs().edit().clear().commit();
    }

    @After
    public void restoreLocale() {
        // Locale.setDefault is process-wide, so the Indonesian locale chosen in
        // languageChoiceAppliesAndRecreates would otherwise reach later tests and break checks
        // such as the English radio button being checked.
        Locale.setDefault(savedLocale);
        // Cleared here as well as in resetStatics, so purchases added by a test are removed even
        // when it fails partway through.
        BillingClient.testPurchases.clear();
    }

    /** Settings opens from Home's button; each row acts as its code says; Back returns Home. */
    @Test
    public void settingsRowsActAndBackReturnsHome() throws Exception {
        GameActivity activity = startAtHome(Robolectric.buildActivity(GameActivity.class));
        FragmentSettings settings = openSettings(activity);

        // Feedback: an empty message is refused and the dialog stays; a message is mailed with the device info.
        click(settings.binding.feedback);
        // getLatestDialog returns the most recently shown dialog, which here is the feedback
        // dialog opened by the click above.
        Dialog feedback = ShadowDialog.getLatestDialog();
        EditText message = feedback.findViewById(R.id.etMessage);
        // A message of only spaces counts as empty: the toast appears, the dialog stays open and
        // no intent is started.
        message.setText("   ");
        click(feedback.findViewById(R.id.btnSend));
        // The asserted toast is the resource text followed by a full stop.
        assertEquals(activity.getString(R.string.feedback_empty) + ".", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        // next() takes the oldest started intent not yet read, so null means the refused send
        // started nothing.
        assertNull(next());
        message.setText("The big drum is too quiet");
        click(feedback.findViewById(R.id.btnSend));
        Intent mail = next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.feedback_subject, activity.getPackageName()), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected body is the message, a blank line, then this device line. It is built from
        // Build fields and the system configuration's first locale, so it matches on whatever SDK
        // Robolectric runs. VC122 sits beside the "Version 1.22." asserted further down.
        String device = Build.MANUFACTURER + " " + Build.MODEL + " , OS" + Build.VERSION.RELEASE + ", VC122, SDK"
                + Build.VERSION.SDK_INT + ", LC" + android.content.res.Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        assertEquals("The big drum is too quiet\n\n" + device, mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(feedback.isShowing());
        // Cancel closes the dialog without mailing.
        click(settings.binding.feedback);
        // Each click on the row shows a new dialog, so the cancel check acts on a fresh instance
        // and not on the one already closed.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        click(cancelled.findViewById(R.id.btnCancel));
        assertFalse(cancelled.isShowing());
        assertNull(next());

        // Content encryption has no behaviour in the code; the two extra rows are hidden.
        CharSequence toastBefore = ShadowToast.getTextOfLatestToast();
        click(settings.binding.contentEncryption);
        // assertSame against the cancelled dialog shows that no new dialog was shown.
        assertSame(cancelled, ShadowDialog.getLatestDialog());
        assertNull(next());
        assertEquals(toastBefore, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, settings.binding.extraFeedback.getVisibility());
        assertEquals(View.GONE, settings.binding.extraSetting.getVisibility());

        // Rate us opens the store page; share app sends the store link through the chooser.
        click(settings.binding.rateUs);
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=taiko.virtual.instrument", rate.getDataString());
        click(settings.binding.shareApp);
        // The share intent arrives wrapped in a chooser, so the ACTION_SEND intent itself is read
        // from the chooser's EXTRA_INTENT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_app_text, activity.getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=taiko.virtual.instrument"), share.getStringExtra(Intent.EXTRA_TEXT));

        // App version shows the installed version.
        click(settings.binding.appVersion);
        assertEquals("Version 1.22.", ShadowToast.getTextOfLatestToast());

        // Language offers Indonesian and English, English checked in an English locale.
        click(settings.binding.language);
        Dialog language = ShadowDialog.getLatestDialog();
        assertTrue(language.isShowing());
        assertEquals("Indonesia", ((RadioButton) language.findViewById(R.id.rbDefaultLanguage)).getText().toString());
        // English is checked because Robolectric runs in an English locale and restoreLocale keeps
        // it so across tests.
        assertTrue(((RadioButton) language.findViewById(R.id.rbEnglish)).isChecked());
        language.dismiss();

        // Back returns to Home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The pop is waited for, not assumed. Then the test checks that Back popped Settings
        // without finishing the activity.
        Start.runUntil(() -> shown(activity) instanceof HomeFragment);
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }

    /** Without a store app rate us falls back to the web page, without either it says so; no mail app keeps the feedback open. */
    @Test
    public void rowsFallBackWhenNoAppTakesTheIntent() throws Exception {
        GameActivity activity = startAtHome(Robolectric.buildActivity(GameActivity.class));
        FragmentSettings settings = openSettings(activity);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for any started
        // intent that no activity resolves, and does not record it. This is how the test makes
        // both the store and the mail app absent.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);

        // With no resolver registered, neither the market link nor the web page can open, so
        // nothing is recorded and only the no_app_to_open toast is left.
        click(settings.binding.rateUs);
        assertNull(next());
        assertEquals(activity.getString(R.string.no_app_to_open) + ".", ShadowToast.getTextOfLatestToast());

        String web = "https://play.google.com/store/apps/details?id=taiko.virtual.instrument";
        // A resolver is registered only for the exact VIEW intent on the web URL. The market: URI
        // still has none, so the second tap must fall back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        click(settings.binding.rateUs);
        assertEquals(web, next().getDataString());

        // checkActivities is still on and no mail handler is registered, so the SENDTO intent
        // fails. The toast appears and the dialog keeps the typed text on screen.
        click(settings.binding.feedback);
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.etMessage)).setText("Hello");
        click(feedback.findViewById(R.id.btnSend));
        assertNull(next());
        assertEquals(activity.getString(R.string.no_app_to_open) + ".", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
    }

    /** Choosing Indonesian applies it and recreates the screen; the dialog then shows it checked. */
    @Test
    public void languageChoiceAppliesAndRecreates() throws Exception {
        // The controller is kept because recreation replaces the activity it tracks;
        // controller.get() after the submit returns the new instance.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
        GameActivity activity = startAtHome(controller);
        FragmentSettings settings = openSettings(activity);
        click(settings.binding.language);
        Dialog language = ShadowDialog.getLatestDialog();
        ((RadioButton) language.findViewById(R.id.rbDefaultLanguage)).setChecked(true);
        // Checking the button in code is enough, because the submit reads the radio state, not the
        // clicks that led to it.
        click(language.findViewById(R.id.btn_submit));
        assertFalse(language.isShowing());
        // Both the process default and the activity's resource configuration must carry the chosen
        // locale.
        assertEquals(new Locale("in"), Locale.getDefault());
        assertEquals(new Locale("in"), activity.getResources().getConfiguration().getLocales().get(0));
        GameActivity recreated = controller.get();
        // This compares identity: recreation must produce a new activity object.
        assertTrue(recreated != activity);
        // The recreated activity is back on Settings without being navigated again, so the
        // navigation state survives recreation.
        Start.runUntil(() -> shown(recreated) instanceof FragmentSettings);
        FragmentSettings again = (FragmentSettings) shown(recreated);
        click(again.binding.language);
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbDefaultLanguage)).isChecked());
    }

    /**
     * A free user's run: consent runs at start and starts the ads; the banner and the interstitial
     * are requested, none comes, the retries stop at their limits, and the drum screen's list
     * actions still go on.
     */
    @Test
    public void nonPremiumRunRequestsAdsAndGoesOnWithoutThem() throws Exception {
        GameActivity activity = startAtHome(Robolectric.buildActivity(GameActivity.class));
        // The wait covers three separate start-up effects: ads started after consent, the banner
        // container bound, and at least one interstitial attempt stamped. A stamp of 0 means no
        // attempt yet.
        Start.runUntil(() -> activity.adsStarted && activity.bannerContainerRef != null && activity.lastInterstitialAttemptAt != 0);
        assertFalse(activity.isPremium());
        assertNotNull(activity.consentInformation);
        assertTrue(activity.canShowAds());
        assertTrue(GameApp.adsInitialized);
        assertTrue(activity.adsStarted);

        // The banner was created and its load answered (no fill) for the app's banner container.
        assertNotNull(activity.bannerAdView);
        // bannerContainerRef holds the container behind a reference whose get() must return the
        // activity's own banner container.
        assertSame(activity.getBannerContainer(), activity.bannerContainerRef.get());
        // The failed load added no ad view to the container.
        assertEquals(0, activity.getBannerContainer().getChildCount());
        assertFalse(activity.bannerLoadInProgress);
        // retryCount is 1 after the first failed banner load. It becomes 2 after the 5 s retry and
        // is 1 again once the refresh starts a new round.
        assertEquals(1, activity.retryCount);
        // The interstitial was requested and failed; one retry is pending.
        assertNull(activity.interstitialAd);
        assertFalse(activity.interstitialLoading);
        // pendingCount counts scheduled interstitial retries: 1 now, 2 after the next failure, and
        // no more attempts after that.
        assertEquals(1, activity.pendingCount);

        // 5 s later each retries; the banner then waits for its 60 s refresh, the interstitial stops after two retries.
        idle(6);
        assertEquals(2, activity.retryCount);
        // After its second failed load, the banner stops retrying and instead holds an
        // ActivityTask as its refresh.
        assertTrue(activity.bannerRefreshRunnable instanceof ActivityTask);
        idle(6);
        assertEquals(2, activity.pendingCount);
        // At 12 s both interstitial retries have run. This stamp must stay the same through the
        // next 10 s, which shows the limit holds.
        long lastAttempt = activity.lastInterstitialAttemptAt;
        idle(10);
        assertEquals(lastAttempt, activity.lastInterstitialAttemptAt);
        assertFalse(activity.interstitialLoading);
        // The refresh starts a new round of banner requests.
        idle(45);
        assertEquals(1, activity.retryCount);
        assertSame(activity.getBannerContainer(), activity.bannerContainerRef.get());

        // The drum screen asks for an interstitial again (none comes); its lists' ad gate lets the action go on.
        long before = activity.lastInterstitialAttemptAt;
        FragmentTaiko taiko = openDrums(activity);
        Start.runUntil(() -> activity.lastInterstitialAttemptAt != before);
        assertTrue(activity.lastInterstitialAttemptAt > before);
        assertFalse(activity.interstitialLoading);
        // This gate is the control panel's ad request listener. With no interstitial loaded, it
        // must run the given action at once.
        TaikoAdRequestListener gate = taiko.binding.controlPanel.adRequestListener;
        assertNotNull(gate);
        AtomicInteger ran = new AtomicInteger();
        // The action returns Unit.INSTANCE because the listener takes a Kotlin function that
        // returns Unit.
        gate.request("music", () -> { ran.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(1, ran.get());
        // Besides running the action, a "music" request marks music as opened in both the view
        // model and the control panel. A "list_record" request marks the record list in the view
        // model.
        assertTrue(taiko.getViewModel().musicOpened);
        assertTrue(taiko.binding.controlPanel.musicOpened);
        gate.request("list_record", () -> { ran.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(2, ran.get());
        assertTrue(taiko.getViewModel().recordListOpened);
        assertFalse(activity.isFinishing());
    }

    /** The stored premium state is read afresh: a premium user gets no banner and no interstitial anywhere. */
    @Test
    public void premiumUserGetsNoAds() throws Exception {
        // Written before the activity starts, so the premium check made during start-up already
        // sees it.
        prefs().edit().putBoolean("premium", true).commit();
        GameActivity activity = startAtHome(Robolectric.buildActivity(GameActivity.class));
        // adsStarted still becomes true for a premium user. Start-up runs its ad path, but no ad
        // object comes out of it.
        Start.runUntil(() -> GameApp.adsInitialized && activity.adsStarted);
        assertTrue(activity.isPremium());
        assertTrue(activity.adsStarted);
        FragmentTaiko taiko = openDrums(activity);
        AtomicInteger ran = new AtomicInteger();
        // For a premium user the gate also runs the action at once.
        taiko.binding.controlPanel.adRequestListener.request("music", () -> { ran.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(1, ran.get());
        // After 10 s of looper time nothing was created late either: no banner view, no container
        // reference, and an interstitial stamp still at 0.
        idle(10);
        assertNull(activity.bannerAdView);
        assertNull(activity.bannerContainerRef);
        assertEquals(0, activity.lastInterstitialAttemptAt);
        assertFalse(activity.interstitialLoading);

        // Changing the preference without restarting flips isPremium and the view model's
        // currentMode at once.
        prefs().edit().putBoolean("premium", false).commit();
        assertFalse(activity.isPremium());
        assertFalse(((InstrumentViewModel) activity.viewModelLazy.getValue()).currentMode());
    }

    /**
     * The remove-ads purchase goes through the activity's billing, whose stand-in sells nothing:
     * the user stays free and is told; a second tap while it runs starts nothing. At start owned
     * purchases are restored only for a bought (not pending) remove-ads product, acknowledged
     * first, and then stored as premium.
     */
    @Test
    public void purchaseAttemptLeavesUserNonPremium() throws Exception {
        // Restore: a pending remove-ads purchase and another product are not restored.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"remove_ads_permanent\",\"purchaseState\":2,\"purchaseToken\":\"p\"}", ""));
        // Together with the pending remove-ads purchase above, an already acknowledged purchase of
        // another product is queued. Start-up must restore neither, so the user begins free.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"c\",\"acknowledged\":true}", ""));
        GameActivity activity = startAtHome(Robolectric.buildActivity(GameActivity.class));
        BillingController billing = activity.billing;
        // The billing client must be connected before the purchase flow is invoked.
        assertTrue(billing.getClient().isReady());

        // The dispatcher built with these arguments is what the test invokes as the remove-ads
        // tap.
        TaskDispatcher removeAds = new TaskDispatcher(16, activity, billing, activity);
        removeAds.invoke();
        // purchaseInProgress is already set when invoke returns. The second invoke therefore sees
        // it and starts no second flow.
        assertTrue(billing.purchaseInProgress);
        removeAds.invoke();
        Start.runUntil(() -> !billing.purchaseInProgress);
        assertFalse(billing.purchaseInProgress);
        assertEquals("Purchase is not available right now", ShadowToast.getTextOfLatestToast());
        // A single toast over the whole test shows that the second tap showed nothing of its own.
        assertEquals(1, ShadowToast.shownToastCount());
        // Both taps are logged as premium_offer_clicked, although only the first starts a
        // purchase.
        assertEquals(2, FirebaseAnalytics.recentEvents.stream().filter("premium_offer_clicked"::equals).count());
        assertFalse(activity.isPremium());

        // A bought one, not yet acknowledged, is acknowledged and then makes the next start premium.
        BillingClient.testPurchases.add(new Purchase("{\"productId\":\"remove_ads_permanent\",\"purchaseToken\":\"t\"}", ""));
        // A new activity runs the restore at start. The wait covers the acknowledgement and the
        // premium store, which finish later than setup.
        GameActivity next = startAtHome(Robolectric.buildActivity(GameActivity.class));
        Start.runUntil(next::isPremium);
        assertTrue(next.isPremium());
        assertTrue(FirebaseAnalytics.recentEvents.contains("remove_ads_purchased"));
    }

    /**
     * The same preference file that DrumScreenTest writes and this class clears before every test.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
    }

    private static GameActivity startAtHome(ActivityController<GameActivity> controller) throws Exception {
        GameActivity activity = controller.setup().get();
        // Home must be the primary navigation fragment and its settings label must be in the view
        // tree, so clickText in openSettings has a view to hit.
        Start.runUntil(() -> shown(activity) instanceof HomeFragment
                && Start.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.home_settings)));
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
        // The start asks for the notification permission; that request is not ours.
        while (next() != null) {
        }
        return activity;
    }

    /** Home's settings button (OpenSettingAction) navigates to the settings screen. */
    private static FragmentSettings openSettings(GameActivity activity) throws Exception {
        Start.clickText(activity, R.string.home_settings);
        // The fragment must also be resumed, so its binding and row listeners exist before the
        // rows are clicked.
        Start.runUntil(() -> shown(activity) instanceof FragmentSettings && ((Fragment) shown(activity)).isResumed());
        assertEquals(R.id.setting_fragment, nav(activity).getCurrentDestination().getId());
        return (FragmentSettings) shown(activity);
    }

    private static FragmentTaiko openDrums(GameActivity activity) throws Exception {
        Start.clickText(activity, R.string.home_play);
        Start.runUntil(() -> shown(activity) instanceof FragmentTaiko && ((Fragment) shown(activity)).isResumed());
        return (FragmentTaiko) shown(activity);
    }

    private static NavController nav(GameActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }

    private static Object shown(GameActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The primary navigation fragment of the host's child manager is the screen on show. This
        // returns null while the host is not yet found, so waits may poll it early.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static Intent next() {
        // getNextStartedActivity removes each intent it returns, so successive calls walk through
        // the intents in the order they started.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so the assert also catches a
        // row with no listener.
        assertTrue(view.performClick());
        // Idling the main looper runs the work the click posted, such as dialogs, toasts and
        // navigation, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) throws InterruptedException {
        // There are seconds × 4 steps of 250 ms; idle(6), for example, is 24 steps. Small steps
        // let tasks posted by other delayed tasks run within the span, and the 2 ms sleep lets
        // other threads post their results.
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(2);
        }
    }
}
