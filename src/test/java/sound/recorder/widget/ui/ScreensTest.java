/*
 * Hosts the song list, the video list and the player screen under Robolectric and drives them
 * through their views. Results are checked through ShadowMediaPlayer state, shared preferences,
 * toasts and started intents. song() writes 64-byte files and registers their lengths with
 * ShadowMediaPlayer and ShadowMediaMetadataRetriever, so the screens see durations without
 * decoding anything. Videos come from the Firestore "videos" collection, which reset() empties
 * before each test along with the static caches in FragmentVideo and Settings. host() shows each
 * fragment in a plain FragmentActivity, and drag() moves seek bars with a touch.
 */
package sound.recorder.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import sound.recorder.widget.ui.activity.PlayerActivityWidget;
import sound.recorder.widget.ui.fragment.FragmentListSong;
import sound.recorder.widget.ui.fragment.FragmentVideo;

import taiko.virtual.instrument.R;
import taiko.virtual.instrument.Start;

import unnamed.Settings;

/** The song list, the video list and the player screen, on files and videos made for the run. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Statics of the last test: the editor of its preferences, the videos cached and stored.
        Settings.editor = null;
        // A null cache with a zero timestamp forces the first video list of each test to read the
        // store.
        FragmentVideo.cachedVideos = null;
        FragmentVideo.cacheTimestamp = 0;
        // Every stored video document is deleted, so each test sees only the videos it adds
        // itself.
        for (DocumentSnapshot doc : FirebaseFirestore.getInstance().collection("videos").get().getResult().getDocuments()) {
            FirebaseFirestore.getInstance().collection("videos").document(doc.getId()).delete();
        }
    }

    /** The Music folder's songs are listed; one plays at the saved volume, pauses, continues and keeps new volumes. */
    @Test
    public void songListPlaysASongWithPauseContinueAndKeptVolumes() throws Exception {
        // Saved before the list opens, so the player starts at half volume.
        app.getSharedPreferences("recordingWidget", 0).edit().putFloat("volumeMusic", 0.5f).commit();
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File alpha = song(music, "Alpha.mp3", 60_000);
        File broken = song(music, "Broken.ogg", 1_000);
        // Setting this file as a data source throws, which is how the unreadable-song path is
        // reached.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getPath()), new IOException("damaged"));
        // A .txt file in Music must not be listed, which is why the count below is 2 rather than
        // 3.
        song(music, "readme.txt", 0);
        FragmentListSong list = host(new FragmentListSong());
        ListView songs = list.binding.lvSong;
        // The folder is scanned asynchronously, so the two rows are waited for.
        Start.runUntil(() -> songs.getAdapter() != null && songs.getChildCount() == 2);
        assertEquals(2, songs.getAdapter().getCount());
        // Songs are listed by file name without the extension.
        assertEquals(List.of("Alpha", "Broken"), Start.texts(songs));
        // The duration comes from the metadata registered by song(): 60 000 ms for Alpha.
        assertEquals(60_000, (int) list.listDurationMusic.get(0));
        assertEquals(View.GONE, list.binding.proLayout.getVisibility());

        songs.performItemClick(songs.getChildAt(0), 0, 0);
        MediaPlayer player = list.getSongPlayer().mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(alpha.getPath()), shadowOf(player).getDataSource());
        assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0.001f);
        assertEquals(View.VISIBLE, list.binding.playerPanel.getVisibility());
        assertEquals(View.VISIBLE, list.binding.pauseSong.getVisibility());
        // The seek bar works in milliseconds, so its maximum equals the song length.
        assertEquals(60_000, list.binding.seekLine.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100));
        // After 2.1 s of looper time the elapsed label shows whole seconds, "00:02".
        assertEquals("00:02", list.binding.timeEnded.getText().toString());
        assertTrue(list.binding.seekLine.getProgress() >= 2_000);

        // Pausing hides the player panel and shows the continue text in its place.
        list.binding.pauseSong.performClick();
        Start.runUntil(() -> true);
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, list.binding.playerPanel.getVisibility());
        assertEquals(View.VISIBLE, list.binding.continueText.getVisibility());
        assertEquals(app.getString(R.string.text_continue), list.binding.continueText.getText().toString());
        list.binding.continueText.performClick();
        // The volume bar must be laid out with a width before drag can compute a touch position.
        Start.runUntil(() -> list.binding.volumeMusic.getWidth() > 0);
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, list.binding.playerPanel.getVisibility());

        drag(list.binding.volumeMusic, 0.2f);
        drag(list.binding.volumeAudio, 0.8f);
        Start.runUntil(() -> true);
        // The 0.03 tolerance absorbs the pixel rounding of the drag position.
        assertEquals(0.2f, shadowOf(player).getLeftVolume(), 0.03f);
        assertEquals(0.2f, app.getSharedPreferences("recordingWidget", 0).getFloat("volumeMusic", 0), 0.03f);
        assertEquals(0.8f, app.getSharedPreferences("recordingWidget", 0).getFloat("volumeAudio", 0), 0.03f);

        // At the end the pause button goes; a song that cannot be read is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60_000));
        assertEquals(View.GONE, list.binding.pauseSong.getVisibility());
        songs.performItemClick(songs.getChildAt(1), 1, 1);
        assertEquals(app.getString(R.string.song_play_failed) + ".", ShadowToast.getTextOfLatestToast());
        // When the data source fails, the song player keeps no MediaPlayer.
        assertNull(list.getSongPlayer().mediaPlayer);
    }

    /** An empty Music folder lists nothing and says so. */
    @Test
    public void songListWithoutSongsSaysSo() throws Exception {
        FragmentListSong list = host(new FragmentListSong());
        // The empty scan reports by toast asynchronously, so the toast is waited for.
        Start.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.no_song_found) + ".", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.binding.lvSong.getAdapter().getCount());
    }

    /** The stored videos are listed fifty a page and kept for a day; a tap opens the video by its id. */
    @Test
    public void videosAreListedAPageAtATimeCachedForADayAndOpenByTheirId() throws Exception {
        // 51 documents, one more than a page, show that only 50 are loaded.
        for (int i = 1; i <= 51; i++) {
            FirebaseFirestore.getInstance().collection("videos").add(Map.of("title", "Video " + i, "description", "Lesson " + i,
                    "datepublish", "2024-01-0" + (i % 9 + 1), "thumbnail", "", "url", "https://www.youtube.com/watch?v=id" + i + "&t=3"));
        }
        FragmentVideo videos = host(new FragmentVideo());
        Start.runUntil(() -> videos.adapter != null && videos.binding.recyclerView.getChildCount() > 0);
        assertEquals(50, videos.adapter.getItemCount());
        assertEquals(View.GONE, videos.binding.loadingView.getVisibility());
        assertTrue(Start.texts(videos.binding.recyclerView).containsAll(List.of("Video 1", "Lesson 1", "Video 2")));

        // Child 1 is "Video 2". The opened URI carries the id from the url's v= parameter, with
        // "&t=3" dropped: id2.
        videos.binding.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(videos.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("vnd.youtube:id2"), opened.getData());

        // Within a day the cached videos are shown; after it the store is read again.
        String first = FirebaseFirestore.getInstance().collection("videos").get().getResult().getDocuments().get(0).getId();
        // The first stored document is deleted, so a fresh read from the store would no longer
        // show "Video 1".
        FirebaseFirestore.getInstance().collection("videos").document(first).delete();
        FragmentVideo again = host(new FragmentVideo());
        Start.runUntil(() -> again.adapter != null && again.binding.recyclerView.getChildCount() > 0);
        // Within the day the cached list is shown, so the deleted "Video 1" is still listed.
        assertTrue(Start.texts(again.binding.recyclerView).contains("Video 1"));
        // Moving the cache time back by 86 400 000 ms, one day, makes the next list read the store
        // again.
        FragmentVideo.cacheTimestamp -= 86_400_000L;
        FragmentVideo later = host(new FragmentVideo());
        Start.runUntil(() -> later.adapter != null && later.binding.recyclerView.getChildCount() > 0);
        assertFalse(Start.texts(later.binding.recyclerView).contains("Video 1"));
        assertEquals("Video 2", Start.texts(later.binding.recyclerView).get(0));
    }

    /** Started with a file and its name, the player plays it with play/pause, skips, seek bar and speed; up leaves. */
    @Test
    public void playerPlaysTheFileItIsStartedWith() throws Exception {
        // A 30 s file in the app's private files folder; the player takes any path given to it.
        File take = song(app.getFilesDir(), "take1.wav", 30_000);
        Intent intent = new Intent(app, PlayerActivityWidget.class).putExtra("filepath", take.getPath()).putExtra("filename", "Take 1");
        PlayerActivityWidget screen = Robolectric.buildActivity(PlayerActivityWidget.class, intent).setup().get();
        Start.runUntil(() -> screen.mediaPlayer.isPlaying());
        MediaPlayer player = screen.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals("Take 1", screen.binding.tvTitle.getText().toString());
        assertEquals(30_000, screen.binding.seekBar.getMax());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000));
        // After 1 s of looper time the bar should show at least 800 ms, which allows for
        // scheduling delay.
        assertTrue(String.valueOf(screen.binding.seekBar.getProgress()), screen.binding.seekBar.getProgress() >= 800);

        // btnPlay toggles between pause and play.
        screen.binding.btnPlay.performClick();
        assertFalse(player.isPlaying());
        screen.binding.btnPlay.performClick();
        assertTrue(player.isPlaying());
        int at = player.getCurrentPosition();
        screen.binding.btnForward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Forward adds 10 s and Backward takes 10 s away, each within 200 ms.
        assertEquals(at + 10_000, player.getCurrentPosition(), 200);
        screen.binding.btnBackward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(at, player.getCurrentPosition(), 200);
        // Half of a 30 000 ms bar seeks to about 15 000 ms; the 1 s tolerance covers touch
        // rounding.
        drag(screen.binding.seekBar, 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15_000, player.getCurrentPosition(), 1_000);
        // The first tap moves the rate from normal to 1.25x.
        screen.binding.btnSpeed.performClick();
        assertEquals("1.25x", screen.binding.btnSpeed.getText().toString());
        // The speed reaches the player through getPlaybackParams, which Robolectric's player lacks.
        assertEquals(1.25f, screen.playbackRate, 0.001f);

        // The toolbar's up button is its ImageButton child, so clicking it leaves the screen.
        for (int i = 0; i < screen.binding.toolbar.getChildCount(); i++) {
            if (screen.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                screen.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
        // Leaving releases the player, which puts it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Without a file the player says so and closes. */
    @Test
    public void playerWithoutAFileCloses() {
        // No filepath or filename extras are given, so the screen finishes during setup without
        // creating a player.
        PlayerActivityWidget screen = Robolectric.buildActivity(PlayerActivityWidget.class, new Intent(app, PlayerActivityWidget.class)).setup().get();
        assertTrue(screen.isFinishing());
        assertNull(screen.mediaPlayer);
    }

    // --- helpers ---

    /** An audio file the media shadows know, with this length. */
    private File song(File folder, String name, int millis) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // MediaInfo gives the duration and a preparation delay of 0, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        // The retriever's metadata is keyed by context and file URI, which is how the song list
        // reads durations.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return file;
    }

    /** The screen in a plain activity, as a host opens it. */
    private static <T extends Fragment> T host(T fragment) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Start.runUntil(() -> true);
        return fragment;
    }

    /** A finger put down and lifted at this fraction of the bar. */
    private static void drag(SeekBar bar, float fraction) {
        // x lies inside the track without its padding. For example, a 500 px bar with 20 px
        // padding on each side at 0.5 gives 20 + 0.5 × 460 = 250.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap, which jumps the seek bar to that
        // position.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}
