/*
 * Robolectric tests of the reminder worker and the push receiver that check what reaches the
 * notification manager. The worker is built directly with hand-made WorkerParameters and runs
 * synchronously through doWork. The local hour it sees is chosen by switching the default time
 * zone, and restoreZone puts the zone back after each test. Every worker test also checks that the
 * unique work app_open_reminder is ENQUEUED again, whether or not a notification was posted.
 */
package sound.recorder.widget.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.RemoteMessage;

import java.time.ZonedDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Read when the test instance is created; JUnit creates a new instance for each test, so each
     * test restores the zone it started with.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /** Puts the local clock at the given hour by choosing the time zone. */
    private static void localHour(int hour) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // The hour offset from UTC to the wanted local hour, kept in 0..23: at 09 UTC, hour 23
        // gives 14 and hour 12 gives 3.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // Offsets above 12 are taken as negative, keeping the zone within -12..+12: 16 becomes -8,
        // which still gives the same local hour.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
    }

    private static AppReminderWorker worker(Application app) {
        // Runnable::run is passed as the executor, so work handed to it runs on the calling
        // thread; the remaining arguments are empty or null.
        return new AppReminderWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, List.of(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null));
    }

    private static List<WorkInfo> scheduled(Application app) throws Exception {
        // get() blocks on the future; the list can hold more than one entry, so the tests only
        // look for any ENQUEUED one.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork("app_open_reminder").get();
    }

    private static NotificationManager notifications(Application app) {
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void reminderInAllowedHoursIsPostedAndTheNextRunScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so that only the hour decides whether the reminder is posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        localHour(12);
        assertEquals(ListenableWorker.Result.success(), worker(app).doWork());
        List<Notification> posted = shadowOf(notifications(app)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("app_reminder", posted.get(0).getChannelId());
        // Noon local time must give the afternoon greeting.
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("Hi, good afternoon"));
        assertTrue(scheduled(app).stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED));
    }

    @Test
    public void reminderAtNightOrWithoutPermissionPostsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // The first run has permission but runs at 23:00 local time; the second runs at noon with
        // permission denied. Neither may post, and the last run must still leave the next run
        // enqueued.
        localHour(23);
        worker(app).doWork();
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        localHour(12);
        worker(app).doWork();
        assertEquals(0, shadowOf(notifications(app)).getAllNotifications().size());
        assertTrue(scheduled(app).stream().anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED));
    }

    @Test
    public void pushMessageWithTitleAndBodyIsPosted() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        // The first message carries a title and body and is posted. The second has neither and
        // posts nothing, so exactly one notification is expected.
        receiver.onMessageReceived(new RemoteMessage(Map.of(), "New song", "Play it now"));
        receiver.onMessageReceived(new RemoteMessage(Map.of(), null, null));
        List<Notification> posted = shadowOf(notifications(app)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New song", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play it now", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
