/*
 * Sends a PendingIntent with basic ActivityOptions whose background activity start mode is picked
 * by SDK level. A cancelled intent is caught and logged instead of being thrown.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.os.Build;
import android.util.Log;

public final class PendingIntentSender {
    public static final PendingIntentSender INSTANCE = new PendingIntentSender();

    public static void send(PendingIntent pendingIntent) {
        try {
            ActivityOptions options = ActivityOptions.makeBasic();
            // API level 36 and above get mode 4, lower levels get mode 1; both values go to
            // ActivityOptions as given.
            if (Build.VERSION.SDK_INT >= 36) {
                options.setPendingIntentBackgroundActivityStartMode(4);
            } else {
                options.setPendingIntentBackgroundActivityStartMode(1);
            }
            pendingIntent.send(options.toBundle());
        } catch (PendingIntent.CanceledException exception) {
            Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + exception);
        }
    }

    private PendingIntentSender() {
    }
}
