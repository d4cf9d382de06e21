/*
 * Schedules and posts a recurring local reminder through WorkManager. doWork reads the current
 * hour: from 22:00 to 7:59 it only reschedules for the next 20:30 slot; otherwise it calls
 * showReminder and then schedules the next run two days ahead. showReminder posts a notification
 * only if notifications are enabled, NotificationPermissions allows it and the app has a launch
 * intent. It takes the app name from the premium status or the app label, picks localized strings
 * by language, formats a random template and records when it posted. Every run goes through the
 * unique chain "app_open_reminder", so only one reminder chain exists.
 */
package sound.recorder.widget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import taiko.virtual.instrument.R;

import unnamed.LocalizedReminders;
import unnamed.LogUtil;
import unnamed.NotificationPermissions;
import unnamed.PremiumManager;
import unnamed.ScreenState;

public final class AppReminderWorker extends Worker {
    /**
     * The context given by WorkManager, used for notifications, preferences and rescheduling.
     */
    public final Context appContext;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * With APPEND_OR_REPLACE, the new request runs after any pending work in the
         * "app_open_reminder" chain, or replaces the chain if that work failed or was cancelled;
         * any failure is logged and never reaches the caller.
         */
        public static void enqueueWork(Context context, long delayMillis, ExistingWorkPolicy existingWorkPolicy) {
            try {
                OneTimeWorkRequest workConfig = new OneTimeWorkRequest.Builder(AppReminderWorker.class).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build();
                Context applicationContext = context.getApplicationContext();
                WorkManager workManager = WorkManager.getInstance(applicationContext);
                List list = CollectionsKt.listOf(workConfig);
                workManager.beginUniqueWork("app_open_reminder", existingWorkPolicy, list).enqueue();
            } catch (Throwable e) {
                LogUtil.log("enqueue error: ", e.getMessage(), "AppReminderWorker");
            }
        }

        // Delay until 20:30 plus a random number of minutes below 60, the given number of days ahead.
        public static long computeDelayMillis(int days) {
            // Keeps the current time for comparison, while the second calendar is moved to the
            // target.
            Calendar instance = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            // Example: days 0 at 19:00 with a random 10 gives 20:40 today, a delay of 1h40m; days
            // 0 at 21:00 gives 20:40, which has passed, so the check below moves it to tomorrow.
            calendar.add(Calendar.DAY_OF_YEAR, days);
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.MINUTE, Random.Default.nextInt(60));
            // For days of 1 or more the target is already ahead, so this only moves a same-day
            // time that has passed.
            if (!calendar.after(instance)) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            return calendar.getTimeInMillis() - instance.getTimeInMillis();
        }
    }

    public AppReminderWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.appContext = appContext;
    }

    /**
     * Returns without posting if notifications are disabled, canShow is false or there is no
     * launch intent; hour only selects the greeting.
     */
    public final void showReminder(int hour) {
        Context context = this.appContext;
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (NotificationPermissions.canShow(context)) {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // Request code 1002 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot,
                    // and FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
                    PendingIntent activity = PendingIntent.getActivity(context, 1002, launchIntentForPackage, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    Object result;
                    // Any exception from getStatus is wrapped as a failure, which then becomes
                    // null below, so the app label is used instead.
                    try {
                        ScreenState screenState = PremiumManager.Companion.getStatus(context);
                        result = screenState != null ? screenState.appName : null;
                    } catch (Throwable e) {
                        result = ResultKt.createFailure(e);
                    }
                    String appName = (String) (!(result instanceof Result.Failure) ? result : null);
                    if (appName == null || StringsKt.isBlank(appName)) {
                        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    }
                    String language = Locale.getDefault().getLanguage();
                    Locale ROOT = Locale.ROOT;
                    // Lowercasing with Locale.ROOT keeps the map key the same whatever the device
                    // locale, for example in Turkish where "I" lowercases to a dotless i.
                    String languageCode = language.toLowerCase(ROOT);
                    Map map = LocalizedReminders.MESSAGES;
                    LocalizedReminders.ReminderStrings reminderStrings = (LocalizedReminders.ReminderStrings) map.get(languageCode);
                    if (reminderStrings == null) {
                        // Tagalog reuses the Filipino strings; getValue throws if "fil" is absent,
                        // and doWork catches and logs that.
                        if (languageCode.equals("tl")) {
                            reminderStrings = (LocalizedReminders.ReminderStrings) MapsKt.getValue(map, "fil");
                        } else {
                            reminderStrings = LocalizedReminders.ENGLISH;
                        }
                    }
                    String[] templates = reminderStrings.reminders;
                    // An empty template array throws below; doWork logs the exception and still
                    // reschedules.
                    if (!(templates.length == 0)) {
                        // doWork passes only hours 8 to 21, so index 0 covers 8-10 and index 3
                        // covers 18-21; hour 16 gives index 2.
                        int length = templates.length;
                        // Greeting by time of day: 4-10, 11-14, 15-17, otherwise.
                        String timeGreeting = reminderStrings.greetings[(4 > hour || hour >= 11) ? (11 > hour || hour >= 15) ? (15 > hour || hour >= 18) ? 3 : 2 : 1 : 0];
                        Locale locale = Locale.getDefault();
                        // Picks a template index in [0, length) and fills its format placeholder
                        // with the app name, using the default locale.
                        String format = String.format(locale, templates[Random.Default.nextInt(length)], Arrays.copyOf(new Object[]{appName}, 1));
                        Pair encodedSample = new Pair(timeGreeting + " 👋", format);
                        String title = (String) encodedSample.getFirst();
                        String body = (String) encodedSample.getSecond();
                        String channelId = "app_reminder";
                        // Notification channels exist only from API 26; the channel is created on
                        // the first post and reused afterwards.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Object systemService = context.getSystemService("notification");
                            NotificationManager notificationManager = (NotificationManager) systemService;
                            if (notificationManager.getNotificationChannel(channelId) == null) {
                                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
                            }
                        }
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
                        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_notifications_active_24);
                        notificationBuilder.setContentTitle(title);
                        notificationBuilder.setContentText(body);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(body);
                        notificationBuilder.setStyle(bigTextStyle);
                        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                        notificationBuilder.setCategory("reminder");
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentIntent(activity);
                        // The fixed id 1002 makes each new reminder replace any earlier one still
                        // shown.
                        NotificationManagerCompat.from(context).notify(1002, notificationBuilder.build());
                        // Records the time of this post in private preferences; apply writes to
                        // disk in the background.
                        context.getApplicationContext().getSharedPreferences("zaif_notification_throttle", Context.MODE_PRIVATE).edit().putLong("last_shown_at", System.currentTimeMillis()).apply();
                        return;
                    }
                    throw new NoSuchElementException("Array is empty.");
                }
            }
        }
    }

    // Shows the reminder between 8:00 and 21:59, then reschedules it.
    @Override
    public final ListenableWorker.Result doWork() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Context context = this.appContext;
        // Example: at 23:00 days is 1, scheduling tomorrow around 20:30; at 6:00 days is 0,
        // scheduling today around 20:30. Both return success without posting.
        if (hour >= 22 || hour < 8) {
            int days = 1;
            if (hour < 8) {
                days = 0;
            }
            Companion.enqueueWork(context, Companion.computeDelayMillis(days), ExistingWorkPolicy.APPEND_OR_REPLACE);
            return ListenableWorker.Result.success();
        }
        // Failures while showing are logged so that rescheduling below still runs and the chain
        // continues.
        try {
            showReminder(hour);
        } catch (Throwable e) {
            LogUtil.log("show error: ", e.getMessage(), "AppReminderWorker");
        }
        Companion.enqueueWork(context, Companion.computeDelayMillis(2), ExistingWorkPolicy.APPEND_OR_REPLACE);
        return ListenableWorker.Result.success();
    }
}
