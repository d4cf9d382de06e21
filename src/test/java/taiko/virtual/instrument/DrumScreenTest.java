/*
 * Robolectric tests that start GameActivity at Home, follow Home's buttons through the
 * NavController, and touch the drum view, TaikoView, with built MotionEvents. Whether a hit played
 * is read back from SoundPlayUtils' diagnostics line, which is fetched by reflection and parsed
 * for the total plays, the last slot, the volume and the per-slot counts. Whether a hit flashed is
 * read from the view's lastHitTimes array and from each pad's lastHitTime, which are zeroed before
 * each hit so only the latest touch shows. Touch points are computed from each pad's centre and
 * radii, so they follow whatever layout the view produced.
 */
package taiko.virtual.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sound.recorder.widget.ui.fragment.FragmentSettings;

/** Home's three actions and Back, and the drum screen: hitting the drums plays them. */
@RunWith(RobolectricTestRunner.class)
public class DrumScreenTest {

    /** Settings, the drum screen and the studio open from Home's buttons; Back on Home closes the app. */
    @Test
    public void homeActionsLeadWhereTheCodePoints() throws Exception {
        GameActivity activity = startAtHome();
        NavController nav = nav(activity);

        Start.clickText(activity, R.string.home_settings);
        // clickText only starts the navigation, so the test waits for the destination to change.
        Start.runUntil(() -> nav.getCurrentDestination().getId() == R.id.setting_fragment);
        assertEquals(R.id.setting_fragment, nav.getCurrentDestination().getId());
        assertTrue(shown(activity) instanceof FragmentSettings);
        // popBackStack returns to Home directly, without Back handling, so each button is tried
        // from a fresh Home.
        nav.popBackStack();
        Start.runUntil(() -> shown(activity) instanceof HomeFragment);

        Start.clickText(activity, R.string.home_play);
        Start.runUntil(() -> shown(activity) instanceof FragmentTaiko && ((FragmentTaiko) shown(activity)).isResumed());
        assertEquals(R.id.taiko_fragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        Start.runUntil(() -> shown(activity) instanceof HomeFragment);

        Start.clickText(activity, R.string.home_studio);
        Start.runUntil(() -> shown(activity) instanceof StudioFragment);
        assertEquals(R.id.studio_fragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        Start.runUntil(() -> shown(activity) instanceof HomeFragment && ((Fragment) shown(activity)).isResumed());

        // Back on Home, the start destination, finishes the activity instead of popping.
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A touch on each of the eight drum regions starts that region's sample in the native engine and flashes it. */
    @Test
    public void eachDrumRegionPlaysItsSampleAndFlashesThePad() throws Exception {
        // Stored before start, so the sound engine reads it when the drum screen opens. The
        // diagnostics report it with three decimals as " volume=0.400 ".
        prefs().edit().putFloat("volumeAudio", 0.4f).commit();
        GameActivity activity = startAtHome();
        TaikoView drums = openDrums(activity);
        assertTrue(diagnostics(), diagnostics().contains(" volume=0.400 "));

        TaikoView.Pad odaiko = drums.odaiko, okedo = drums.okedo, shime = drums.shime;
        // touches[i] hits lane i and should flash struck[i]. Lanes 0–2 are the rims of odaiko,
        // okedo and shime, 3 and 5 are the centres of shime and okedo, and lanes 6, 4 and 7 are
        // the odaiko head at 0, 0.8 and 0.45 of its radius. The odaiko head therefore plays
        // different samples by distance from its centre.
        float[][] touches = {
                rim(odaiko), rim(okedo), rim(shime), at(shime, 0), at(odaiko, 0.8f), at(okedo, 0),
                at(odaiko, 0), at(odaiko, 0.45f)};
        TaikoView.Pad[] struck = {odaiko, okedo, shime, shime, odaiko, okedo, odaiko, odaiko};
        for (int lane = 0; lane < 8; lane++) {
            // Without clearing, flashes left from earlier lanes would break the check that only
            // this lane flashed.
            clearFlashes(drums);
            long plays = plays();
            Map<Integer, Long> counts = counts();
            tap(drums, touches[lane][0], touches[lane][1]);
            // There must be exactly one play per tap: the UP must not trigger a second one.
            assertEquals("lane " + lane, plays + 1, plays());
            // The native slot played equals the lane index. The spaces around the field keep one
            // value from matching as the prefix of a longer one.
            assertTrue(diagnostics(), diagnostics().contains(" last=" + lane + " "));
            // getOrDefault(lane, 0L) covers slots never played, which counts() leaves out of the
            // map.
            assertEquals("lane " + lane, counts.getOrDefault(lane, 0L) + 1, (long) counts().getOrDefault(lane, 0L));
            for (int other = 0; other < 8; other++) {
                // Only the struck lane gets a flash time; the seven others must stay 0.
                assertEquals("flash of lane " + other + " after hitting " + lane, other == lane, drums.lastHitTimes[other] != 0);
            }
            assertTrue("pad of lane " + lane, struck[lane].lastHitTime != 0);
        }
        // Removed, so later tests open the drums at the default volume.
        prefs().edit().remove("volumeAudio").commit();
    }

    /** Several fingers down at once hit several pads; moves, lifts and touches beside the drums play nothing. */
    @Test
    public void severalFingersHitSeveralPadsAndOtherTouchesPlayNothing() throws Exception {
        GameActivity activity = startAtHome();
        TaikoView drums = openDrums(activity);
        // Three fingers: the odaiko centre (lane 6), the okedo head centre (lane 5) and the shime
        // rim (lane 2).
        float[] centre = at(drums.odaiko, 0), okedoHead = at(drums.okedo, 0), shimeRim = rim(drums.shime);
        clearFlashes(drums);
        long plays = plays();
        Map<Integer, Long> counts = counts();
        long t = SystemClock.uptimeMillis();
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, centre));
        // Each POINTER_DOWN carries every finger down so far. The new finger's index is packed
        // above ACTION_POINTER_INDEX_SHIFT, so 1 << shift ORed in says that pointer 1 went down.
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, okedoHead));
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, okedoHead, shimeRim));
        // Only newly down fingers play: three events carrying 1, 2 and 3 pointers give 3 plays,
        // not 6.
        assertEquals(plays + 3, plays());
        Map<Integer, Long> after = counts();
        for (int lane : new int[]{6, 5, 2}) {
            assertEquals("lane " + lane, counts.getOrDefault(lane, 0L) + 1, (long) after.getOrDefault(lane, 0L));
            assertTrue("flash of lane " + lane, drums.lastHitTimes[lane] != 0);
        }
        assertTrue(drums.odaiko.lastHitTime != 0 && drums.okedo.lastHitTime != 0 && drums.shime.lastHitTime != 0);

        // Sliding and lifting the fingers do not retrigger.
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, okedoHead, centre, shimeRim));
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, okedoHead, shimeRim));
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), centre, okedoHead));
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, centre));
        // A finger landing beside every drum (top corner of the stage) hits nothing.
        clearFlashes(drums);
        // Two pixels in from the top right corner lies outside every pad.
        tap(drums, drums.getWidth() - 2, 2);
        // The count is still plays + 3, so neither the move, the lifts nor the corner tap played.
        assertEquals(plays + 3, plays());
        for (long hit : drums.lastHitTimes) {
            assertEquals(0, hit);
        }
    }

    /** The saved background colour is applied on open and when it changes; the menu button and Back leave the screen. */
    @Test
    public void backgroundColourFollowsTheSettingAndMenuAndBackLeave() throws Exception {
        prefs().edit().putInt("backgroundColor", 0xFF123456).commit();
        GameActivity activity = startAtHome();
        openDrums(activity);
        FragmentTaiko taiko = (FragmentTaiko) shown(activity);
        View background = taiko.binding.backgroundView;
        assertEquals(0xFF123456, ((ColorDrawable) background.getBackground()).getColor());
        prefs().edit().putInt("backgroundColor", 0xFF00AA00).commit();
        // The condition is already true, so this only lets pending main-thread work run once,
        // which gives the preference change time to reach the view.
        Start.runUntil(() -> true);
        assertEquals(0xFF00AA00, ((ColorDrawable) background.getBackground()).getColor());

        taiko.binding.menuButton.performClick();
        Start.runUntil(() -> shown(activity) instanceof HomeFragment);
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
        // Leaving the screen destroys its view, and the old fragment's binding field is null
        // afterwards.
        assertEquals(null, taiko.binding);

        // With no colour saved the layout's own background stays.
        prefs().edit().remove("backgroundColor").commit();
        openDrums(activity);
        FragmentTaiko again = (FragmentTaiko) shown(activity);
        // With no colour stored, the expected value is the layout's own background.
        assertEquals(0xFF240808, ((ColorDrawable) again.binding.backgroundView.getBackground()).getColor());
        // Back from the drum screen pops to Home and, unlike Back on Home, leaves the activity
        // running.
        activity.getOnBackPressedDispatcher().onBackPressed();
        Start.runUntil(() -> shown(activity) instanceof HomeFragment);
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
        assertFalse(activity.isFinishing());
    }

    // --- helpers ---

    private static android.content.SharedPreferences prefs() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The same file as SettingsAdsTest's prefs(), opened here with a mode of 0.
        return context.getSharedPreferences("recordingWidget", 0);
    }

    private static GameActivity startAtHome() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Waits until navigation is at Home and the play label is in the view tree, so clickText
        // in openDrums has a view to hit.
        Start.runUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.home_fragment
                && Start.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.home_play)));
        assertEquals(R.id.home_fragment, nav(activity).getCurrentDestination().getId());
        return activity;
    }

    /** Opens the drum screen through Home's play button and waits until its drums are laid out. */
    private static TaikoView openDrums(GameActivity activity) throws Exception {
        Start.clickText(activity, R.string.home_play);
        Start.runUntil(() -> shown(activity) instanceof FragmentTaiko && ((FragmentTaiko) shown(activity)).isResumed()
                && ((FragmentTaiko) shown(activity)).binding.taikoView.getWidth() > 0);
        FragmentTaiko taiko = (FragmentTaiko) shown(activity);
        assertEquals(R.id.taiko_fragment, nav(activity).getCurrentDestination().getId());
        TaikoView drums = taiko.binding.taikoView;
        assertTrue(drums.getWidth() > 0 && drums.odaiko.radius > 0);
        return drums;
    }

    private static NavController nav(GameActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }

    private static Object shown(GameActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A point on the pad's head at the given fraction of the head's radius from its centre. */
    private static float[] at(TaikoView.Pad pad, float fraction) {
        // Screen y grows downward, so subtracting moves up from the centre. A fraction of 0 is the
        // centre, and 0.8 is four fifths of the way to the head's edge.
        return new float[]{pad.centerX, pad.centerY - pad.innerRadius * fraction};
    }

    /** A point in the middle of the pad's rim band, above the centre. */
    private static float[] rim(TaikoView.Pad pad) {
        // The point lies midway between innerRadius and radius; with radius 100 and innerRadius
        // 80, for example, it is 90 px above the centre.
        return new float[]{pad.centerX, pad.centerY - (pad.radius + pad.innerRadius) / 2};
    }

    private static void clearFlashes(TaikoView drums) {
        Arrays.fill(drums.lastHitTimes, 0L);
        // The chained assignment zeroes lastHitTime on all three pads.
        drums.odaiko.lastHitTime = drums.okedo.lastHitTime = drums.shime.lastHitTime = 0L;
    }

    private static void tap(TaikoView drums, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the downTime and the point, and only the DOWN may play.
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, new float[]{x, y}));
        drums.dispatchTouchEvent(event(t, MotionEvent.ACTION_UP, new float[]{x, y}));
    }

    private static MotionEvent event(long downTime, int action, float[]... points) {
        // Pointer ids run 0..n-1 in array order, so a pointer's index equals its id, which the
        // index bits in POINTER_DOWN and POINTER_UP depend on.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The event time is now. Meta and button state are 0 and the x and y precision is 1; the
        // remaining fields are passed as written.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    /** The native engine's diagnostics line (SoundPlayUtils.getDiagnostics). */
    private static String diagnostics() {
        try {
            // getDiagnostics is looked up as a declared method and made accessible before being
            // called on the SoundPlayUtils.INSTANCE object.
            Method method = SoundPlayUtils.class.getDeclaredMethod("getDiagnostics");
            method.setAccessible(true);
            return (String) method.invoke(SoundPlayUtils.INSTANCE);
        } catch (ReflectiveOperationException e) {
            // A missing method or a failed call fails the test as an assertion instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static long plays() {
        // Takes the digits between " plays=" and the next space. The assert fails the test if the
        // line has no such field.
        Matcher m = Pattern.compile(" plays=(\\d+) ").matcher(diagnostics());
        assertTrue(m.find());
        return Long.parseLong(m.group(1));
    }

    /** Plays per native sample slot, from "counts=slot:n,...". */
    private static Map<Integer, Long> counts() {
        // \S+ takes the whole comma-separated list up to the next whitespace.
        Matcher m = Pattern.compile("counts=(\\S+)").matcher(diagnostics());
        assertTrue(m.find());
        Map<Integer, Long> counts = new HashMap<>();
        // "-" stands for no plays and gives an empty map; "counts=6:2,5:1", for example, gives
        // {6=2, 5=1}.
        if (!m.group(1).equals("-")) {
            for (String entry : m.group(1).split(",")) {
                String[] parts = entry.split(":");
                counts.put(Integer.parseInt(parts[0]), Long.parseLong(parts[1]));
            }
        }
        return counts;
    }
}
