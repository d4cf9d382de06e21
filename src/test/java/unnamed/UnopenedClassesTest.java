/*
 * Robolectric tests with native graphics that drive the export dialog's share-target callback, the
 * rating dialog and the level bars against a fresh resumed activity per test. The export tests
 * call provider(), which builds the dialog's views and stores them in fields, then invoke the
 * callback it returns. They then run the main looper, or poll it through Start.runUntil, until the
 * views or started intents show the outcome. The Ref cells are shared with the callback: the test
 * writes format beforehand and reads unlocked afterwards, and job carries the running export to
 * the cancel handler.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import sound.recorder.widget.recording.RecordingDialogStyle;
import sound.recorder.widget.recording.database.RecordedTap;
import sound.recorder.widget.recording.export.RecordingExportDialog;
import sound.recorder.widget.recording.export.RecordingExporter;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.Start;

/**
 * Classes that no route, menu or option opens, built here as their callers would: the other
 * export dialog's callbacks (ExportDialogProvider, ExportPreparer), the rating dialog
 * (InfoDialogFragment) and the level bars (SoundBarView).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnopenedClassesTest {
    private AppCompatActivity activity;
    /**
     * Kotlin Ref cells handed to ExportDialogProvider, so values the callback writes stay visible
     * here after invoke returns.
     */
    private final Ref.BooleanRef unlocked = new Ref.BooleanRef();
    private final Ref.ObjectRef<Job> job = new Ref.ObjectRef<>();
    private final Ref.ObjectRef<RecordingExporter.Format> format = new Ref.ObjectRef<>();
    private TextView status;
    private TextView title;
    private TextView cancel;
    /**
     * Assigned only by provider(), so the export tests must call it before reading these views.
     */
    private LinearLayout progress;
    private LinearLayout targets;
    private AlertDialog dialog;

    @Before
    public void activity() throws Exception {
        // Called before the activity is built, in every test.
        Start.freshStatics();
        // setup() takes the activity through create, start and resume, so fragments can be shown
        // and dialogs attached to it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The rewarded ad's callback unlocks the dialog, exports the take as MIDI and shares it. */
    @Test
    public void rewardCallbackExportsAndShares() throws Exception {
        format.element = RecordingExporter.Format.MIDI;
        // A 3 s take with MIDI selected.
        provider(take(3_000)).invoke();
        Intent[] chooser = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        Start.runUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The chooser wraps the share intent in EXTRA_INTENT, so the MIME type is read from the
        // inner intent.
        assertEquals("audio/midi", chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getType());
        assertTrue(unlocked.element);
        assertEquals(activity.getString(R.string.export_rendering, "MIDI"), title.getText().toString());
        assertEquals(activity.getString(R.string.close), cancel.getText().toString());
    }

    /** A long MP3 export shows the working layout (ExportPreparer) until Cancel stops it. */
    @Test
    public void longExportShowsItsProgressUntilCancelled() throws Exception {
        format.element = RecordingExporter.Format.MP3;
        // A 120 s take in MP3, so the export is still running when the check below is made.
        provider(take(120_000)).invoke();
        // Advances the main looper's clock by 300 ms so the callback has switched from the share
        // targets to the progress layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, targets.getVisibility());
        assertEquals(activity.getString(R.string.cancel), cancel.getText().toString());
        // Passes the shared job, the dialog and the Cancel view to the dialog's option-click
        // handler, as a Cancel tap would while the export runs.
        RecordingExportDialog.onExportOptionClick(job, dialog, cancel);
        String cancelled = activity.getString(R.string.export_cancelled);
        Start.runUntil(() -> status.getText().toString().equals(cancelled));
        assertEquals(cancelled, status.getText().toString());
        assertEquals(View.GONE, progress.getVisibility());
        // Cancelling stops the export but keeps the dialog open.
        assertTrue(dialog.isShowing());
    }

    /** The rating dialog's Rate opens the app's store page and closes the dialog. */
    @Test
    public void ratingDialogOpensTheStorePage() {
        InfoDialogFragment info = shownRating();
        View root = info.getDialog().getWindow().getDecorView();
        assertTrue(Start.texts(root).containsAll(List.of(activity.getString(R.string.rate_us), activity.getString(R.string.later))));
        root.findViewById(R.id.tvAction).performClick();
        // Runs the posted work so the dismissal has taken effect before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(info.isAdded());
    }

    /** Without a store app, Rate tells so and still closes the dialog. */
    @Test
    public void ratingWithoutAStoreAppClosesTheDialog() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves, and nothing resolves the market URI here.
        shadowOf(activity.getApplication()).checkActivities(true);
        InfoDialogFragment info = shownRating();
        info.getDialog().findViewById(R.id.tvAction).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_app_to_open), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isAdded());
    }

    /** A closed rating dialog opens again when shown again. */
    @Test
    public void closedRatingDialogShowsAgain() {
        InfoDialogFragment info = shownRating();
        info.dismissSafely();
        // Lets the dismissal finish before the same instance is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        info.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.getDialog().isShowing());
    }

    /** The rating dialog, shown on the activity. */
    private InfoDialogFragment shownRating() {
        InfoDialogFragment info = new InfoDialogFragment();
        Bundle args = new Bundle();
        // The argument the fragment reads to choose the rating layout.
        args.putString("arg_dialog_type", "rating");
        info.setArguments(args);
        info.show(activity.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    /** Five bars 36 px wide in 260 x 100: at rest 36 + 0.85 * 64 * level px tall, muted a 36 px dot. */
    @Test
    public void soundBarsRiseWithTheLevel() {
        SoundBarView bars = new SoundBarView(activity);
        // The level is sampled at column 18, half the 36 px bar width, at rows placed around the
        // bar's top at 100 minus its height. Level 1 gives 36 + 54.4 = 90.4, top 9.6, so row 15 is
        // filled. Level 0.5 gives 63.2, top 36.8, so row 30 is empty and row 45 is filled. Level 0
        // leaves the 36 px dot from row 64, so row 60 is empty and row 70 is muted.
        bars.layout(0, 0, 260, 100);
        assertEquals(Color.BLACK, pixel(bars, 1f, 15));
        assertEquals(0, pixel(bars, 0.5f, 30));
        assertEquals(Color.BLACK, pixel(bars, 0.5f, 45));
        assertEquals(0, pixel(bars, 0f, 60));
        assertEquals(bars.mutedColor, pixel(bars, 0f, 70));
    }

    private static int pixel(SoundBarView bars, float level, int y) {
        bars.setLevel(level);
        // A fresh ARGB_8888 bitmap starts fully transparent, so an unpainted pixel reads 0 and
        // earlier draws cannot leak into this one.
        Bitmap bitmap = Bitmap.createBitmap(260, 100, Bitmap.Config.ARGB_8888);
        bars.draw(new Canvas(bitmap));
        return bitmap.getPixel(18, y);
    }

    private static RecordingEntity take(long lastMs) {
        // Two taps, the first at 500 ms and the last at lastMs; lastMs is also passed to the
        // entity, so one value sets both.
        String taps = new Gson().toJson(List.of(new RecordedTap(0, 500, null), new RecordedTap(1, lastMs, null)));
        return new RecordingEntity(7, "Take", "taiko", taps, null, 1000L, lastMs, false, null);
    }

    /** The views and state of the other export dialog, as its share-target lambda holds them. */
    private ExportDialogProvider provider(RecordingEntity take) {
        Context c = activity;
        status = new TextView(c);
        title = new TextView(c);
        cancel = new TextView(c);
        progress = new LinearLayout(c);
        targets = new LinearLayout(c);
        // Shown so the cancel test can check that the dialog stays open.
        dialog = new AlertDialog.Builder(c).create();
        dialog.show();
        return new ExportDialogProvider(null, dialog, c, unlocked, RecordingExportDialog.ShareTarget.SHARE, job, format, status,
                CoroutineScopeKt.MainScope(), new LinkedHashMap<>(), take, false, new Ref.BooleanRef(),
                new ColorPalette(c, RecordingDialogStyle.getDefault()), title, new ProgressBar(c), new TextView(c),
                new LinearLayout(c), Map.of(), new Ref.ObjectRef<>(), targets, new TextView(c), progress, cancel);
    }
}
