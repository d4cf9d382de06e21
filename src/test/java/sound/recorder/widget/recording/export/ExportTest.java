/*
 * Drives the whole app through Robolectric, from launch to a saved take's export dialog, and
 * checks what leaves that dialog: the shared MP3 and MIDI bytes, the file written into the public
 * Music folder, and the counters kept in shared preferences. Each test saves a take through the
 * Room database, opens the drum screen from Home, then taps views found by their exact text. The
 * helpers decode the MP3 with JLayer and read the MIDI with javax.sound.midi, so both can be
 * compared against PADS and TIMES. Background work is awaited by idling the main looper while its
 * clock advances. MediaStoreStandIn is registered under the media store authority before every
 * test, so saving writes real files and leaves rows the tests can read.
 */
package sound.recorder.widget.recording.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import sound.recorder.widget.recording.InstrumentControlPanel;
import sound.recorder.widget.recording.database.AppDatabase;
import sound.recorder.widget.recording.database.RecordedTap;
import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.GameActivity;
import taiko.virtual.instrument.HomeFragment;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.Start;
import unnamed.RecordingEntity;

/**
 * Exporting a saved recording from the drum screen's recordings list (RecordingTask kind 6 ->
 * RecordingExportDialog -> RecordingExporter): MP3 and MIDI files, share, WhatsApp, save to the
 * public Music folder, and the unlock rules (free exports, coins, rewarded ad, premium).
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    /**
     * Used both as the take's title and as the saved file's name, so the expected status reads
     * "Music/Festival take.mid".
     */
    private static final String NAME = "Festival take";
    /** Hits (pad, ms): a take saved by the app is as long as its last hit. */
    private static final int[] PADS = {2, 0, 4, 2, 6};
    /**
     * Parallel to PADS, so the take lasts 1500 ms. Pad 2 plays at indices 0 and 3, which gives
     * four distinct pads; the note assertions in the first test rely on this.
     */
    private static final long[] TIMES = {500, 750, 1000, 1250, 1500};
    /** Every pad sample (res/raw) lasts 150 ms; the renderer adds a 300 ms tail after the last hit. */
    private static final double RING_OUT_S = 0.15 + 0.3;

    private Application app;

    /**
     * Runs before every test, so each one starts with its preferences, database and media store
     * rows fresh.
     */
    @Before
    public void freshState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Called before any activity is built, so the app starts from the same static state in
        // every test.
        Start.freshStatics();
        // create() runs MediaStoreStandIn.onCreate, which clears the static rows left by the
        // previous test. Any insert the app makes into the media store then lands in this
        // provider.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create(MediaStore.AUTHORITY);
    }

    /**
     * A free export of a saved take: the MP3 shared through the export FileProvider decodes to the
     * take's length with its first hit in place, the MIDI file has a note-on at every hit, saving
     * writes the file into Music, and WhatsApp gets the file or the "not installed" message.
     */
    @Test
    public void exportSharesMp3AndMidiAndSavesToMusic() throws Exception {
        // On a fresh state none of the three free exports has been used, so the dialog shows the
        // free line with a count of 3.
        Dialog dialog = openExportDialog(takeWithHits());
        assertTrue(texts(dialog).contains("\uD83C\uDF81 " + app.getString(R.string.export_free_left, 3)));

        click(dialog, app.getString(R.string.share));
        // The tap only starts the render; awaitChooser polls until the share sheet has been
        // started.
        Intent send = awaitChooser("audio/mpeg");
        byte[] mp3 = read(send);
        double[] decoded = decodeMp3(mp3);
        double lengthS = decoded[0];
        double takeS = TIMES[TIMES.length - 1] / 1000.0;
        // Worked bounds: takeS is 1500 / 1000 = 1.5 and RING_OUT_S is 0.45, so the decoded length
        // must lie between 1.95 s and 2.20 s.
        assertTrue("mp3 lasts " + lengthS + " s", lengthS >= takeS + RING_OUT_S && lengthS <= takeS + RING_OUT_S + 0.25);
        // The decoder's output starts with LAME's delay and info frame, about 50 ms.
        double firstSoundS = decoded[1];
        // The first hit is at 0.5 s, so the first loud sample must fall between 0.50 s and 0.58 s.
        assertTrue("first sound at " + firstSoundS + " s", firstSoundS >= TIMES[0] / 1000.0 && firstSoundS <= TIMES[0] / 1000.0 + 0.08);
        // Sharing spends one of the three free exports: 3 becomes 2.
        assertEquals("one free export is counted", 2, RecordingExporter.INSTANCE.freeExportsLeft(app));

        // Switches the format to MIDI in the same dialog. The next share therefore sends a MIDI
        // file with no further unlock.
        click(dialog, "MIDI");
        click(dialog, app.getString(R.string.share));
        byte[] midi = read(awaitChooser("audio/midi"));
        List<Long> noteOnMs = new ArrayList<>();
        List<Integer> notes = new ArrayList<>();
        readNoteOns(midi, noteOnMs, notes);
        assertEquals(TIMES.length, noteOnMs.size());
        for (int i = 0; i < TIMES.length; i++) {
            // The 1 ms tolerance absorbs rounding in readNoteOns, which converts ticks to whole
            // milliseconds.
            assertTrue("note " + i + " at " + noteOnMs.get(i), Math.abs(noteOnMs.get(i) - TIMES[i]) <= 1);
        }
        // The same pad gives the same note; other pads other notes.
        assertEquals(notes.get(0), notes.get(3));
        // PADS holds 2, 0, 4, 2 and 6, so there are exactly four distinct notes.
        assertEquals(4, notes.stream().distinct().count());

        click(dialog, app.getString(R.string.export_save_device));
        String saved = "\u2713 " + app.getString(R.string.export_saved_to, "Music/" + NAME + ".mid");
        // Saving runs off the main thread, so the status line is polled for instead of being
        // checked at once.
        await(() -> texts(dialog).contains(saved));
        File inMusic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), NAME + ".mid");
        assertArrayEquals(midi, Files.readAllBytes(inMusic.toPath()));
        // This is the test's first save, so rows holds one entry. Its IS_PENDING must have been
        // set back to 0 through update once the bytes were written.
        assertEquals(Integer.valueOf(0), MediaStoreStandIn.rows.values().iterator().next().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals("a dialog spends one free export", 2, RecordingExporter.INSTANCE.freeExportsLeft(app));

        // No package is installed yet, so the tap falls back to the share sheet with the same MIDI
        // file and shows the not-installed message.
        click(dialog, "WhatsApp");
        Intent fallback = awaitChooser("audio/midi");
        assertTrue(texts(dialog).contains(app.getString(R.string.export_whatsapp_not_installed)));
        assertArrayEquals(midi, read(fallback));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Once the package is installed, the next tap starts the send intent aimed at it directly.
        // getNextStartedActivity therefore returns the send itself, not a chooser.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        click(dialog, "WhatsApp");
        Intent toWhatsapp = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, toWhatsapp.getAction());
        assertEquals("com.whatsapp", toWhatsapp.getPackage());
        assertArrayEquals(midi, read(toWhatsapp));
    }

    /**
     * With the free exports spent the dialog asks for coins or an ad: too few coins export
     * nothing; the ad needs a connection (the stand-in never fills, which the app counts as
     * granted); coins are spent once.
     */
    @Test
    public void withoutFreeExportsCoinsOrTheAdUnlock() throws Exception {
        // Marks all three free exports as used, so every save in this test must be unlocked.
        app.getSharedPreferences("recording_export", 0).edit().putInt("free_exports_used", 3).commit();
        Dialog first = openExportDialog(takeWithHits());
        // dialog is reassigned further down and so cannot be captured by a lambda; first keeps the
        // original dialog for the await below.
        Dialog dialog = first;
        // The free-export line starts with this prefix, so its absence means no free exports are
        // offered.
        assertFalse(texts(dialog).toString(), texts(dialog).toString().contains("\uD83C\uDF81"));
        click(dialog, "MIDI");
        String saved = "\u2713 " + app.getString(R.string.export_saved_to, "Music/" + NAME + ".mid");

        Dialog unlock = askToUnlock(dialog);
        // No balance has been written yet, so the 10-coin payment is refused with a toast and
        // nothing is saved.
        click(unlock, app.getString(R.string.export_pay_coins, 10));
        assertEquals(app.getString(R.string.coin_not_enough), ShadowToast.getTextOfLatestToast());

        // The active network loses its internet capability, so the rewarded ad is refused before
        // it can load.
        offline(true);
        click(unlock, "\u25B6  " + app.getString(R.string.export_reward_watch));
        String noInternet = app.getString(R.string.no_internet_connection) + ".";
        // The connection check completes asynchronously, so the toast is waited for.
        Start.runUntil(() -> noInternet.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertFalse(texts(dialog).contains(saved));
        // The refused unlock wrote no media store row.
        assertTrue(MediaStoreStandIn.rows.isEmpty());

        offline(false);
        // The unlock question is asked afresh after the failed attempt.
        unlock = askToUnlock(dialog);
        click(unlock, "\u25B6  " + app.getString(R.string.export_reward_watch));
        // With the connection back, the ad path grants the reward and the pending save completes
        // in the original dialog.
        await(() -> texts(first).contains(saved));
        assertEquals(app.getString(R.string.reward_get) + ".", ShadowToast.getTextOfLatestToast());
        // An ad unlock leaves the free counter at zero; it restores no free exports.
        assertEquals(0, RecordingExporter.INSTANCE.freeExportsLeft(app));

        // A new dialog asks again, and coins pay for it.
        dialog.dismiss();
        // With 15 coins and a cost of 10, exactly 5 should remain after paying.
        app.getSharedPreferences("coin_wallet", 0).edit().putInt("balance", 15).commit();
        // The take is already in the database and the drum screen is still open, so only the list
        // and the Export tile are tapped.
        dialog = openExportDialogFor(NAME);
        click(dialog, "MIDI");
        unlock = askToUnlock(dialog);
        click(unlock, app.getString(R.string.export_pay_coins, 10));
        // Copied into a variable that is never reassigned, so the lambda below can capture it.
        Dialog second = dialog;
        await(() -> texts(second).contains(saved));
        assertEquals(5, app.getSharedPreferences("coin_wallet", 0).getInt("balance", -1));
        // Rows persist for the whole test: one from the ad unlock and one from the coin unlock.
        assertEquals(2, MediaStoreStandIn.rows.size());
    }

    /** A premium user is neither asked nor spends a free export. */
    @Test
    public void premiumExportsWithoutBeingAsked() throws Exception {
        // The premium flag lives in the "recordingWidget" preferences, not in the export
        // preferences.
        app.getSharedPreferences("recordingWidget", 0).edit().putBoolean("premium", true).commit();
        Dialog dialog = openExportDialog(takeWithHits());
        assertFalse(texts(dialog).toString().contains("\uD83C\uDF81"));
        click(dialog, "MIDI");
        click(dialog, app.getString(R.string.export_save_device));
        String saved = "\u2713 " + app.getString(R.string.export_saved_to, "Music/" + NAME + ".mid");
        await(() -> texts(dialog).contains(saved));
        // The latest dialog is still the export dialog, which shows that no unlock question was
        // opened.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        // Premium saves leave all 3 free exports untouched.
        assertEquals(3, RecordingExporter.INSTANCE.freeExportsLeft(app));
    }

    /**
     * While the MP3 renders the dialog shows its progress and Cancel; cancelling shares nothing,
     * leaves no file and keeps the free export. A take without hits offers only MIDI.
     */
    @Test
    public void cancelledOrSilentExportsShareNoMp3() throws Exception {
        // Two minutes to render and encode, so the export is still running when Cancel is tapped.
        String hits = new Gson().toJson(List.of(new RecordedTap(0, 500, null), new RecordedTap(1, 120_000, null)));
        // The last hit at 120 000 ms makes the render long enough that the export is still running
        // when Cancel is tapped.
        Dialog dialog = openExportDialog(new RecordingEntity(0, "Long take", "taiko", hits, null, 1000L, 120_000L, false, null));
        click(dialog, app.getString(R.string.share));
        // 300 ms of looper time is enough for the progress line and the keep-open hint to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(texts(dialog).contains(app.getString(R.string.export_keep_open)));
        // The progress line begins with a whole-number percentage, for example "42%".
        assertTrue(texts(dialog).toString(), texts(dialog).stream().anyMatch(text -> text.matches("\\d+%.*")));
        click(dialog, app.getString(R.string.cancel));
        Start.runUntil(() -> texts(dialog).contains(app.getString(R.string.export_cancelled)));
        assertTrue(texts(dialog).contains(app.getString(R.string.export_cancelled)));
        assertTrue(texts(dialog).contains(app.getString(R.string.close)));
        // No share sheet or send was started after cancelling.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(3, RecordingExporter.INSTANCE.freeExportsLeft(app));
        File exports = new File(app.getCacheDir(), "exports");
        // Checks every file under the cache "exports" folder, nested folders included. A missing
        // folder counts as empty.
        assertTrue(listFiles(exports).toString(), listFiles(exports).isEmpty());

        dialog.dismiss();
        // An empty hit list and a length of 0: there is nothing to render as audio.
        RecordingEntity silent = new RecordingEntity(0, "Empty take", "taiko", "[]", null, 1L, 0L, false, null);
        insert(silent);
        Dialog empty = openExportDialogFor("Empty take");
        // The hint and the unavailable note share one TextView and are joined by a newline.
        assertTrue(texts(empty).contains(app.getString(R.string.export_midi_hint) + "\n" + app.getString(R.string.export_mp3_unavailable)));
        // find returns the MP3 option only while it is visible; it must also be disabled.
        assertFalse(find(empty.getWindow().getDecorView(), "MP3").isEnabled());
        click(empty, app.getString(R.string.share));
        Intent send = awaitChooser("audio/midi");
        List<Long> noteOnMs = new ArrayList<>();
        readNoteOns(read(send), noteOnMs, new ArrayList<>());
        // The MIDI file of an empty take is valid but holds no note-on events.
        assertTrue(noteOnMs.isEmpty());
    }

    /**
     * The export dialog's tutorial button: with the free videos used it is locked and opens for
     * coins (refused when too few); starting closes the list and films the replay. Robolectric's
     * encoder gives no input surface, so filming fails: that is told and the coins come back.
     */
    @Test
    public void tutorialVideoOpensFromTheExportDialogForCoins() throws Exception {
        // All three free tutorial videos are marked used, so the button is locked and costs coins;
        // 5 coins is too few.
        app.getSharedPreferences("tutorial_video", 0).edit().putInt("free_videos_used", 3).commit();
        app.getSharedPreferences("coin_wallet", 0).edit().putInt("balance", 5).commit();
        Dialog export = openExportDialog(takeWithHits());
        String locked = "\uD83D\uDD12 " + app.getString(R.string.tutorial_video_button);
        click(export, locked);
        // A refused payment leaves the export dialog showing and the newest dialog.
        assertEquals(app.getString(R.string.coin_not_enough), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == export && export.isShowing());

        // With 15 coins the second tap pays 10, opens the options dialog, closes the export dialog
        // and leaves 5.
        app.getSharedPreferences("coin_wallet", 0).edit().putInt("balance", 15).commit();
        click(export, locked);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(texts(options).contains(app.getString(R.string.tutorial_video_options_title)));
        assertFalse(export.isShowing());
        assertEquals(5, app.getSharedPreferences("coin_wallet", 0).getInt("balance", -1));

        click(options, app.getString(R.string.tutorial_video_start));
        // Starting closes every dialog shown so far, the recordings list included.
        assertTrue("the list closes", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(app.getString(R.string.tutorial_video_failed), ShadowToast.getTextOfLatestToast());
        // Filming fails under Robolectric, so the 10 coins are refunded and the balance is back to
        // 15.
        assertEquals(15, app.getSharedPreferences("coin_wallet", 0).getInt("balance", -1));
    }

    // ----- the program's path to the export dialog -----

    private GameActivity activity;

    /**
     * Builds the taps from PADS and TIMES and stores them as Gson JSON, which is how the entity
     * keeps its hits. The length passed is the last hit time, 1500.
     */
    private RecordingEntity takeWithHits() {
        List<RecordedTap> taps = new ArrayList<>();
        for (int i = 0; i < PADS.length; i++) {
            taps.add(new RecordedTap(PADS[i], TIMES[i], null));
        }
        return new RecordingEntity(0, NAME, "taiko", new Gson().toJson(taps), null, 1000L, TIMES[TIMES.length - 1], false, null);
    }

    /** Starts the program, saves the take, opens the drum screen from Home and exports from its list. */
    private Dialog openExportDialog(RecordingEntity take) throws Exception {
        // setup() drives the activity through create, start and resume, so its navigation host
        // exists.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Navigation reaches Home asynchronously, so the start destination is waited for.
        Start.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.home_fragment);
        // The take is inserted before the drum screen opens, so the recordings list can include
        // it; idle() then delivers any pending main-thread work.
        insert(take);
        shadowOf(Looper.getMainLooper()).idle();
        ((HomeFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).openTaiko();
        // The export path needs a drum screen that is both the primary fragment and resumed.
        Start.runUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FragmentTaiko
                && ((FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment()).isResumed());
        return openExportDialogFor(take.name);
    }

    /** The panel's Records button, then the Export tile on the take's row. */
    private Dialog openExportDialogFor(String name) throws Exception {
        // Relies on activity having been set by openExportDialog earlier in the same test.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        FragmentTaiko taiko = (FragmentTaiko) host.getChildFragmentManager().getPrimaryNavigationFragment();
        InstrumentControlPanel panel = taiko.binding.controlPanel;
        // Drains every activity started so far, so later reads of started activities see only what
        // the export starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Started before the export (a permission request).
        }
        // The Records button opens the recordings list as a dialog.
        panel.btnList.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        // The list fills asynchronously from the database, so the take's name is polled for.
        await(() -> find(list.getWindow().getDecorView(), name) != null);
        // The name's parent is treated as the row, and the Export tile is searched for only inside
        // it, so each take's own tile is tapped.
        View row = (View) find(list.getWindow().getDecorView(), name).getParent();
        clickable(find(row, app.getString(R.string.list_export))).performClick();
        // Waits until a dialog newer than the list, the export dialog, has been shown.
        Start.runUntil(() -> ShadowDialog.getLatestDialog() != list);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).contains(app.getString(R.string.export_dialog_title)));
        return dialog;
    }

    /** Tapping Save while locked brings the unlock question. */
    private Dialog askToUnlock(Dialog dialog) throws Exception {
        // Precondition: the dialog is locked, with no free exports and no premium. Otherwise Save
        // would export instead of asking.
        click(dialog, app.getString(R.string.export_save_device));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock != dialog && texts(unlock).contains(app.getString(R.string.export_reward_title)));
        return unlock;
    }

    private void insert(RecordingEntity take) throws Exception {
        // runBlocking lets Java call the suspending DAO insert by passing the continuation itself,
        // and it blocks until the row is written.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> AppDatabase.getDatabase(app).recordingDao().insert(take, continuation));
    }

    /**
     * With off true the active network gets capabilities with none set, so it has no internet.
     * With off false it gets INTERNET and VALIDATED, which is the usual test for a working
     * connection.
     */
    private static void offline(boolean off) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (!off) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
    }

    // ----- reading what was shared -----

    /** Waits for the share sheet and returns the send intent inside it, of the given type. */
    private Intent awaitChooser(String type) throws Exception {
        // A one-element array lets the lambda below hand the started intent back out.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        // The chooser carries the real send intent in EXTRA_INTENT; the type and permission checks
        // apply to that inner intent.
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The read grant lets the receiving app open the content URI without holding its own
        // permission.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send;
    }

    /**
     * The file behind the intent's stream, as the export provider names it. (Opening the stream
     * needs java.io opened to Robolectric's ParcelFileDescriptor, so the bytes are read from the
     * provider's only root, "cache", the app's cache directory.)
     */
    private byte[] read(Intent send) throws Exception {
        // Checks that the stream is a content URI under the app's ".export" authority, not a file
        // path.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".export", uri.getAuthority());
        // The path's first segment names the provider root; for example "/cache/exports/a.mid"
        // maps to <cacheDir>/exports/a.mid.
        File file = new File(app.getCacheDir(), uri.getPath().substring("/cache/".length()));
        // Querying through the provider checks that the display name and size it reports match the
        // file on disk.
        try (Cursor row = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(file.getName(), row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        return Files.readAllBytes(file.toPath());
    }

    /** {length in s, time of the first sound in s} of a decoded MP3. */
    private static double[] decodeMp3(byte[] mp3) throws Exception {
        // frames counts PCM frames per channel across the whole stream; firstSound is the first
        // frame holding a sample louder than 1000 in the 16-bit range, or -1 if none does.
        Bitstream stream = new Bitstream(new ByteArrayInputStream(mp3));
        Decoder decoder = new Decoder();
        long frames = 0;
        long firstSound = -1;
        int rate = 0;
        for (Header header = stream.readFrame(); header != null; header = stream.readFrame()) {
            SampleBuffer pcm = (SampleBuffer) decoder.decodeFrame(header, stream);
            int channels = pcm.getChannelCount();
            rate = pcm.getSampleFrequency();
            short[] samples = pcm.getBuffer();
            // Samples are interleaved by channel, so the sample index is divided by the channel
            // count to get its frame; for example, stereo sample 2001 is frame 1000 of this
            // buffer.
            for (int i = 0; i < pcm.getBufferLength(); i++) {
                if (firstSound < 0 && Math.abs(samples[i]) > 1000) {
                    firstSound = frames + i / channels;
                }
            }
            frames += pcm.getBufferLength() / channels;
            // Each frame must be closed before readFrame can move on to the next one.
            stream.closeFrame();
        }
        // Only 44.1 kHz output is accepted, and the seconds below are computed at that rate.
        assertTrue("no mp3 frames", frames > 0 && rate == 44100);
        // For example, 88 200 frames at 44 100 Hz give 2.0 s. A firstSound of -1 yields a negative
        // time, which fails the caller's lower bound.
        return new double[]{frames / (double) rate, firstSound / (double) rate};
    }

    /** Note-on times (ms, from the file's own tempo and resolution) and notes, in order. */
    private static void readNoteOns(byte[] midi, List<Long> times, List<Integer> notes) throws Exception {
        Sequence sequence = MidiSystem.getSequence(new ByteArrayInputStream(midi));
        // Only pulses-per-quarter timing is read; SMPTE timing would need a different conversion.
        assertEquals(Sequence.PPQ, sequence.getDivisionType(), 0f);
        // 500 000 µs per quarter note is the MIDI default tempo, used until a tempo event is met.
        double tempoUs = 500_000;
        for (Track track : sequence.getTracks()) {
            for (int i = 0; i < track.size(); i++) {
                MidiEvent event = track.get(i);
                // Meta type 0x51 is Set Tempo, a 3-byte big-endian count of microseconds per
                // quarter note.
                if (event.getMessage() instanceof MetaMessage && ((MetaMessage) event.getMessage()).getType() == 0x51) {
                    byte[] d = ((MetaMessage) event.getMessage()).getData();
                    tempoUs = ((d[0] & 0xFF) << 16) | ((d[1] & 0xFF) << 8) | (d[2] & 0xFF);
                }
                if (event.getMessage() instanceof ShortMessage) {
                    ShortMessage message = (ShortMessage) event.getMessage();
                    // A note-on with velocity 0 means note-off under the MIDI convention, so only
                    // real attacks are counted.
                    if (message.getCommand() == ShortMessage.NOTE_ON && message.getData2() > 0) {
                        // ms = ticks × µs per quarter ÷ ticks per quarter ÷ 1000. For example,
                        // tick 480 at 480 PPQ and 500 000 µs gives 500 ms.
                        times.add(Math.round(event.getTick() * tempoUs / sequence.getResolution() / 1000.0));
                        notes.add(message.getData1());
                    }
                }
            }
        }
    }

    // ----- views -----

    private static void click(Dialog dialog, String text) throws Exception {
        // The target must be visible and enabled. After the click the main looper is idled, so any
        // dialogs or state changes are in place before the next step.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(dialog), view);
        assertTrue(text + " is disabled", view.isEnabled());
        clickable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text may sit in a view without its own listener, so the search climbs the parents until
     * one has a click listener.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search in child order that needs the exact full text. Any subtree that is not
     * VISIBLE is skipped, so hidden options count as absent.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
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

    private static List<String> texts(Dialog dialog) {
        return Start.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Walks the folder recursively and keeps regular files only.
     */
    private static List<File> listFiles(File dir) throws Exception {
        List<File> files = new ArrayList<>();
        if (dir.exists()) {
            try (var walk = Files.walk(dir.toPath())) {
                walk.filter(Files::isRegularFile).forEach(p -> files.add(p.toFile()));
            }
        }
        return files;
    }

    /** Runs the main looper, with time passing, while work runs on other threads (about 60 s at most). */
    private static void await(BooleanSupplier condition) throws Exception {
        // The condition is checked first. Each round then advances the looper clock 50 ms and
        // sleeps 10 ms of real time so background threads progress; after 3000 failed rounds the
        // test fails.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 3000 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /**
     * The system's media store, as far as saving needs it: a new row's file is
     * <public folder RELATIVE_PATH>/<DISPLAY_NAME>.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static so the tests can read it after the app has written; keyed by each row's URI.
         */
        static final Map<Uri, ContentValues> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Row ids run from 1 in insertion order; the first insert gets <uri>/1.
            Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
            // A copy is stored, so later changes to the caller's values object do not alter the
            // row.
            rows.put(row, new ContentValues(values));
            // The file lives where the media store would put it; for example "Music" and "Festival
            // take.mid" give Music/Festival take.mid under external storage.
            File file = new File(Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                    values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // Robolectric's file descriptors need java.io opened; the row's stream goes to the file.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                file.getParentFile().mkdirs();
                try {
                    return new FileOutputStream(file);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values into the stored row; this is how the app's IS_PENDING change
            // is recorded. The row must already exist.
            rows.get(uri).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns 1 when the row existed and was removed, otherwise 0.
            return rows.remove(uri) != null ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
