/*
 * Check to make before posting a notification: below API level 33 it is always true, and from 33
 * it is whatever ContextCompat reports for POST_NOTIFICATIONS.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may post notifications: from API 33 only with POST_NOTIFICATIONS granted.
 */
public final class NotificationPermissions {
    private NotificationPermissions() {
    }

    public static boolean canShow(Context context) {
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
    }
}
