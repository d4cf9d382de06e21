/*
 * Robolectric tests that open the drum screen from Home, start an instrument-only take, tap pads
 * at set clock times, and then check the recordings table and the draft file. Each openDrum call
 * keeps its ActivityController in a shared list, and closeApp tears all of them down and calls
 * Start.freshStatics before and after every test. Time moves only through the main looper's clock.
 * The Choreographer is paused while pads are hit, so each tap lands at an exact offset. The last
 * test changes the reported pid so that a third start looks like a new process, which is when the
 * leftover draft is imported.
 */
package sound.recorder.widget.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import sound.recorder.widget.recording.database.AppDatabase;
import sound.recorder.widget.recording.database.RecordedTap;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.Start;
import taiko.virtual.instrument.TaikoView;

import unnamed.NoteListType;

/** Takes recorded on the drum screen, saved with a title, left empty, or left unsaved. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Holds every controller that openDrum builds; the last test builds three, and all of them
     * must be destroyed.
     */
    private final List<ActivityController<GameActivity>> started = new ArrayList<>();

    /** The database of an earlier test points at that test's (gone) files. */
    @Before
    @After
    public void closeApp() throws Exception {
        for (ActivityController<GameActivity> controller : started) {
            // Takes each activity back down its lifecycle in order, so teardown code runs before
            // the statics are reset.
            controller.pause().stop().destroy();
        }
        started.clear();
        // Because the method is both @Before and @After, this reset also runs ahead of the first
        // test.
        Start.freshStatics();
    }

    /** Starts the program and opens the drum screen with Home's play action. */
    private FragmentTaiko openDrum() throws Exception {
        // setup() moves the activity through create, start and resume, so the nav host exists when
        // it is looked up.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        started.add(controller);
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Waits for navigation to reach Home, so the primary fragment can be cast to HomeFragment.
        Start.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.home_fragment);
        ((HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).openTaiko();
        // A nonzero width means layout has run, so the pad centres used by hit are real
        // coordinates.
        Start.runUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentTaiko
                && ((FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding.taikoView.getWidth() > 0);
        return (FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Record button, then "instrument only" in dialog_start_record. */
    private static InstrumentControlPanel startTake(FragmentTaiko drum) {
        InstrumentControlPanel panel = drum.binding.controlPanel;
        panel.btnRecord.performClick();
        // The latest dialog here is the one the Record button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnInstrumentOnly).performClick();
        assertTrue(panel.isRecording);
        return panel;
    }

    /** A finger lands on the centre of a drum's head. */
    private static void hit(TaikoView view, TaikoView.Pad pad) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, with meta state 0; no up event follows.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pad.centerX, pad.centerY, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    /** Lets the background jobs (draft, database) run for about a second. */
    private static void settle() throws InterruptedException {
        // Forty rounds move the looper clock by 2000 ms in total, while the 25 ms real sleeps give
        // worker threads about a second to finish.
        for (int i = 0; i < 40; i++) {
            pass(50);
            Thread.sleep(25);
        }
    }

    private static void pass(long ms) {
        // idleFor moves Robolectric's clock forward and runs every main-thread task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Plays odaiko centre (lane 6), okedo (5), shime (3) at 0, 300 and 700 ms of the take. The
     * choreographer is paused meanwhile: running, it moves the clock a frame on each pad redraw.
     */
    private static void playThreeHits(FragmentTaiko drum) {
        TaikoView view = drum.binding.taikoView;
        // The finally block unpauses the Choreographer even if a hit throws, so later tests are
        // not left paused.
        ShadowChoreographer.setPaused(true);
        try {
            hit(view, view.odaiko);
            pass(300);
            hit(view, view.okedo);
            pass(400);
            hit(view, view.shime);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * Each tap is lane, then ms from the take's start, then null. The second tap is at 300 and the
     * third at 300 + 400 = 700, which matches playThreeHits.
     */
    private static final List<RecordedTap> THREE_HITS = List.of(
            new RecordedTap(6, 0L, null), new RecordedTap(5, 300L, null), new RecordedTap(3, 700L, null));

    /** The rows of `recordings` as {name, setName, eventsJson}. */
    private static List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query("SELECT name, setName, eventsJson FROM recordings ORDER BY id")) {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        }
        return rows;
    }

    private static List<RecordedTap> taps(String eventsJson) {
        // NoteListType supplies the generic list type that Gson needs to build RecordedTap
        // elements.
        return new Gson().fromJson(eventsJson, new NoteListType().getType());
    }

    private static File draft() {
        // The draft is a fixed file name in the app's files directory, and both the timer and the
        // import use it.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "recording_draft.json");
    }

    @Test
    public void takeSavedWithTitleIsARowWithItsHitsInOrder() throws Exception {
        FragmentTaiko drum = openDrum();
        InstrumentControlPanel panel = startTake(drum);
        playThreeHits(drum);
        // The stop comes at 1000 ms, after the last tap at 700 ms.
        pass(300);
        panel.btnRecord.performClick();
        assertFalse(panel.isRecording);
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.tvMessage)).setText("  My rhythm ");
        save.findViewById(R.id.btnWatch).performClick();
        // The save finishes off the main thread, so the test waits for both the row and the toast.
        Start.runUntil(() -> !rows().isEmpty() && drum.getString(R.string.record_saved).equals(ShadowToast.getTextOfLatestToast()));

        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("My rhythm", rows.get(0)[0]);
        assertEquals("taiko", rows.get(0)[1]);
        assertEquals(THREE_HITS, taps(rows.get(0)[2]));
        assertEquals(drum.getString(R.string.record_saved), ShadowToast.getTextOfLatestToast());
        // Saved, the take leaves no draft to recover.
        assertFalse(draft().exists());
    }

    @Test
    public void emptyTakeLeavesNoRowAndDeletesItsDraft() throws Exception {
        FragmentTaiko drum = openDrum();
        InstrumentControlPanel panel = startTake(drum);
        // The timer writes the (empty) take as the draft every 5 s.
        pass(5500);
        Start.runUntil(() -> draft().exists());
        assertTrue(draft().exists());
        Dialog startDialog = ShadowDialog.getLatestDialog();
        panel.btnRecord.performClick();
        assertFalse(panel.isRecording);
        // No save dialog is offered.
        assertEquals(startDialog, ShadowDialog.getLatestDialog());
        Start.runUntil(() -> !draft().exists());
        assertFalse(draft().exists());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void unsavedTakeComesBackAsARecordingOnTheNextStart() throws Exception {
        FragmentTaiko drum = openDrum();
        InstrumentControlPanel panel = startTake(drum);
        playThreeHits(drum);
        pass(300);
        panel.btnRecord.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        // The title dialog is closed with back: nothing saved, the draft stays.
        save.onBackPressed();
        Start.runUntil(() -> draft().exists());
        assertFalse(save.isShowing());
        assertTrue(draft().exists());
        assertTrue(rows().isEmpty());

        // Opened again by the same process (whose take may still run), the draft is left alone.
        openDrum();
        // settle gives any import a full chance to run; the checks below show that none did.
        settle();
        assertTrue(rows().isEmpty());
        assertTrue(draft().exists());

        // The next process imports it under the dated autosave name.
        closeApp();
        // A new pid makes the next start look like a different process.
        ShadowProcess.setPid(Process.myPid() + 1);
        openDrum();
        Start.runUntil(() -> !rows().isEmpty());
        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        // Formatting with an empty argument gives only the fixed part of the autosave name. The
        // row's name must start with it and be longer.
        String prefix = RuntimeEnvironment.getApplication().getString(R.string.record_autosave_name, "");
        assertTrue(rows.get(0)[0], rows.get(0)[0].startsWith(prefix) && rows.get(0)[0].length() > prefix.length());
        assertEquals("taiko", rows.get(0)[1]);
        assertEquals(THREE_HITS, taps(rows.get(0)[2]));
        // The import removes the draft, so it cannot be imported twice.
        assertFalse(draft().exists());
    }
}
