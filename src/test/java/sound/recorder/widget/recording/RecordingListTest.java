/*
 * End-to-end Robolectric tests of the panel's recordings list, driven only through views a user
 * would touch. openDrumScreen navigates from Home to the drum screen and waits for the sound
 * engine. record plays a take by touching pads at exact times and then saves it, and the tests act
 * on list rows found by their visible text. Time moves only when the main looper is idled, so hit
 * times are exact to the millisecond. Results are read from the database through its DAO and from
 * the sound engine's diagnostics string.
 */
package sound.recorder.widget.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sound.recorder.widget.recording.database.AppDatabase;
import sound.recorder.widget.recording.database.RecordedMusicSegment;
import sound.recorder.widget.recording.database.RecordedTap;
import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.SoundPlayUtils;
import taiko.virtual.instrument.Start;
import taiko.virtual.instrument.TaikoView;
import unnamed.RecordingEntity;
import unnamed.RecordingTrimmer;
import unnamed.TrimRangeBar;

/**
 * The recordings list of the drum screen's panel (Records button): takes recorded and saved
 * through the panel are listed, played back on their pads, renamed, deleted, trimmed, overdubbed,
 * shared as JSON and promoted; the trim rules of RecordingTrimmer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingListTest {
    private Application app;
    private GameActivity activity;
    private InstrumentControlPanel panel;
    private TaikoView drums;

    /** Starts the program and opens the drum screen as Home's play button does. */
    @Before
    public void openDrumScreen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before the activity is built, so the activity starts from reset static state.
        Start.freshStatics();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Navigation completes asynchronously; this waits for Home to be the primary navigation
        // fragment before calling openTaiko on it.
        Start.runUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeFragment);
        ((HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).openTaiko();
        // The drum view must be laid out, with width above 0, for hitAt's pad coordinates to mean
        // anything, and the sound engine must be ready before any hit can be heard.
        Start.runUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentTaiko
                && ((FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding.taikoView.getWidth() > 0
                && SoundPlayUtils.ready);
        FragmentTaiko taiko = (FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment();
        panel = taiko.binding.controlPanel;
        drums = taiko.binding.taikoView;
        assertTrue(SoundPlayUtils.ready);
        // Frames would move the clock on at every idle; the hits are placed on exact times.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * An empty database shows the empty hint; a take recorded and saved through the panel is
     * listed, and Play hits its pads in order at their times, each flashing its pad; the Records
     * button stops a replay.
     */
    @Test
    public void savedTakeIsListedAndPlaysItsPadsInOrder() throws Exception {
        // Before any take is saved, the list shows both the no-data text and the empty hint.
        Dialog list = openList();
        assertTrue(texts(list).containsAll(List.of(app.getString(R.string.no_data_record), app.getString(R.string.list_empty_hint))));
        list.dismiss();

        // Lanes, and times in ms from the start of the take; record hits each lane at its time.
        int[] lanes = {6, 5, 3, 6, 2};
        long[] times = {400, 700, 1000, 1300, 1600};
        record("Matsuri", lanes, times);
        List<RecordingEntity> rows = rows();
        assertEquals(1, rows.size());
        // The stored times must match exactly, because the clock moves only when the looper is
        // idled.
        assertTaps(lanes, times, rows.get(0).eventsJson);

        list = openList();
        assertTrue(texts(list).containsAll(List.of("Matsuri", app.getString(R.string.list_count, 1))));
        assertFalse(texts(list).contains(app.getString(R.string.no_data_record)));
        // Cleared so that each lane's flash time can be compared with the click time.
        Arrays.fill(drums.lastHitTimes, 0L);
        long clickAt = click(list, "Matsuri", R.string.list_play);
        // Play closes the list dialog before the replay starts.
        assertFalse(list.isShowing());
        List<long[]> heard = listen(lanes.length);
        for (int i = 0; i < lanes.length; i++) {
            assertEquals("hit " + i, lanes[i], heard.get(i)[0]);
            // Each hit must sound within 20 ms of its recorded offset from the click, so the third
            // lands at 1000 ± 20 ms. listen samples in 10 ms steps, so a step's rounding stays
            // within the margin.
            assertTrue("hit " + i + " at " + (heard.get(i)[1] - clickAt), Math.abs(heard.get(i)[1] - clickAt - times[i]) <= 20);
            assertTrue("flash of lane " + lanes[i], drums.lastHitTimes[lanes[i]] >= clickAt);
        }
        // After the last hit the replay ends by itself, and the stop button is hidden again.
        await(() -> !panel.isPlaybackActive);
        assertEquals(View.GONE, panel.btnStop.getVisibility());

        list = openList();
        click(list, "Matsuri", R.string.list_play);
        assertEquals(1, listen(1).size());
        assertEquals(View.VISIBLE, panel.btnStop.getVisibility());
        // While a replay runs, the Records button stops it; 2 s of idling afterwards must add no
        // plays.
        panel.btnList.performClick();
        long plays = plays();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("no hit after stop", plays, plays());
        assertFalse(panel.isPlaybackActive);
    }

    /** A take's music is a part of its replay: the playback runs on to its last segment's end, past the last hit. */
    @Test
    public void replayRunsUntilTheMusicRunningPastTheLastHitEnds() throws Exception {
        // The two hits end at 900 ms, but the music written below runs on to 3170 ms.
        record("Festival", new int[]{6, 5}, new long[]{400, 900});
        // Two segments, 0-1500 ms and 2100-3170 ms of the take, each with 0 as the third argument.
        String music = new Gson().toJson(List.of(segment(0, 1500, 0), segment(2100, 3170, 0)));
        // Written directly into the recordings table with SQL, since record saves the instrument
        // only.
        AppDatabase.getDatabase(app).getOpenHelper().getWritableDatabase().execSQL("UPDATE recordings SET musicJson = ?", new Object[]{music});
        long clickAt = click(openList(), "Festival", R.string.list_play);
        assertEquals(2, listen(2).size());
        // Idles until 3100 ms after the click, just before the music's end at 3170 ms, where the
        // replay must still be active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100 - (SystemClock.uptimeMillis() - clickAt)));
        assertTrue("music cut at the last hit", panel.isPlaybackActive);
        await(() -> !panel.isPlaybackActive);
        // The replay may end only once the last segment's end, 3170 ms, has passed.
        assertTrue(SystemClock.uptimeMillis() - clickAt >= 3170);
        assertEquals(View.GONE, panel.btnStop.getVisibility());
    }

    /**
     * Rename keeps at most 30 characters and ignores an empty name; delete asks first, Cancel keeps
     * the take, Delete removes its row and, for the last take, brings back the empty hint.
     */
    @Test
    public void renameAndDeleteChangeTheDatabase() throws Exception {
        record("Festival", new int[]{6, 5}, new long[]{300, 600});
        record("Drill", new int[]{3}, new long[]{300});
        Dialog list = openList();

        click(list, "Festival", R.string.list_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = first(rename.getWindow().getDecorView(), EditText.class);
        assertEquals("Festival", input.getText().toString());
        // A name made only of spaces is refused, so Save leaves the dialog open.
        input.setText("   ");
        click(rename, app.getString(R.string.save));
        assertTrue(rename.isShowing());
        input.setText("Summer festival in the old town square");
        // The typed text has 38 characters, and the field keeps the first 30.
        assertEquals(30, input.getText().length());
        click(rename, app.getString(R.string.save));
        String renamed = "Summer festival in the old tow";
        await(() -> names().contains(renamed));
        // names() sorts its result, so Drill comes before the renamed take.
        assertEquals(List.of("Drill", renamed), names());
        assertFalse(rename.isShowing());
        assertTrue(texts(list).contains(renamed));

        click(list, "Drill", R.string.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains(app.getString(R.string.list_delete_message, "Drill")));
        click(confirm, app.getString(R.string.cancel));
        // Cancel only closes the confirmation; both rows remain in the database.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(confirm.isShowing());
        assertEquals(2, rows().size());
        click(list, "Drill", R.string.delete);
        click(ShadowDialog.getLatestDialog(), app.getString(R.string.delete));
        await(() -> names().equals(List.of(renamed)));
        await(() -> !texts(list).contains("Drill"));
        // The count line drops to 1 once Drill's row has gone.
        assertTrue(texts(list).contains(app.getString(R.string.list_count, 1)));

        click(list, renamed, R.string.delete);
        click(ShadowDialog.getLatestDialog(), app.getString(R.string.delete));
        // Deleting the last take brings back the no-data text.
        await(() -> texts(list).contains(app.getString(R.string.no_data_record)));
        assertTrue(rows().isEmpty());
    }

    /**
     * The trim dialog previews the chosen range (its taps from the range's start, the playhead
     * moving) and Trim keeps exactly the taps inside it, bounds included, counted from its start.
     */
    @Test
    public void trimKeepsTheTapsInsideTheRangeShiftedToItsStart() throws Exception {
        // Taps every 250 ms from 500 to 1500; the row's id is kept to check that trimming does not
        // add a row.
        record("Long take", new int[]{6, 5, 3, 2, 7}, new long[]{500, 750, 1000, 1250, 1500});
        int id = rows().get(0).id;
        Dialog list = openList();
        click(list, "Long take", R.string.list_trim);
        Dialog trim = ShadowDialog.getLatestDialog();
        // The first bar sets the start of the range and the second its end, both in ms, as the
        // asserts on range confirm.
        List<SeekBar> bars = all(trim.getWindow().getDecorView(), SeekBar.class);
        slide(bars.get(0), 750);
        slide(bars.get(1), 1250);
        TrimRangeBar range = first(trim.getWindow().getDecorView(), TrimRangeBar.class);
        assertEquals(750, range.getStartMs());
        assertEquals(1250, range.getEndMs());

        String preview = "\u25b6 " + app.getString(R.string.record_trim_preview);
        // The preview plays the taps from 750 to 1250 ms: lanes 5, 3 and 2 at 0, 250 and 500 ms
        // after the click.
        long clickAt = click(trim, preview);
        List<long[]> heard = listen(2);
        // After two preview hits, about 250 ms in, the playhead must be near 1000 ms, the range
        // position of the second tap.
        assertTrue("playhead at " + range.getPlayheadMs(), Math.abs(range.getPlayheadMs() - 1000) <= 40);
        heard.addAll(listen(1));
        int[] lanes = {5, 3, 2};
        for (int i = 0; i < 3; i++) {
            assertEquals(lanes[i], heard.get(i)[0]);
            assertTrue("preview hit " + i + " at " + (heard.get(i)[1] - clickAt), Math.abs(heard.get(i)[1] - clickAt - 250 * i) <= 20);
        }
        // At the range's end the preview stops and its button offers it again.
        await(() -> texts(trim).contains(preview));
        // A playhead of -1 marks that no preview is running.
        assertEquals(-1, range.getPlayheadMs());

        click(trim, app.getString(R.string.list_trim));
        await(() -> app.getString(R.string.list_trim_done).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(trim.isShowing());
        RecordingEntity trimmed = rows().get(0);
        // Trim rewrites the same row instead of adding a new one.
        assertEquals(id, trimmed.id);
        assertTaps(lanes, new long[]{0, 250, 500}, trimmed.eventsJson);
        // The new duration is the length of the range, 1250 - 750 = 500.
        assertEquals(500, trimmed.durationMs);
    }

    /**
     * Overdub replays the take while a new one records; the result is a new take, named with
     * record_overdub_name, holding the old take's taps and the new ones, the old take unchanged.
     */
    @Test
    public void overdubSavesANewTakeWithBothTakesTaps() throws Exception {
        record("Base", new int[]{6, 6}, new long[]{300, 900});
        String baseTaps = rows().get(0).eventsJson;
        Dialog list = openList();
        click(list, "Base", R.string.list_overdub);
        // Overdub starts a new recording while the base take is replayed.
        await(() -> panel.isRecording);
        // Hits at 600 and 1200 ms of the new take, between the replayed ones.
        hitAt(3, 600);
        hitAt(5, 1200);
        // A short tail before Record stops the new take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        panel.btnRecord.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        // No title is typed, so the take saves under its default name, which must be
        // record_overdub_name filled with the base take's name.
        save.findViewById(R.id.btnWatch).performClick();
        String name = app.getString(R.string.record_overdub_name, "Base");
        await(() -> names().contains(name));

        assertEquals(2, rows().size());
        RecordingEntity overdub = rows().stream().filter(r -> r.name.equals(name)).findFirst().get();
        List<RecordedTap> taps = taps(overdub.eventsJson);
        // The two replayed lane-6 taps plus the two new hits.
        assertEquals(taps.toString(), 4, taps.size());
        // The new hits keep their times; the replayed take keeps its own spacing (when its replay
        // starts depends on the database load on another thread, so its offset is not fixed here).
        List<RecordedTap> replayed = taps.stream().filter(t -> t.getPadIndex() == 6).collect(java.util.stream.Collectors.toList());
        assertEquals(taps.toString(), 2, replayed.size());
        // The replayed taps stay 600 ms apart, as in the base take, where they sat at 300 and 900
        // ms.
        assertTrue(taps.toString(), Math.abs(replayed.get(1).getTimestamp() - replayed.get(0).getTimestamp() - 600) <= 20);
        for (RecordedTap tap : taps) {
            if (tap.getPadIndex() != 6) {
                assertTrue(taps.toString(), Math.abs(tap.getTimestamp() - (tap.getPadIndex() == 3 ? 600 : 1200)) <= 20);
            }
        }
        // The base row's taps JSON must be unchanged.
        assertEquals(baseTaps, rows().stream().filter(r -> r.name.equals("Base")).findFirst().get().eventsJson);
    }

    /**
     * Share sends the take's row as a JSON file through the "<package>.provider" FileProvider;
     * Promote stores a draft of the take in Firestore and the tile turns "active".
     */
    @Test
    public void shareSendsTheTakeAsJsonAndPromoteSubmitsADraft() throws Exception {
        record("Share me", new int[]{6, 5}, new long[]{300, 600});
        RecordingEntity take = rows().get(0);
        Dialog list = openList();
        click(list, "Share me", R.string.share);
        // A one-element array lets the lambda store the chooser intent it finds.
        Intent[] started = new Intent[1];
        await(() -> {
            // Drains every started activity, since other intents may have been started before the
            // chooser.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/json", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // The provider's root "shared_json" is cacheDir/shared_json (opening the stream needs
        // java.io opened to Robolectric, so the provider is asked for the file's name and size).
        File file = new File(new File(app.getCacheDir(), "shared_json"), uri.getPath().substring("/shared_json/".length()));
        try (Cursor row = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(file.getName(), row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The shared JSON is the row itself, so it must parse back into a RecordingEntity with the
        // same name and taps.
        RecordingEntity shared = new Gson().fromJson(json, RecordingEntity.class);
        assertEquals(take.name, shared.name);
        assertEquals(take.eventsJson, shared.eventsJson);

        click(list, "Share me", R.string.promosikan);
        // Promote marks the tile active and shows send_note_success once the draft has been
        // stored.
        await(() -> texts(list).contains(app.getString(R.string.active)));
        assertEquals(app.getString(R.string.send_note_success), ShadowToast.getTextOfLatestToast());
        // Drafts live in a Firestore collection named after the package; the draft is found by
        // record_name.
        List<DocumentSnapshot> docs = FirebaseFirestore.getInstance().collection(app.getPackageName()).get().getResult().getDocuments();
        DocumentSnapshot draft = docs.stream().filter(d -> "Share me".equals(d.getString("record_name"))).findFirst().get();
        assertEquals("DRAFT", draft.getString("status"));
        // The note must contain "duration_ms": with exactly one space after the colon, followed by
        // the take's duration; the check is literal.
        assertTrue(draft.getString("json_note"), draft.getString("json_note").contains("\"duration_ms\": " + take.durationMs));
    }

    /**
     * RecordingTrimmer's rules: taps exactly on either bound are kept, the others dropped, times
     * counted from the zero given; held pads (ON/OFF takes) crossing a bound get an ON at the start
     * and an OFF at the end; music segments crossing a bound are cut to it and play on from the
     * right place; segments outside, or only touching a bound, go.
     */
    @Test
    public void trimRulesAtTheRangeBounds() {
        List<RecordedTap> hits = List.of(tap(1, 1000, null), tap(0, 499, null), tap(2, 500, null), tap(3, 1001, null), tap(4, 800, null));
        // Range 500..1000 with zero 500: the taps at 500, 800 and 1000 remain, at 0, 300 and 500,
        // in time order. The taps at 499 and 1001 are dropped.
        assertEquals(List.of(tap(2, 0, null), tap(4, 300, null), tap(1, 500, null)), RecordingTrimmer.clipTaps(hits, 500, 1000, 500));
        // A zero later than the range's start (the audio's first sample) never gives negative times.
        assertEquals(List.of(tap(2, 0, null), tap(4, 200, null), tap(1, 400, null)), RecordingTrimmer.clipTaps(hits, 500, 1000, 600));

        List<RecordedTap> held = List.of(
                tap(0, 100, "ON"), tap(0, 700, "OFF"),      // held into the range
                tap(1, 200, "ON"), tap(1, 300, "OFF"),      // released before it
                tap(2, 600, "ON"), tap(2, 1200, "OFF"),     // held past its end
                tap(3, 500, "ON"), tap(3, 1000, "OFF"));    // exactly on both bounds
        // Lane 0, held from 100, gets an ON at 0 and keeps its OFF at 200. Lane 1 ended before 500
        // and is dropped. Lane 2's OFF at 1200 is moved to the end of the range, 500. Lane 3 keeps
        // both of its bounds. The output is in time order.
        assertEquals(List.of(tap(0, 0, "ON"), tap(3, 0, "ON"), tap(2, 100, "ON"), tap(0, 200, "OFF"), tap(3, 500, "OFF"), tap(2, 500, "OFF")),
                RecordingTrimmer.clipTaps(held, 500, 1000, 500));

        List<RecordedMusicSegment> music = List.of(
                segment(200, 800, 1000), segment(900, 1500, 0), segment(600, 700, 50),
                segment(0, 500, 0), segment(1000, 1200, 0), segment(1100, 1300, 0));
        // 200-800 from position 1000 becomes 0-300 from 1300, since 300 ms were cut from its
        // front. 900-1500 becomes 400-500 and keeps position 0, and 600-700 becomes 100-200. 0-500
        // and 1000-1200 only touch a bound and 1100-1300 lies outside, so all three are dropped.
        assertEquals(List.of(segment(0, 300, 1300), segment(400, 500, 0), segment(100, 200, 50)),
                RecordingTrimmer.clipSegments(music, 500, 1000, 500));
    }

    // ----- the panel as a user drives it -----

    /** Record, "instrument only", the hits at their times, Record again and Save under title. */
    private void record(String title, int[] lanes, long[] atMs) throws Exception {
        // Record first asks for a mode; Instrument Only starts the recording at once.
        panel.btnRecord.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnInstrumentOnly).performClick();
        assertTrue(panel.isRecording);
        for (int i = 0; i < lanes.length; i++) {
            hitAt(lanes[i], atMs[i]);
        }
        // A short tail after the last hit before Record stops the take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        panel.btnRecord.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.tvMessage)).setText(title);
        save.findViewById(R.id.btnWatch).performClick();
        // Waits for both the saved toast and the new row, then clears the toast so the next record
        // call cannot see a stale one.
        await(() -> app.getString(R.string.record_saved).equals(ShadowToast.getTextOfLatestToast()) && names().contains(title));
        ShadowToast.reset();
    }

    /** Hits the lane's drum region when the take has run for atMs. */
    private void hitAt(int lane, long atMs) {
        long wait = atMs - (SystemClock.elapsedRealtime() - panel.recordStartMs);
        // Fails when the take has already run past atMs, so the hits must be given in time order.
        assertTrue("already at " + (atMs - wait) + " ms", wait >= 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        // Maps each lane to a drum: for example, lane 3 is the shime's head at its centre, and
        // lane 4 is the odaiko at 0.8 of its inner radius.
        TaikoView.Pad[] pads = {drums.odaiko, drums.okedo, drums.shime, drums.shime, drums.odaiko, drums.okedo, drums.odaiko, drums.odaiko};
        // Rims for lanes 0-2, heads for 3 and 5, the odaiko's rings for 4, 6 and 7.
        float[] fromCentre = {-1, -1, -1, 0, 0.8f, 0, 0, 0.45f};
        TaikoView.Pad pad = pads[lane];
        // Rims are touched midway between the inner and outer radius; every other lane is touched
        // at a fraction of the inner radius, straight above the centre.
        float distance = fromCentre[lane] < 0 ? (pad.radius + pad.innerRadius) / 2 : pad.innerRadius * fromCentre[lane];
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same instant make a single tap.
        drums.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad.centerX, pad.centerY - distance, 0));
        drums.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, pad.centerX, pad.centerY - distance, 0));
    }

    private Dialog openList() throws Exception {
        panel.btnList.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        // Waits until the list shows the number of rows in the database, which means loading has
        // finished.
        String count = app.getString(R.string.list_count, rows().size());
        await(() -> texts(list).contains(count));
        return list;
    }

    /** Clicks the action tile labelled actionRes on the row of the take named name. */
    private long click(Dialog list, String name, int actionRes) throws Exception {
        await(() -> find(list.getWindow().getDecorView(), name) != null);
        View row = find(list.getWindow().getDecorView(), name);
        // Climbs from the name's label until the ancestor also contains the wanted action tile,
        // which is the row.
        while (find(row, app.getString(actionRes)) == null) {
            row = (View) row.getParent();
        }
        // The time just before the click, which the tests use as the zero for timing checks.
        long at = SystemClock.uptimeMillis();
        clickable(find(row, app.getString(actionRes))).performClick();
        // Runs whatever is already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return at;
    }

    private long click(Dialog dialog, String text) throws Exception {
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        long at = SystemClock.uptimeMillis();
        clickable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return at;
    }

    /** Drags a bar as the user's finger would set it (the accessibility set-progress action). */
    private static void slide(SeekBar bar, int progress) {
        Bundle args = new Bundle();
        // The accessibility set-progress action reports the change as coming from the user, so
        // listeners that act only on user changes still fire.
        args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, progress);
        assertTrue(bar.performAccessibilityAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS.getId(), args));
        assertEquals(progress, bar.getProgress());
    }

    /** The next count hits of the native engine: lane and uptime of each, one per 10 ms step. */
    private static List<long[]> listen(int count) {
        List<long[]> heard = new ArrayList<>();
        long plays = plays();
        // At most 500 steps of 10 ms, 5 s in all. After each step the play counter is read, and
        // the lane comes from the diagnostics' last= field.
        for (int step = 0; step < 500 && heard.size() < count; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            long now = plays();
            if (now > plays) {
                // Two hits within one 10 ms step would hide the first hit's lane, so that case
                // fails the test.
                assertEquals("one hit per step", plays + 1, now);
                Matcher m = Pattern.compile(" last=(\\d+) ").matcher(diagnostics());
                assertTrue(m.find());
                heard.add(new long[]{Long.parseLong(m.group(1)), SystemClock.uptimeMillis()});
                plays = now;
            }
        }
        assertEquals(count, heard.size());
        return heard;
    }

    // ----- reading the database and the engine -----

    private List<RecordingEntity> rows() {
        try {
            // runBlocking calls the suspending DAO method from the test thread and waits for its
            // result.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> AppDatabase.getDatabase(app).recordingDao().getAll(continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (RecordingEntity row : rows()) {
            names.add(row.name);
        }
        // Sorted, so comparisons do not depend on the order the DAO returns rows in.
        names.sort(null);
        return names;
    }

    private static List<RecordedTap> taps(String json) {
        // The TypeToken keeps the element type, so Gson builds RecordedTap objects instead of
        // maps.
        return new Gson().fromJson(json, new TypeToken<List<RecordedTap>>() {}.getType());
    }

    private static void assertTaps(int[] lanes, long[] times, String json) {
        List<RecordedTap> expected = new ArrayList<>();
        for (int i = 0; i < lanes.length; i++) {
            expected.add(tap(lanes[i], times[i], null));
        }
        assertEquals(expected, taps(json));
    }

    private static RecordedTap tap(int pad, long at, String metadata) {
        return new RecordedTap(pad, at, metadata);
    }

    private static RecordedMusicSegment segment(long at, long end, long pos) {
        // Every segment in these tests has the same remaining arguments; only the start, end and
        // third value vary.
        return new RecordedMusicSegment(at, end, pos, "song", null, "Song", 1f);
    }

    private static String diagnostics() {
        try {
            // getDiagnostics is not public, so it is reached by reflection on the SoundPlayUtils
            // object.
            Method method = SoundPlayUtils.class.getDeclaredMethod("getDiagnostics");
            method.setAccessible(true);
            return (String) method.invoke(SoundPlayUtils.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static long plays() {
        // Reads the plays= counter; the surrounding spaces keep other fields from matching.
        Matcher m = Pattern.compile(" plays=(\\d+) ").matcher(diagnostics());
        assertTrue(m.find());
        return Long.parseLong(m.group(1));
    }

    // ----- views -----

    private static View clickable(View view) {
        // A label usually sits inside its clickable tile, so this climbs to the first ancestor
        // that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Invisible and gone subtrees are skipped, so only text a user can see is found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A whole-text, exact match; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The starting view itself is included when it matches.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static <T extends View> T first(View view, Class<T> type) {
        List<T> found = all(view, type);
        assertFalse("no " + type.getSimpleName(), found.isEmpty());
        return found.get(0);
    }

    private static List<String> texts(Dialog dialog) {
        return Start.texts(dialog.getWindow().getDecorView());
    }

    private static void await(BooleanSupplier condition) throws Exception {
        Start.runUntil(condition);
        // runUntil can return without the condition holding, and this turns that into a failure.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
