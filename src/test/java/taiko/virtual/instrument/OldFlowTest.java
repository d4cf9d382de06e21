/*
 * Checks the older activities under Robolectric. A shadow MediaRecorder writes bytes into each
 * take's output file, so a saved recording has a length to check. Tests usually write the shared
 * "recordingWidget" preferences before building an activity, so the values are read when it is
 * created. Timed behaviour runs by advancing the paused main looper's clock, never by waiting. The
 * widget test runs one record, pause, done, cancel and remove sequence through recordAndStop for
 * two fragments and two save modes. Each step uses click, which idles the looper so posted work
 * has run before the assertions.
 */
package taiko.virtual.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import fragments.FileListFragment;
import recorder.RecorderState;
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentHorizontalZaif;
import sound.recorder.widget.ui.fragment.VoiceRecordFragmentVerticalZaif;
import unnamed.PreferenceHelper;
import viewmodel.RecordViewModel;

/** The older flow: BeforeSplashScreen -> HomeActivity -> TaikoActivity, and the voice-record widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OldFlowTest.Microphone.class)
public class OldFlowTest {

    /** Robolectric's recorder writes nothing: this microphone puts a few bytes in the take's file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // The parent runs first so ShadowMediaRecorder's own handling of start still happens
            // before the file is written.
            super.start();
            // getOutputPath is the path the app gave the recorder, and opening it creates or
            // truncates that file.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                // 64 zero bytes are enough for recordAndStop's saved.length() > 0 check.
                out.write(new byte[64]);
            } catch (IOException e) {
                // start() declares no checked exception, so the IOException is wrapped and fails
                // the test instead of being lost.
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The splash writes the widget preferences and, 2 s later, opens HomeActivity and closes. */
    @Test
    public void splashWritesPreferencesThenOpensHome() {
        RuntimeEnvironment.getApplication().getSharedPreferences("recordingWidget", 0).edit().putString("developerName", "old").commit();
        // setup() runs create, start, resume and visible, so everything the splash writes at
        // startup is in place before the assertions.
        BeforeSplashScreen splash = Robolectric.buildActivity(BeforeSplashScreen.class).setup().get();
        SharedPreferences prefs = splash.getSharedPreferences("recordingWidget", 0);
        assertEquals("1.14", prefs.getString("versionName", null));
        assertEquals("taiko.virtual.instrument", prefs.getString("applicationId", null));
        assertTrue(prefs.getBoolean("fanEnable", false));
        assertFalse(prefs.getBoolean("showNote", true));
        assertEquals("#B83106", prefs.getString("llRecordBackground", null));
        assertFalse(prefs.contains("developerName"));

        // 1900 ms of looper time runs only the delayed work due by then, so the handover must not
        // have happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // The extra 100 ms brings the total to 2000 ms, which fires the handover. Together the two
        // steps pin its delay between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Home's play button starts the drum screen for request 1616; exit closes home. */
    @Test
    public void homePlayOpensTaikoAndExitLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_play).performClick();
        // This records only startActivityForResult calls, so a plain startActivity would leave it
        // null and fail the request-code check.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TaikoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1616, started.requestCode);
        // Home stays open under the drum screen, so returning from it lands on home again.
        assertFalse(home.isFinishing());

        home.findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Each pad plays its own sample through the activity's SoundPool; the screen follows
     * "backgroundColor" and "animation" at start and while it is up; back first closes a file
     * fragment, then the screen itself (RESULT_OK, pool released, static listeners cleared).
     */
    @Test
    public void taikoPadsPreferencesAndBack() {
        // Set before the build, so these values are the ones read at creation. The live changes
        // are tested separately below.
        RuntimeEnvironment.getApplication().getSharedPreferences("recordingWidget", 0).edit()
                .putInt("backgroundColor", 0xFF112233).putBoolean("animation", true).commit();
        TaikoActivity taiko = Robolectric.buildActivity(TaikoActivity.class).setup().get();
        assertEquals(0xFF112233, ((ColorDrawable) taiko.binding.rootLayout.getBackground()).getColor());
        assertEquals(View.VISIBLE, taiko.binding.musicView.getVisibility());

        SoundPool pool = taiko.soundPool;
        View[] pads = {taiko.binding.btn1, taiko.binding.btn2, taiko.binding.btn3, taiko.binding.btn4,
                taiko.binding.btn5, taiko.binding.btn6, taiko.binding.btn7, taiko.binding.btn8};
        int[] samples = {R.raw.fuchi, R.raw.fuchi_, R.raw.su, R.raw.shime_loud, R.raw.odaiko_medium,
                R.raw.okedo_loud, R.raw.odaiko_loud3, R.raw.odaiko_loud};
        // A lone ACTION_UP must not play anything: pads sound on press, not on release.
        touch(pads[0], MotionEvent.ACTION_UP);
        assertFalse(shadowOf(pool).wasResourcePlayed(samples[0]));
        // After pad i is pressed, samples 0..i have exactly one playback each and later samples
        // have none. For example, after pad 3 (i = 2), fuchi, fuchi_ and su have 1 and shime_loud
        // has 0. This shows each pad plays only its own sample, once per press.
        for (int i = 0; i < pads.length; i++) {
            touch(pads[i], MotionEvent.ACTION_DOWN);
            for (int j = 0; j < samples.length; j++) {
                assertEquals("pad " + (i + 1) + ", sample " + j, j <= i ? 1 : 0,
                        shadowOf(pool).getResourcePlaybacks(samples[j]).size());
            }
        }
        // The loading overlay goes once the samples have had their 6 s.
        assertEquals(View.VISIBLE, taiko.binding.progressCustom.getVisibility());
        // The pads above played while the overlay was still visible, so playing does not wait for
        // this delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, taiko.binding.progressCustom.getVisibility());

        SharedPreferences prefs = taiko.getSharedPreferences("recordingWidget", 0);
        // The check follows without idling the looper, so the new colour applies during commit.
        // That shows the activity listens for changes and does not only read them at start.
        prefs.edit().putInt("backgroundColor", 0xFF445566).commit();
        assertEquals(0xFF445566, ((ColorDrawable) taiko.binding.rootLayout.getBackground()).getColor());
        prefs.edit().putBoolean("animation", false).commit();
        // With animation off the view is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, taiko.binding.musicView.getVisibility());

        FileListFragment files = new FileListFragment();
        // commitNow attaches the fragment synchronously, so it is added before back is pressed.
        taiko.getSupportFragmentManager().beginTransaction().add(R.id.fragmentFileViewer, files).commitNow();
        // With a fragment in fragmentFileViewer, back removes it; idle runs the posted removal.
        taiko.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(files.isAdded());
        assertFalse(taiko.isFinishing());
        assertSame(pool, taiko.soundPool);

        // With the container empty, back finishes with RESULT_OK, releases and nulls soundPool,
        // and leaves both static listener fields null.
        taiko.onBackPressed();
        assertTrue(taiko.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(taiko).getResultCode());
        assertNull(taiko.soundPool);
        assertNull(RecorderState.listener);
        assertNull(PreferenceHelper.listener);
    }

    /**
     * Each widget, hosted in TaikoActivity's recordView: record, pause, record (resume), done saves
     * the take where "saveMode" says; cancel and removing the widget stop a take and drop its file.
     */
    @Test
    public void widgetsRecordPauseDoneCancelAndStop() throws Exception {
        // Each call builds its own TaikoActivity, so the two widgets share no host, preferences
        // write or model.
        recordAndStop(new VoiceRecordFragmentHorizontalZaif(), RecordViewModel.SAVE_APP_FOLDER);
        recordAndStop(new VoiceRecordFragmentVerticalZaif(), RecordViewModel.SAVE_MUSIC_FOLDER);
    }

    /**
     * saveMode is written before the widget is added, and the RecordViewModel state is compared
     * after each button. takes is the folder where a running take's file is created.
     */
    private static void recordAndStop(Fragment widget, int saveMode) {
        TaikoActivity host = Robolectric.buildActivity(TaikoActivity.class).setup().get();
        host.getSharedPreferences("recordingWidget", 0).edit().putInt("saveMode", saveMode).commit();
        host.getSupportFragmentManager().beginTransaction().add(R.id.recordView, widget).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewModelProvider on the host returns the activity-scoped model. The state checks only
        // hold if the widget uses that same instance.
        RecordViewModel model = new ViewModelProvider(host).get(RecordViewModel.class);
        View view = widget.requireView();
        View record = view.findViewById(R.id.recordButton);
        View pause = view.findViewById(R.id.pauseButton);
        View done = view.findViewById(R.id.doneButton);
        View cancel = view.findViewById(R.id.cancelButton);
        View indicator = view.findViewById(R.id.recordIndicator);
        File takes = new File(host.getFilesDir(), "recordings");
        String name = widget.getClass().getSimpleName();
        // The fragment's class name prefixes every message, so a failure tells which widget broke.
        assertEquals(name, View.GONE, pause.getVisibility());
        assertEquals(name, View.GONE, done.getVisibility());

        click(record);
        assertEquals(name, RecordViewModel.State.RECORDING, model.getState().getValue());
        assertEquals(name, List.of(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE),
                List.of(record.getVisibility(), pause.getVisibility(), done.getVisibility(), cancel.getVisibility()));
        // Exactly one file exists once recording starts, so the take's file is created in
        // recordings whatever saveMode says.
        File[] take = takes.listFiles();
        assertEquals(name, 1, take.length);
        // Half a second later the indicator's visibility has changed, so it blinks on a timer
        // while recording.
        int blink = indicator.getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(name, blink, indicator.getVisibility());

        click(pause);
        assertEquals(name, RecordViewModel.State.PAUSED, model.getState().getValue());
        assertEquals(name, View.VISIBLE, record.getVisibility());
        assertEquals(name, View.GONE, pause.getVisibility());
        // While paused the indicator is GONE, not left in the last blink state.
        assertEquals(name, View.GONE, indicator.getVisibility());
        click(record);
        assertEquals(name, RecordViewModel.State.RECORDING, model.getState().getValue());

        click(done);
        assertEquals(name, RecordViewModel.State.READY, model.getState().getValue());
        assertEquals(name, View.GONE, done.getVisibility());
        assertEquals(name, host.getString(R.string.record_saved), ShadowToast.getTextOfLatestToast());
        File music = host.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // In SAVE_MUSIC_FOLDER mode the take ends up in the external Music folder. In
        // SAVE_APP_FOLDER mode it stays in recordings under the same name.
        File saved = new File(saveMode == RecordViewModel.SAVE_MUSIC_FOLDER ? music : takes, take[0].getName());
        assertTrue(name + ": " + saved, saved.length() > 0);
        // Only in app-folder mode does the original file remain, because there it is the saved
        // file.
        assertEquals(name, saveMode == RecordViewModel.SAVE_APP_FOLDER, take[0].exists());
        take[0].delete();

        click(record);
        // Indexing [0] relies on the folder holding a single file, since listFiles gives no order.
        File current = takes.listFiles()[0];
        click(cancel);
        assertEquals(name, RecordViewModel.State.READY, model.getState().getValue());
        assertEquals(name, View.GONE, cancel.getVisibility());
        assertFalse(name, current.exists());

        click(record);
        current = takes.listFiles()[0];
        // Removing the widget mid-take returns the model to READY and deletes the running take's
        // file, just as cancel does.
        host.getSupportFragmentManager().beginTransaction().remove(widget).commitNow();
        assertEquals(name, RecordViewModel.State.READY, model.getState().getValue());
        assertFalse(name, current.exists());
    }

    /**
     * performClick runs the listener at once; idle then runs what it posted, such as state
     * observers updating visibility.
     */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down time and event time are equal, and (5, 5) is inside the pad near its top-left corner.
     */
    private static void touch(View pad, int action) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }
}
