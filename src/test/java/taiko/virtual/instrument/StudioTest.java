/*
 * Drives the studio end to end under Robolectric. Each test starts GameActivity, waits for Home,
 * follows the studio action and then acts through Compose semantics, or through synthetic touches
 * on the drawn grid. Results are read from three places: the pattern JSON in the taiko_studio
 * preferences, the SoundPlayUtils diagnostic string reached by reflection, and the files the
 * export sheet writes under the cache. openStudio sets the controller, activity and host that
 * every helper reads, so it must run first in each test. closeProgram tears all of it down again.
 */
package taiko.virtual.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.LayoutInfo;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.navigation.fragment.NavHostFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import unnamed.StudioConstants;

/**
 * The studio, driven from the program's start: Home's studio action, then the Compose
 * screen through its semantics (buttons, dialogs, the name field) and the drawn step grid through
 * taps. What it keeps is read back from the "taiko_studio" preferences, the native sequencer from
 * its diagnostics and exports from the written files.
 */
@RunWith(RobolectricTestRunner.class)
public class StudioTest {

    /** Don Doko, the pattern the studio opens with when nothing is stored. */
    private static final List<Integer> DON_DOKO = List.of(65, 0, 0, 0, 66, 0, 4, 0, 65, 0, 0, 0, 66, 0, 4, 0);

    /**
     * Set by openStudio and read by every screen and preference helper; they stay null until a
     * test opens the studio, which is why closeProgram checks controller first.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private NavHostFragment host;

    /** Closes the program, so a studio left playing stops its frame loop and the sequencer before the next test. */
    @After
    public void closeProgram() throws InterruptedException {
        // A test that failed before openStudio leaves nothing to destroy.
        if (controller != null) {
            controller.pause().stop().destroy();
            // idle runs the main looper after destroy so work posted by the teardown finishes
            // inside this test.
            idle();
        }
        // editSaveClearLoadPlayAndDelete pauses the Choreographer around Play; resetting it here
        // keeps a failure inside that window from leaving frames paused for the next test.
        ShadowChoreographer.setPaused(false);
        // seqStop goes to the shared SoundPlayUtils.INSTANCE and runs even when no controller was
        // built.
        SoundPlayUtils.INSTANCE.seqStop();
    }

    /** Cells toggled, saved under a name, cleared, loaded back; then played by the native sequencer; then deleted. */
    @Test
    public void editSaveClearLoadPlayAndDelete() throws Exception {
        openStudio();
        // Preferences start empty, so the title shows the preset's name.
        assertTrue(shown("Don Doko"));

        // Clear asks first; its confirm empties every cell.
        click(screen(), "Clear");
        // shown(dialog(), …) searches only the dialog's Compose root, so the confirm text must be
        // in the dialog itself.
        assertTrue(shown(dialog(), activity.getString(R.string.studio_clear_confirm)));
        // Looked up in the dialog root, so this Clear is the confirm button and not the screen's
        // Clear.
        click(dialog(), "Clear");
        // dialog() gives null once the latest dialog no longer shows, which proves the confirm
        // closed it.
        assertNull(dialog());
        // masks() reads current_v1 from preferences, so this also proves the cleared pattern was
        // stored.
        assertEquals(zeros(16), masks());
        // The bullet after the name appears once the pattern differs from what was saved or
        // loaded; dirty_v1 is checked alongside it further down.
        assertTrue(shown("Don Doko \u2022"));

        // A tap toggles a cell: on, and a second tap off again.
        tap(5, 0);
        tap(5, 4);
        tap(2, 3);
        tap(5, 9);
        tap(2, 3);
        // Each step's mask has bit row set for each active row: row 5 is 1 << 5 = 32. Taps on
        // (5,0), (5,4) and (5,9) put 32 on steps 0, 4 and 9, while the two taps on (2,3) cancel
        // out and leave step 3 at 0.
        List<Integer> groove = zeros(16);
        groove.set(0, 32);
        groove.set(4, 32);
        groove.set(9, 32);
        assertEquals(groove, masks());

        // Save suggests a name for a preset, then keeps the pattern under the name given.
        click(screen(), "Save");
        // Saving the preset proposes My pattern 1 rather than the preset's own name.
        assertEquals("My pattern 1", fieldText(dialog()));
        setText(dialog(), "Groove");
        click(dialog(), "Save");
        assertNull(dialog());
        // saved_v1 is a JSON array with one object per saved pattern, each holding name and masks.
        JSONArray saved = new JSONArray(prefs("saved_v1"));
        assertEquals(1, saved.length());
        assertEquals("Groove", saved.getJSONObject(0).getString("name"));
        assertEquals(groove, ints(saved.getJSONObject(0).getJSONArray("masks")));
        // The default is true, so a missing key fails here; the save must have written dirty_v1 as
        // false.
        assertFalse(activity.getSharedPreferences("taiko_studio", 0).getBoolean("dirty_v1", true));
        assertTrue(shown("Groove"));

        // Clearing again lets the load below be told apart from the pattern already on screen. The
        // list is opened through the title, whose label is studio_pattern upper-cased; Locale.ROOT
        // keeps that case mapping independent of the device locale.
        click(screen(), "Clear");
        click(dialog(), "Clear");
        assertEquals(zeros(16), masks());
        assertTrue(shown("Groove \u2022"));

        // The pattern list (the title) loads a saved pattern after its confirm.
        click(screen(), activity.getString(R.string.studio_pattern).toUpperCase(Locale.ROOT));
        click(dialog(), "Groove");
        // Picking a saved pattern does not load it at once; the load_confirm question must come
        // first.
        assertTrue(shown(dialog(), activity.getString(R.string.studio_load_confirm)));
        click(dialog(), "Continue");
        assertNull(dialog());
        assertEquals(groove, masks());
        assertTrue(shown("Groove"));

        // Play hands the pattern to the native sequencer and runs it; row 5 plays sample 5.
        ShadowChoreographer.setPaused(true);
        // Choreographer frames stay paused from here until just after Stop. seqhits is a running
        // count, so the wait counts from its value now rather than from zero.
        long hitsBefore = diagnostic("seqhits");
        click(screen(), "Play");
        assertTrue(shown("Stop"));
        String diagnostics = diagnostics();
        assertTrue(diagnostics, diagnostics.contains("seq=running"));
        // The sequencer gets the grid as 16 steps by 8 rows at the pattern's 100 bpm.
        assertTrue(diagnostics, diagnostics.contains("steps=16 rows=8 bpm=100.0"));
        // Three more hits is one pass over the groove's three set cells; all of them sit in row 5,
        // so seqlast must be 5 whichever hit came last.
        Start.runUntil(() -> diagnostic("seqhits") >= hitsBefore + 3);
        assertTrue(diagnostics(), diagnostic("seqhits") >= hitsBefore + 3);
        assertEquals(5, diagnostic("seqlast"));
        click(screen(), "Stop");
        assertTrue(diagnostics(), diagnostics().contains("seq=stopped"));
        assertTrue(shown("Play"));
        ShadowChoreographer.setPaused(false);

        // The list's delete removes the saved pattern; the loaded copy stays as an unsaved one.
        click(screen(), activity.getString(R.string.studio_pattern).toUpperCase(Locale.ROOT));
        // find returns the first clickable match, so with one saved pattern this delete removes
        // Groove.
        click(dialog(), "\u2715");
        assertEquals(0, new JSONArray(prefs("saved_v1")).length());
        // The loaded pattern stays as current_v1 with id unsaved and unchanged masks, and dirty_v1
        // becomes true, so the bullet returns.
        JSONObject current = new JSONObject(prefs("current_v1"));
        assertEquals("unsaved", current.getString("id"));
        assertEquals(groove, ints(current.getJSONArray("masks")));
        assertTrue(activity.getSharedPreferences("taiko_studio", 0).getBoolean("dirty_v1", false));
        assertTrue(shown("Groove \u2022"));
    }

    /** Export writes the chosen format into the cache, its content following the pattern. */
    @Test
    public void exportWritesMidiMp3AndM4aOfThePattern() throws Exception {
        openStudio();
        click(screen(), "Clear");
        click(dialog(), "Clear");
        // Row 0 on step 2 and row 4 on step 8 give two known hits per repeat for every format to
        // be checked against.
        tap(0, 2);
        tap(4, 8);

        // MIDI, two repeats: a note per set cell on the percussion channel, a sixteenth a step.
        File midi = export("MIDI", "2\u00d7", ".mid");
        Sequence sequence = MidiSystem.getSequence(midi);
        // 480 ticks per quarter note make each sixteenth-note step 120 ticks.
        assertEquals(480, sequence.getResolution());
        Set<String> notes = new TreeSet<>();
        int tempo = 0;
        for (Track track : sequence.getTracks()) {
            for (int i = 0; i < track.size(); i++) {
                MidiEvent event = track.get(i);
                if (event.getMessage() instanceof ShortMessage) {
                    ShortMessage message = (ShortMessage) event.getMessage();
                    // A NOTE_ON with velocity 0 means note-off in MIDI, so only positive
                    // velocities count; channel index 9 is the General MIDI percussion channel.
                    if (message.getCommand() == ShortMessage.NOTE_ON && message.getData2() > 0) {
                        assertEquals(9, message.getChannel());
                        notes.add(event.getTick() + ":" + message.getData1());
                    }
                } else if (event.getMessage() instanceof MetaMessage && ((MetaMessage) event.getMessage()).getType() == 0x51) {
                    // Meta type 0x51 is Set Tempo: three big-endian bytes of microseconds per
                    // quarter note.
                    byte[] data = ((MetaMessage) event.getMessage()).getData();
                    tempo = (data[0] & 0xff) << 16 | (data[1] & 0xff) << 8 | data[2] & 0xff;
                }
            }
        }
        // 100 bpm is 60,000,000 / 100 = 600,000 microseconds per quarter.
        assertEquals(600_000, tempo);
        // Ticks are step × 120, so step 2 is 240 and step 8 is 960; the second repeat adds 16 ×
        // 120 = 1920, giving 2160 and 2880. Row 0 comes out as note 37 and row 4 as note 41.
        assertEquals(new TreeSet<>(List.of("240:37", "960:41", "2160:37", "2880:41")), notes);

        // MP3, two repeats: sound starts on steps 2 and 8 of each repeat, and only there.
        File mp3 = export("MP3", "2\u00d7", ".mp3");
        short[] pcm = decodeMp3(mp3);
        // At 100 bpm a sixteenth lasts 60000 / 100 / 4 = 150 ms, which is 44100 × 150 / 1000 =
        // 6615 samples.
        int step = 44100 * 150 / 1000;
        // Two repeats of 16 steps need at least 32 × 6615 = 211,680 samples. The upper bound
        // allows 4410 samples (0.1 s) more, plus three 1152-sample MP3 frames and half a step. The
        // lower bound also keeps the last step window below inside the array.
        assertTrue("length " + pcm.length, pcm.length >= 32 * step && pcm.length < 32 * step + 4410 + 3 * 1152 + step / 2);
        int onset = 0;
        // The first sample of magnitude 6000 or more marks the first hit; steps 0 and 1 are empty,
        // so that hit should be step 2.
        while (onset < pcm.length && Math.abs(pcm[onset]) < 6000) {
            onset++;
        }
        // delay is how far the decoded sound lags the grid. For example, an onset at 13,300 gives
        // 13,300 − 2 × 6615 = 70, well under half a step.
        int delay = onset - 2 * step;
        assertTrue("delay " + delay, delay >= 0 && delay < step / 2);
        for (int s = 0; s < 32; s++) {
            int peak = 0;
            // Each window covers the first half of a step, shifted by delay; for s = 31 it ends
            // below 32 × step, which the length check guarantees is in range.
            for (int i = s * step + delay; i < s * step + delay + step / 2; i++) {
                peak = Math.max(peak, Math.abs(pcm[i]));
            }
            // s % 16 folds both repeats onto the pattern: steps 2, 8, 18 and 24 must peak above
            // 12000, and every other window must stay below 3000.
            boolean hit = s % 16 == 2 || s % 16 == 8;
            assertTrue("step " + s + " peak " + peak, hit ? peak > 12000 : peak < 3000);
        }

        // M4A through MediaCodec/MediaMuxer (Robolectric's shadows stand in for the AAC encoder).
        File m4a = export("M4A", "1\u00d7", ".m4a");
        // For M4A only a non-empty file is required.
        assertTrue(m4a.length() > 0);
    }

    /** Tempo stays within 60..220, a step-count change asks when set cells would be lost, a name keeps 30 characters. */
    @Test
    public void tempoStepsAndNameRules() throws Exception {
        openStudio();
        // Tempo moves in fives (60 → 65 below). 26 presses from the opening 100 would reach 230,
        // and 34 presses from 220 would reach 50, so both asserts test the clamp at 220 and at 60.
        for (int i = 0; i < 26; i++) {
            click(screen(), "+");
        }
        assertEquals(220, current().getInt("bpm"));
        assertTrue(shown("220"));
        for (int i = 0; i < 34; i++) {
            click(screen(), "\u2212");
        }
        assertEquals(60, current().getInt("bpm"));
        click(screen(), "+");
        assertEquals(65, current().getInt("bpm"));

        // 16 -> 8 would lose the cells on steps 8..15: it asks, Cancel keeps 16 steps.
        click(screen(), "8");
        // Steps 8..15 of Don Doko hold set cells, so the studio asks; the question names the new
        // count, 8.
        assertTrue(shown(dialog(), activity.getString(R.string.studio_steps_lost, 8)));
        click(dialog(), "Cancel");
        assertNull(dialog());
        assertEquals(16, current().getInt("steps"));
        // The same change again, this time confirmed.
        click(screen(), "8");
        click(dialog(), "Continue");
        // Shrinking keeps steps 0..7 unchanged.
        assertEquals(DON_DOKO.subList(0, 8), masks());
        // 8 -> 32 loses nothing: no question, the new steps are empty.
        click(screen(), "32");
        // No dialog shows, because growing from 8 to 32 cannot drop a set cell.
        assertNull(dialog());
        // The 8 kept steps are followed by 24 empty ones.
        List<Integer> padded = new ArrayList<>(DON_DOKO.subList(0, 8));
        padded.addAll(zeros(24));
        assertEquals(padded, masks());

        // The name field keeps at most 30 characters, and so does the saved name.
        click(screen(), "Save");
        // 44 characters, so the 30-character limit has something to cut.
        String longName = "A very long pattern name, longer than thirty";
        setText(dialog(), longName);
        // The cut happens in the field itself, before Save.
        assertEquals(longName.substring(0, 30), fieldText(dialog()));
        click(dialog(), "Save");
        assertEquals(longName.substring(0, 30), new JSONArray(prefs("saved_v1")).getJSONObject(0).getString("name"));

        // The current pattern and its dirty mark survive leaving and reopening the studio.
        click(screen(), "+");
        // + takes the tempo from 65 to 70; then back returns to Home, whose studio action reopens
        // the screen from the stored state.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Start.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.home_fragment);
        click(screen(), activity.getString(R.string.home_studio));
        Start.runUntil(() -> shown(activity.getString(R.string.studio_play)));
        // The saved name still carries the bullet, because the tempo changed after the save.
        assertTrue(shown(longName.substring(0, 30) + " \u2022"));
        assertTrue(shown("70"));
    }

    /** A drag along a row gives every cell it crosses the first cell's new state; a touch beside the grid changes nothing. */
    @Test
    public void dragPaintsTheCellsItCrosses() throws Exception {
        openStudio();
        click(screen(), "Clear");
        click(dialog(), "Clear");
        // Row 3 is bit 1 << 3 = 8. This tap sets step 1; the drag then starts on the empty step 4,
        // so steps 4..9 are set as well.
        tap(3, 1);
        drag(3, 4, 9);
        List<Integer> masks = zeros(16);
        for (int step : new int[] {1, 4, 5, 6, 7, 8, 9}) {
            masks.set(step, 8);
        }
        assertEquals(masks, masks());
        // Starting on a set cell clears: steps 6..9 go, 10..12 stay empty.
        drag(3, 6, 12);
        // The second drag starts on step 6, which is set, so the cells it crosses are cleared:
        // steps 6..9 go to 0 and steps 10..12 stay empty.
        for (int step = 6; step <= 9; step++) {
            masks.set(step, 0);
        }
        assertEquals(masks, masks());
        // A drag that starts half a cell left of the grid toggles nothing, not even step 1, which
        // it crosses.
        drag(3, -1, 3);
        assertEquals(masks, masks());
    }

    // ---- the program ----

    /** Starts the program and follows Home's studio action. */
    private void openStudio() throws Exception {
        // setup() runs create, start and resume and makes the activity visible.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Waits through the splash until the nav controller sits on home.
        Start.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.home_fragment);
        click(screen(), activity.getString(R.string.home_studio));
        // The Play label appearing marks the studio as composed; the destination check follows.
        Start.runUntil(() -> shown(activity.getString(R.string.studio_play)));
        assertEquals(R.id.studio_fragment, host.getNavController().getCurrentDestination().getId());
    }

    /** Opens the export sheet, picks format and repeats, exports and returns the file written. */
    private File export(String format, String repeats, String extension) throws Exception {
        // Every export lands in this cache folder.
        File dir = new File(activity.getCacheDir(), "studio_exports");
        click(screen(), "Export");
        click(dialog(), format);
        click(dialog(), repeats);
        click(dialog(), "Export");
        String done = activity.getString(R.string.studio_export_done);
        String failed = activity.getString(R.string.studio_export_failed);
        // Waits for either outcome, so a failed export ends the wait as soon as it shows.
        Start.runUntil(() -> shown(dialog(), done) || shown(dialog(), failed));
        // On failure, the dialog's texts become the message.
        assertTrue(Start.texts(dialog().getView()).toString(), shown(dialog(), done));
        click(dialog(), "Close");
        // Only files with this extension count, so exports of other formats made earlier in the
        // same test do not interfere; exactly one must exist.
        File[] files = dir.listFiles((d, name) -> name.endsWith(extension));
        assertNotNull(files);
        assertEquals(1, files.length);
        return files[0];
    }

    /**
     * Mode 0 is MODE_PRIVATE. The result is null while a key has never been written, and drag
     * relies on that null to fall back to 16 steps.
     */
    private String prefs(String key) {
        return activity.getSharedPreferences("taiko_studio", 0).getString(key, null);
    }

    private JSONObject current() throws Exception {
        return new JSONObject(prefs("current_v1"));
    }

    /**
     * One int per step, in step order.
     */
    private List<Integer> masks() throws Exception {
        return ints(current().getJSONArray("masks"));
    }

    private static List<Integer> ints(JSONArray array) throws Exception {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getInt(i));
        }
        return list;
    }

    /**
     * The list is mutable, so tests can set single steps.
     */
    private static List<Integer> zeros(int n) {
        return new ArrayList<>(Collections.nCopies(n, 0));
    }

    /**
     * Reached through reflection with setAccessible, so the call works whatever the method's
     * visibility.
     */
    private static String diagnostics() throws Exception {
        Method method = SoundPlayUtils.class.getDeclaredMethod("getDiagnostics");
        method.setAccessible(true);
        return (String) method.invoke(SoundPlayUtils.INSTANCE);
    }

    /**
     * The leading space keeps a key that merely ends in name from matching; for example, "
     * seqhits=12" yields 12. A missing key or a reflection error becomes an AssertionError, so the
     * method can be used inside wait lambdas without checked exceptions.
     */
    private static long diagnostic(String name) {
        try {
            Matcher matcher = Pattern.compile(" " + name + "=(-?\\d+)").matcher(diagnostics());
            assertTrue(matcher.find());
            return Long.parseLong(matcher.group(1));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * JLayer decodes frame by frame, and each frame must be mono at 44100 Hz. Samples are
     * collected little-endian in a byte stream and then rebuilt into one short array.
     */
    private static short[] decodeMp3(File file) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer buffer = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                assertEquals(1, buffer.getChannelCount());
                assertEquals(44100, buffer.getSampleFrequency());
                for (int i = 0; i < buffer.getBufferLength(); i++) {
                    short v = buffer.getBuffer()[i];
                    out.write(v & 0xff);
                    out.write(v >> 8 & 0xff);
                }
                // JLayer needs closeFrame before the next readFrame.
                bitstream.closeFrame();
            }
        }
        byte[] bytes = out.toByteArray();
        short[] pcm = new short[bytes.length / 2];
        for (int i = 0; i < pcm.length; i++) {
            // The low byte is masked and the high byte keeps its sign through the shift; for
            // example, bytes 0x18 and 0xFC give −1024 | 24 = −1000.
            pcm[i] = (short) (bytes[2 * i] & 0xff | bytes[2 * i + 1] << 8);
        }
        return pcm;
    }

    // ---- driving Compose ----

    /** Lets the main looper run for a moment (recomposition, effects, layout). */
    private static void idle() throws InterruptedException {
        // Six rounds of 50 ms advance the main looper by 300 ms of shadow time, and the 5 ms
        // sleeps give real time to work outside that looper.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private ViewRootForTest screen() {
        return Start.composeRoot(activity.getWindow().getDecorView());
    }

    /** The Compose content of the dialog on show, or null when none shows. */
    private static ViewRootForTest dialog() {
        // Only the most recent dialog is looked at; once it is dismissed the result is null, which
        // the asserts use to prove a dialog closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? Start.composeRoot(dialog.getWindow().getDecorView()) : null;
    }

    private boolean shown(String text) {
        return shown(screen(), text);
    }

    /**
     * An exact match against the texts Start.texts collects; a null root counts as not shown.
     */
    private static boolean shown(ViewRootForTest root, String text) {
        return root != null && Start.texts(root.getView()).contains(text);
    }

    private static List<String> textsOf(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        // Text holds a list of AnnotatedString; a node without it yields an empty list.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString part : text) {
                texts.add(part.getText());
            }
        }
        return texts;
    }

    /** The clickable (merged) node showing text, or null. */
    private static SemanticsNode find(ViewRootForTest root, String text) {
        return root == null ? null : find(root.getSemanticsOwner().getRootSemanticsNode(), text);
    }

    /**
     * Searches depth first, parent before children, and the first match wins. getRootSemanticsNode
     * gives the merged tree, where a button's label and its OnClick sit on one node; text on a
     * node without a click action is passed over.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (textsOf(node).contains(text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode field(ViewRootForTest root) {
        return field(root.getSemanticsOwner().getRootSemanticsNode());
    }

    /**
     * Returns the first node, depth first, that offers SetText, which is the one text field a
     * dialog holds.
     */
    private static SemanticsNode field(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = field(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Invokes the node's OnClick action directly instead of sending touches, then idles so
     * recomposition and any new dialog are in place before the next step.
     */
    private static void click(ViewRootForTest root, String text) throws InterruptedException {
        SemanticsNode node = find(root, text);
        assertNotNull("no clickable \"" + text + "\"", node);
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
        idle();
    }

    private static String fieldText(ViewRootForTest root) {
        // EditableText is what the field holds, so a cut applied to the input shows here.
        return field(root).getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText();
    }

    private static void setText(ViewRootForTest root, String text) throws InterruptedException {
        AccessibilityAction<Function1<AnnotatedString, Boolean>> action = field(root).getConfig().get(SemanticsActions.INSTANCE.getSetText());
        // Empty span and paragraph lists give a plain AnnotatedString.
        action.getAction().invoke(new AnnotatedString(text, List.of(), List.of()));
        idle();
    }

    /** Taps grid cell (row, step) as a finger would: the grid is drawn, so it has no semantics of its own. */
    private void tap(int row, int step) throws Exception {
        // A drag with no distance: DOWN and UP on the same cell.
        drag(row, step, step);
    }

    /** Puts a finger on cell (row, from), moves it cell by cell along the row to step to and lifts it; step -1 is left of the grid. */
    private void drag(int row, int from, int to) throws Exception {
        ViewRootForTest root = screen();
        // The row's label sits left of the row's cells; the grid takes the rest of the label column's parent.
        SemanticsNode label = find(root, (String) StudioConstants.rowLabels.get(row));
        // find only returns clickable nodes, so this depends on the row label carrying a click
        // action. The label column's right edge is where the cells begin, and its parent's right
        // edge is where they end.
        LayoutInfo labelColumn = label.getLayoutInfo().getParentInfo();
        Rect labels = LayoutCoordinatesKt.boundsInRoot(labelColumn.getCoordinates());
        Rect grid = LayoutCoordinatesKt.boundsInRoot(labelColumn.getParentInfo().getCoordinates());
        Rect rowBounds = label.getBoundsInRoot();
        // With nothing stored the studio shows 16 steps, so an absent current_v1 falls back to
        // that count.
        int steps = prefs("current_v1") == null ? 16 : current().getInt("steps");
        // Vertical centre of the row, taken from the label beside it.
        float y = (rowBounds.getTop() + rowBounds.getBottom()) / 2;
        View view = root.getView();
        long down = SystemClock.uptimeMillis();
        int n = Math.abs(to - from);
        // i = 0 is DOWN on from, i = 1..n are MOVEs one cell at a time, and i = n + 1 is UP on to
        // again. For from 4 and to 9 that gives DOWN at 4, MOVEs at 5..9 and UP at 9.
        for (int i = 0; i <= n + 1; i++) {
            int step = from + Integer.signum(to - from) * Math.min(i, n);
            // x is the centre of the cell. With labels ending at 100, the grid ending at 900 and
            // 16 steps, step 0 is at 100 + 800 × 0.5 / 16 = 125; step −1 falls half a cell left of
            // the grid, over the labels.
            float x = labels.getRight() + (grid.getRight() - labels.getRight()) * (step + 0.5f) / steps;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event comes 40 ms after the previous one, and all share the DOWN time as the
            // gesture's start.
            MotionEvent event = MotionEvent.obtain(down, down + 40 * i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }
}
