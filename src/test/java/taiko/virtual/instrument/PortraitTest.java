/*
 * Runs GameActivity with native graphics, so text is measured and laid out for real, by default at
 * Robolectric's 320 dp width. One test reruns the studio check at 411 dp through qualifiers.
 * Screens are reached by clicking Compose nodes through Start and waiting with Start.runUntil on
 * the NavController's current destination or on the texts shown. Taps on Compose content are sent
 * as raw MotionEvents at the centre of a node's bounds, so hit-testing and layout are exercised
 * too.
 */
package taiko.virtual.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a portrait phone (Robolectric's 320 dp default, and 411 dp), with real text measuring as the
 * start command has: the drum screen's picked cover, the studio's Play and title, the language
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortraitTest {

    /** A PNG picked for the cover shows on the drum screen, and again when the screen reopens. */
    @Test
    public void pickedCoverShowsAndComesBack() throws Exception {
        GameActivity activity = startAtHome();
        Start.clickText(activity, R.string.home_play);
        // Navigation and inflation happen on posted frames, so the test waits until the cover view
        // exists and is shown.
        Start.runUntil(() -> cover(activity) != null && cover(activity).isShown());
        cover(activity).performClick();
        // The cover tap must start an ACTION_GET_CONTENT picker for a result; that intent is
        // replayed below.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A 40 by 30 solid red bitmap. Its width of 40 and the red pixel at its centre (20, 15)
        // identify it in assertRedCover.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFFF0000);
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The condition is true at once, so this is a single 50 ms idle that lets the result be
        // handled.
        Start.runUntil(() -> true);
        assertRedCover(cover(activity));

        // Going back home and opening the drum screen again gives a new cover view, so the red
        // cover must come from stored state.
        nav(activity).popBackStack();
        Start.runUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.home_fragment);
        Start.clickText(activity, R.string.home_play);
        Start.runUntil(() -> cover(activity) != null && cover(activity).isShown());
        assertRedCover(cover(activity));
    }

    /** At 320 dp the studio's title and Play keep their size, and a touch on each works. */
    @Test
    public void studioTitleAndPlayWorkAt320dp() throws Exception {
        studioTitleAndPlayWork();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void studioTitleAndPlayWorkAt411dp() throws Exception {
        // The same body as at 320 dp, on a 411 by 891 dp screen.
        studioTitleAndPlayWork();
    }

    /** The language dialog is wide enough for both choices on one line each. */
    @Test
    public void languageDialogShowsBothChoicesWhole() throws Exception {
        GameActivity activity = startAtHome();
        Start.clickText(activity, R.string.home_settings);
        Start.runUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.setting_fragment);
        activity.findViewById(R.id.language).performClick();
        Start.runUntil(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each choice must fit on one line with its bottom inside its parent, so neither is
        // wrapped or cut off.
        for (int id : new int[]{R.id.rbDefaultLanguage, R.id.rbEnglish}) {
            RadioButton choice = dialog.findViewById(id);
            assertEquals(choice.getText().toString(), 1, choice.getLineCount());
            assertTrue(choice.getText().toString(), choice.getBottom() <= ((View) choice.getParent()).getHeight());
        }
    }

    private void studioTitleAndPlayWork() throws Exception {
        GameActivity activity = startAtHome();
        Start.clickText(activity, R.string.home_studio);
        // Waits for the studio's "Play" text, which shows that the screen has been composed.
        Start.runUntil(() -> Start.texts(activity.getWindow().getDecorView()).contains("Play"));
        View screen = activity.getWindow().getDecorView();
        // The title's name shows whole: its box is as wide as the name's text needs.
        SemanticsNode title = Start.clickable(screen, "Don Doko");
        // Bounds are in pixels: the title's box must be at least 24 px wider than the measured
        // bold name.
        assertTrue(title.getBoundsInRoot().getWidth() >= 24 + textWidth(activity, "Don Doko"));
        // Playing, the studio draws every frame: frames wait, as in StudioTest, until Stop.
        ShadowChoreographer.setPaused(true);
        touch(screen, Start.clickable(screen, "Play").getBoundsInRoot());
        // The Stop node is looked up only after the tap, so finding it shows that playback
        // started.
        assertNotNull("Play did not start playback", Start.clickable(screen, "Stop"));
        touch(screen, Start.clickable(screen, "Stop").getBoundsInRoot());
        ShadowChoreographer.setPaused(false);
        // A tap on the title opens a dialog whose texts include the pattern name.
        touch(screen, title.getBoundsInRoot());
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue("the title opens the pattern list", list != null && list.isShowing()
                && Start.texts(list.getWindow().getDecorView()).contains("Don Doko"));
    }

    /** The width of the title's text (15 sp, bold), less a pixel for rounding. */
    private static float textWidth(GameActivity activity, String text) {
        android.graphics.Paint paint = new android.graphics.Paint();
        // sp become pixels through scaledDensity: a scaledDensity of 2 gives 30 px.
        paint.setTextSize(15 * activity.getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        return paint.measureText(text) - 1;
    }

    /** A finger's tap at the middle of the bounds, in the Compose view's coordinates. */
    private static void touch(View screen, Rect bounds) throws Exception {
        // Both sides must exceed 8 px, so a tap at the centre lands on the node and not on an
        // empty or collapsed one.
        assertTrue("no size: " + bounds, bounds.getWidth() > 8 && bounds.getHeight() > 8);
        View compose = Start.composeRoot(screen).getView();
        // The centre in root pixels: bounds from 100 to 180 give x = 140.
        float x = (bounds.getLeft() + bounds.getRight()) / 2, y = (bounds.getTop() + bounds.getBottom()) / 2;
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        compose.dispatchTouchEvent(event);
        event.recycle();
        // Up comes at the same point 40 ms after down, which reads as a tap, not a drag or a long
        // press.
        event = MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y, 0);
        compose.dispatchTouchEvent(event);
        event.recycle();
        // One short idle lets the tap's effects reach the views and dialogs before the caller
        // checks them.
        Start.runUntil(() -> true);
    }

    private static void assertRedCover(ImageView cover) {
        assertTrue("no cover bitmap", cover.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(0xFFFF0000, shown.getPixel(20, 15));
    }

    private static ImageView cover(GameActivity activity) {
        return activity.findViewById(R.id.coverImage);
    }

    /**
     * Waits for both the home destination and the Play text, so callers can click home's buttons
     * right away.
     */
    private static GameActivity startAtHome() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Start.runUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.home_fragment
                && Start.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.home_play)));
        return activity;
    }

    private static NavController nav(GameActivity activity) {
        // The nav_host container holds a NavHostFragment, whose controller tells which screen is
        // current.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }
}
