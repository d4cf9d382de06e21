package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Logs app events to Firebase Analytics.
 * Logging failures are only reported as warnings.
 */
public final class AnalyticsEvents {
    /**
     * Holds no state; every method is static, so this instance and the private constructor only
     * stop other instances from being made.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();

    private AnalyticsEvents() {
    }

    /**
     * Logs coins spent.
     * @param context Android context
     * @param amount Number of coins
     * @param purpose What the coins were spent on
     */
    public static void logCreditSpent(Context context, int amount, String purpose) {
        try {
            // The application context is passed rather than the caller's own context.
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "coin_spent",
                BundleKt.bundleOf(
                    new Pair<>("purpose", purpose),
                    new Pair<>("amount", (long) amount)
                )
            );
        } catch (Exception e) {
            // Any exception is caught here, including the NullPointerException from a null
            // context. It is only logged as a warning, so the caller is never interrupted. A null
            // exception message is printed as "null".
            Log.w("AppAnalytics", "Gagal mencatat coin_spent: " + e.getMessage());
        }
    }

    /**
     * Logs coins earned from a refund.
     * @param context Android context
     * @param amount Number of coins
     */
    public static void logCreditEarned(Context context, int amount) {
        try {
            // The source is always "refund", so earnings from anything else must not go through
            // this method.
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "coin_earned",
                BundleKt.bundleOf(
                    new Pair<>("source", "refund"),
                    new Pair<>("amount", (long) amount)
                )
            );
        } catch (Exception e) {
            Log.w("AppAnalytics", "Gagal mencatat coin_earned: " + e.getMessage());
        }
    }

    /**
     * Logs how an export was unlocked.
     * @param context Android context
     * @param method Unlock method
     */
    public static void logExportUnlock(Context context, String method) {
        try {
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "export_unlock",
                BundleKt.bundleOf(
                    new Pair<>("method", method)
                )
            );
        } catch (Exception e) {
            Log.w("AppAnalytics", "Gagal mencatat export_unlock: " + e.getMessage());
        }
    }

    /**
     * Logs that an export has started.
     * @param context Android context
     * @param format Export format
     */
    public static void logExportStarted(Context context, String format) {
        try {
            // The source is fixed to "recording" for started, finished and failed exports alike,
            // so the three events can be matched.
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "export_started",
                BundleKt.bundleOf(
                    new Pair<>("format", format),
                    new Pair<>("source", "recording")
                )
            );
        } catch (Exception e) {
            Log.w("AppAnalytics", "Gagal mencatat export_started: " + e.getMessage());
        }
    }

    /**
     * Logs that an export has finished.
     * @param context Android context
     * @param format Export format
     */
    public static void logExportFinished(Context context, String format) {
        try {
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "export_finished",
                BundleKt.bundleOf(
                    new Pair<>("format", format),
                    new Pair<>("source", "recording")
                )
            );
        } catch (Exception e) {
            Log.w("AppAnalytics", "Gagal mencatat export_finished: " + e.getMessage());
        }
    }

    /**
     * Logs that an export has failed.
     * @param context Android context
     * @param format Export format
     * @param reason Failure reason, cut to at most 100 characters
     */
    public static void logExportFailed(Context context, String format, String reason) {
        try {
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "export_failed",
                BundleKt.bundleOf(
                    new Pair<>("format", format),
                    new Pair<>("source", "recording"),
                    new Pair<>("reason", StringsKt.take(reason, 100))
                )
            );
        } catch (Exception e) {
            Log.w("AppAnalytics", "Gagal mencatat export_failed: " + e.getMessage());
        }
    }

    /**
     * Logs the result of a rewarded ad.
     * @param context Android context
     * @param result Ad result
     */
    public static void logRewardAdResult(Context context, String result) {
        try {
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(
                "reward_ad_result",
                BundleKt.bundleOf(
                    new Pair<>("result", result)
                )
            );
        } catch (Exception e) {
            Log.w("AppAnalytics", "Gagal mencatat reward_ad_result: " + e.getMessage());
        }
    }
}
