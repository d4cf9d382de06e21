/*
 * Handles Firebase Cloud Messaging callbacks: a refreshed token is only logged, and each incoming
 * message is turned into a notification. The notification uses the message's notification title
 * and body, opens the app's launch activity, plays the default notification sound and vibrates,
 * and always goes to one channel with id 0. All failures while building or posting are caught and
 * logged.
 */
package sound.recorder.widget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

import taiko.virtual.instrument.R;


public final class FirebaseMessageReceiver extends FirebaseMessagingService {
    /**
     * The single channel id used for every posted message; the channel is created on API 26 and
     * later.
     */
    public final String defaultChannelId = "default_notification_channel_id";

    @Override
    public final void onNewToken(final String token) {
        Log.d("Response", "Refreshed token: ".concat(token));
    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d("ResponseNotification", remoteMessage.toString());
        // A message with no string data and no notification payload is dropped here.
        if (new HashMap(remoteMessage.getData()).isEmpty() && remoteMessage.getNotification() == null) {
            return;
        }
        RemoteMessage.Notification titleNotification = remoteMessage.getNotification();
        String body = null;
        String title = titleNotification != null ? titleNotification.getTitle() : null;
        RemoteMessage.Notification bodyNotification = remoteMessage.getNotification();
        if (bodyNotification != null) {
            body = bodyNotification.getBody();
        }
        String channelId = this.defaultChannelId;
        try {
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntentForPackage == null) {
                // An empty intent is used when the package has no launcher activity, so a
                // PendingIntent is still created.
                launchIntentForPackage = new Intent();
            }
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means each message overwrites the same
            // PendingIntent.
            PendingIntent activity = PendingIntent.getActivity(this, 0, launchIntentForPackage, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentText(body);
            // The default stream, with sonification content and notification usage.
            notificationBuilder.setSound(defaultUri);
            notificationBuilder.setSmallIcon(R.drawable.ic_baseline_notifications_active_24);
            notificationBuilder.setContentTitle(title);
            // The values alternate between wait and vibrate times in milliseconds, starting with a
            // one-second wait.
            notificationBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
            // Since every message is posted under id 0, a newer message updates the shown
            // notification and alerts again only after that notification is dismissed.
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(activity);
            Object systemService = getSystemService("notification");
            NotificationManager notificationManager = (NotificationManager) systemService;
            if (Build.VERSION.SDK_INT >= 26) {
                // Creating an existing channel again leaves its importance unchanged, so
                // the importance applies only the first time.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "web_app", NotificationManager.IMPORTANCE_HIGH));
            }
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            Log.d("noo", "noo");
        }
    }
}
