/*
 * Boots GameActivity under Robolectric and follows start-up to its end. The nav host must reach
 * the home destination. AppStartup.ready, the activity's appReady and SoundPlayUtils.loadDone must
 * all report done, and exactly one unique work named app_open_reminder must be enqueued. Home's
 * play, studio and settings labels must then be on screen.
 */
package taiko.virtual.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.navigation.fragment.NavHostFragment;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppStartup;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** GameApp loads the samples, the splash follows and hands over to Home's three actions. */
    @Test
    public void startShowsHomeAfterTheSplash() throws Exception {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // Start.runUntil waits with arrival at home as its condition, so the splash is passed
        // through rather than asserted against; the assertEquals after it fails the test if the
        // wait ended anywhere else.
        Start.runUntil(() -> host.getNavController().getCurrentDestination().getId() == R.id.home_fragment);
        assertEquals(R.id.home_fragment, host.getNavController().getCurrentDestination().getId());
        assertTrue(AppStartup.ready.get());
        assertTrue(activity.appReady);
        assertEquals(Boolean.TRUE, SoundPlayUtils.loadDone.getValue());
        // Starting the components schedules the daily reminder's first run.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork("app_open_reminder").get().size());
        // Texts come from the whole decor view and are compared as exact strings; the collected
        // list doubles as the failure message.
        List<String> texts = Start.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(
                activity.getString(R.string.home_play), activity.getString(R.string.home_studio),
                activity.getString(R.string.home_settings))));
    }
}
