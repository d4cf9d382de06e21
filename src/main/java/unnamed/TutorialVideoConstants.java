package unnamed;

import android.content.Context;

/**
 * The tutorial video's free quota: users without premium make freeVideoLimit videos (with the app
 * watermark) for free; a finished free video is counted, a failed one refunds the coins paid.
 */
public final class TutorialVideoConstants {
    public static final int freeVideoLimit = 3;
    private static final String PREFS = "tutorial_video";
    private static final String KEY_FREE_USED = "free_videos_used";

    private TutorialVideoConstants() {
    }

    /** Free videos not used yet. */
    public static int freeVideosLeft(Context context) {
        int used = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_FREE_USED, 0);
        return Math.max(0, freeVideoLimit - used);
    }

    /** A free video was made: one less is left. */
    public static void onFinished(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putInt(KEY_FREE_USED, prefs.getInt(KEY_FREE_USED, 0) + 1).apply();
    }

    /** A video failed or was given up: the coins paid for it come back. */
    public static void onFailed(Context context, int coinsPaid) {
        if (coinsPaid > 0) {
            CoinWallet.refund(context, coinsPaid);
        }
    }
}
