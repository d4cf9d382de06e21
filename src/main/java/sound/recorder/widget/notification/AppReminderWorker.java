package sound.recorder.widget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import taiko.virtual.instrument.R;

import unnamed.Result3;
import unnamed.NotificationPermissions;
import unnamed.StringsKt;
import unnamed.DefaultConstructorMarker;
import unnamed.LocalizedReminders;
import unnamed.BigTextStyle;
import unnamed.Errors;
import unnamed.Logger;
import unnamed.NotificationChannelHelper;
import unnamed.NotificationBuilder;
import unnamed.AdIdProvider;
import unnamed.ScreenState;
import unnamed.MapFactory;
import unnamed.RandomHolder;
import unnamed.WorkManager;
import unnamed.CollectionsKt;
import unnamed.EncodedSample;
import unnamed.UniqueWorkEnqueuer;
import unnamed.NotificationManagerCompat;
import unnamed.ExistingWorkPolicy;
import unnamed.WorkConfig;

/**
 * Each run posts at most one reminder, then enqueues the next run under the same unique work name.
 */
public final class AppReminderWorker extends Worker {
    public final Context appContext;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public static void enqueueWork(Context context, long delayMillis, ExistingWorkPolicy existingWorkPolicy) {
            // Any failure is only logged, so no later run is scheduled by this call.
            try {
                WorkConfig workConfig = (WorkConfig) ((WorkConfig.Builder) new WorkConfig.Builder(AppReminderWorker.class).setInitialDelay(delayMillis)).build();
                Context applicationContext = context.getApplicationContext();
                WorkManager workManager = WorkManager.c(applicationContext);
                List list = CollectionsKt.c(workConfig);
                // Every call uses the unique name app_open_reminder with the caller's policy;
                // doWork always passes APPEND_OR_REPLACE.
                new UniqueWorkEnqueuer(workManager, "app_open_reminder", existingWorkPolicy, list).enqueue();
            } catch (Throwable e) {
                Logger.log("enqueue error: ", e.getMessage(), "AppReminderWorker");
            }
        }

        // Delay until 20:30 plus a random number of minutes below 60, the given number of days ahead.
        public static long computeDelayMillis(int days) {
            Calendar instance = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.add(6, days);
            calendar.set(11, 20);
            calendar.set(12, 30);
            calendar.set(13, 0);
            calendar.set(14, 0);
            // Example: now 07:00, days 0, random 15 gives 20:45 today, a delay of 13 h 45 min.
            calendar.add(12, RandomHolder.DEFAULT.getRandom().nextInt(60));
            // The target must be strictly after now. With days 0 and a time already past (now
            // 21:10, target 20:50) it moves to tomorrow, so the delay is positive for any days of
            // 0 or more.
            if (!calendar.after(instance)) {
                calendar.add(6, 1);
            }
            return calendar.getTimeInMillis() - instance.getTimeInMillis();
        }
    }

    public AppReminderWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.appContext = appContext;
    }

    /**
     * hour is the hour of day; doWork passes only 8 to 21. Nothing is posted unless both checks
     * pass and the package has a launch intent.
     */
    public final void showReminder(int hour) {
        Context context = this.appContext;
        if (NotificationManagerCompat.b(context).a()) {
            if (NotificationPermissions.canShow(context)) {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(270532608);
                    PendingIntent activity = PendingIntent.getActivity(context, 1002, launchIntentForPackage, 67108864 | 134217728);
                    Object result;
                    try {
                        ScreenState screenState = ((AdIdProvider.Companion) null).getInfo(context);
                        result = screenState != null ? screenState.appName : null;
                    } catch (Throwable e) {
                        result = new Result3.Failure(e);
                    }
                    // A lookup that throws, returns null or fails the check below falls back to
                    // the app label.
                    String appName = (String) (!(result instanceof Result3.Failure) ? result : null);
                    if (appName == null || StringsKt.t(appName)) {
                        appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    }
                    String language = Locale.getDefault().getLanguage();
                    Locale ROOT = Locale.ROOT;
                    String languageCode = language.toLowerCase(ROOT);
                    Map map = LocalizedReminders.MESSAGES;
                    // Keys are lowercase language codes. Tagalog (tl) uses the fil entry; any
                    // other missing language uses English.
                    LocalizedReminders.ReminderStrings reminderStrings = (LocalizedReminders.ReminderStrings) map.get(languageCode);
                    if (reminderStrings == null) {
                        if (languageCode.equals("tl")) {
                            reminderStrings = (LocalizedReminders.ReminderStrings) MapFactory.getValue("fil", map);
                        } else {
                            reminderStrings = LocalizedReminders.ENGLISH;
                        }
                    }
                    String[] templates = reminderStrings.templates;
                    if (!(templates.length == 0)) {
                        // greetings needs at least four entries; since hour is 8 to 21 here, index
                        // 3 covers 18 to 21.
                        int length = templates.length;
                        // Greeting by time of day: 4-10, 11-14, 15-17, otherwise.
                        String timeGreeting = reminderStrings.greetings[(4 > hour || hour >= 11) ? (11 > hour || hour >= 15) ? (15 > hour || hour >= 18) ? 3 : 2 : 1 : 0];
                        Locale locale = Locale.getDefault();
                        // Each template gets the app name as its only argument; a template needing
                        // more arguments throws, and doWork logs it.
                        String format = String.format(locale, templates[RandomHolder.DEFAULT.getRandom().nextInt(length)], Arrays.copyOf(new Object[]{appName}, 1));
                        EncodedSample encodedSample = new EncodedSample(timeGreeting + " 👋", format);
                        String title = (String) encodedSample.first;
                        String body = (String) encodedSample.second;
                        String channelId = "app_reminder";
                        if (Build.VERSION.SDK_INT >= 26) {
                            Object systemService = context.getSystemService("notification");
                            NotificationManager notificationManager = (NotificationManager) systemService;
                            // On API 26 and up the channel must exist before posting, so it is
                            // created once, on first use.
                            if (notificationManager.getNotificationChannel(channelId) == null) {
                                NotificationChannelHelper.prepare();
                                notificationManager.createNotificationChannel(new NotificationChannel(channelId, "Reminder", 3));
                            }
                        }
                        NotificationBuilder notificationBuilder = new NotificationBuilder(context, channelId);
                        notificationBuilder.notification.icon = R.drawable.ic_baseline_notifications_active_24;
                        notificationBuilder.contentTitle = NotificationBuilder.limitLength(title);
                        notificationBuilder.contentText = NotificationBuilder.limitLength(body);
                        BigTextStyle bigTextStyle = new BigTextStyle();
                        bigTextStyle.e = NotificationBuilder.limitLength(body);
                        notificationBuilder.setStyle(bigTextStyle);
                        notificationBuilder.priority = 0;
                        notificationBuilder.category = "reminder";
                        notificationBuilder.setFlag(16, true);
                        notificationBuilder.contentIntent = activity;
                        NotificationManagerCompat.b(context).c(1002, notificationBuilder.build());
                        // The time is stored only after a notification was posted.
                        context.getApplicationContext().getSharedPreferences("zaif_notification_throttle", 0).edit().putLong("last_shown_at", System.currentTimeMillis()).apply();
                        return;
                    }
                    // Reached only when the chosen language has no templates.
                    Errors.fail("Array is empty.");
                }
            }
        }
    }

    // Shows the reminder between 8:00 and 21:59, then reschedules it.
    @Override
    public final ListenableWorker.Result doWork() {
        int hour = Calendar.getInstance().get(11);
        Context context = this.appContext;
        // From 22:00 the next try is tomorrow evening, before 8:00 it is this evening; neither
        // path shows anything.
        if (hour >= 22 || hour < 8) {
            int days = 1;
            if (hour < 8) {
                days = 0;
            }
            Companion.enqueueWork(context, Companion.computeDelayMillis(days), ExistingWorkPolicy.APPEND_OR_REPLACE);
            // Success is returned on every path; repetition comes only from the new enqueue.
            return new ListenableWorker.Result.Success();
        }
        // A failure while showing is logged, not retried, and the next run is still set two days
        // ahead, between 20:30 and 21:29.
        try {
            showReminder(hour);
        } catch (Throwable e) {
            Logger.log("show error: ", e.getMessage(), "AppReminderWorker");
        }
        Companion.enqueueWork(context, Companion.computeDelayMillis(2), ExistingWorkPolicy.APPEND_OR_REPLACE);
        return new ListenableWorker.Result.Success();
    }
}
