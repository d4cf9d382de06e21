package sound.recorder.widget.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.HashMap;

import taiko.virtual.instrument.R;

import unnamed.RemoteMessage;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationBuilder;
import unnamed.DataMap;

public final class FirebaseMessageReceiver extends FirebaseMessagingService {
    public final String defaultChannelId = "default_notification_channel_id";

    @Override
    public final void onNewToken(final String token) {
        Log.d("Response", "Refreshed token: ".concat(token));
    }

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d("ResponseNotification", remoteMessage.toString());
        // Builds the data map from the bundle once, skipping reserved keys.
        if (remoteMessage.G == null) {
            BaseBundle bundle = remoteMessage.F;
            DataMap dataMap = new DataMap();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if ((value instanceof String) && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    dataMap.put(key, (String) value);
                }
            }
            remoteMessage.G = dataMap;
        }
        // A message with no kept string data and no h() payload is dropped here.
        if (new HashMap(remoteMessage.G).isEmpty() && remoteMessage.h() == null) {
            return;
        }
        RemoteMessage.a titleNotification = remoteMessage.h();
        String body = null;
        // A data-only message reaches this point with a null title and body.
        String title = titleNotification != null ? titleNotification.a : null;
        RemoteMessage.a bodyNotification = remoteMessage.h();
        if (bodyNotification != null) {
            body = bodyNotification.b;
        }
        String channelId = this.defaultChannelId;
        try {
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launchIntentForPackage == null) {
                // Without a launch intent an empty Intent is used, so the notification is still
                // posted.
                launchIntentForPackage = new Intent();
            }
            launchIntentForPackage.addFlags(67108864);
            // Request code 0 with FLAG_UPDATE_CURRENT means each message replaces the extras of
            // the previous pending intent.
            PendingIntent activity = PendingIntent.getActivity(this, 0, launchIntentForPackage, 67108864 | 134217728);
            Uri defaultUri = RingtoneManager.getDefaultUri(2);
            NotificationBuilder notificationBuilder = new NotificationBuilder(getApplicationContext(), channelId);
            Notification notification = notificationBuilder.notification;
            notificationBuilder.setFlag(16, true);
            notificationBuilder.contentText = NotificationBuilder.limitLength(body);
            notification.sound = defaultUri;
            notification.audioStreamType = -1;
            notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
            notification.icon = R.drawable.ic_baseline_notifications_active_24;
            notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
            // Alternates wait and vibrate durations in milliseconds: wait 1 s, vibrate 1 s, and so
            // on, 5 s in all. On API 26 and up the channel's settings apply instead.
            notification.vibrate = new long[]{1000, 1000, 1000, 1000, 1000};
            notificationBuilder.setFlag(8, true);
            notificationBuilder.contentIntent = activity;
            Object systemService = getSystemService("notification");
            NotificationManager notificationManager = (NotificationManager) systemService;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannelHelper.prepare();
                // Creating an existing channel again leaves its importance unchanged, so
                // importance 4 applies only the first time.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "web_app", 4));
            }
            // The fixed id 0 makes each new message replace the one still shown.
            notificationManager.notify(0, notificationBuilder.build());
        } catch (Exception e) {
            Log.d("noo", "noo");
        }
    }
}
