/*
 * Lists the audio files found in the public Music directory and drives one SongPlayer for them.
 * onViewCreated first reads both saved volumes and subscribes the panel to the player's live
 * values through numbered SongFragmentCallback observers. It then wires the pause, continue and
 * volume controls, scans the folder, and hands the found items to loadSongs in a coroutine on the
 * view's lifecycle scope. playSong reads listMusicPath by list position, so that list has to
 * follow the order the list shows. The binding exists only between onCreateView and onDestroyView,
 * while the player lasts until onDestroy.
 */
package sound.recorder.widget.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import taiko.virtual.instrument.Observer;
import taiko.virtual.instrument.R;

import unnamed.DispatchFunction;
import unnamed.Settings;
import unnamed.SongFragmentCallback;
import unnamed.SongItem;
import unnamed.SongListLoaderKt;
import unnamed.SongPlayer;
import unnamed.SongPlayerBinding;
import unnamed.SpinnerFragment;
import unnamed.VolumeSeekBarListener;

/**
 * The songs in the device's Music folder (where downloaded songs are saved), listed by
 * SongListLoader; a tap plays one. While a song plays its panel shows the turning cover, the
 * progress and elapsed time, a pause button, and the song and instrument volume sliders, saved as
 * "volumeMusic" and "volumeAudio" (DispatchFunction kinds 16 and 17). A paused song shows
 * "continue", which resumes it.
 */
public final class FragmentListSong extends SpinnerFragment {
    /**
     * Compared with the lower-cased text after the last dot, so "Song.MP3" is accepted, while
     * ".mp3" is rejected because it has nothing before the dot.
     */
    private static final String[] AUDIO_EXTENSIONS = {"mp3", "wav", "ogg", "m4a", "aac", "flac", "mid"};

    /**
     * Null outside the view's lifetime, so code that may run after onDestroyView copies it into a
     * local and checks it, as onPlaybackStopped does.
     */
    public SongPlayerBinding binding;
    public Animation blurAnimation;
    /**
     * A volume is multiplied by a slider's maximum to place that slider; onViewCreated replaces
     * these defaults with the saved values.
     */
    public float songVolume = 1.0f;
    public float instrumentVolume = 1.0f;
    public final ArrayList<String> listSong = new ArrayList<>();
    public final ArrayList<String> listMusicPath = new ArrayList<>();
    public final ArrayList<Integer> listDurationMusic = new ArrayList<>();
    /**
     * Belongs to the fragment rather than the view, so playback and its observed values outlive a
     * view rebuild until onDestroy releases the player.
     */
    private final SongPlayer songPlayer = new SongPlayer();

    public FragmentListSong() {
    }

    public final SongPlayer getSongPlayer() {
        return songPlayer;
    }

    public final Context getHostContext() {
        return requireContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SongPlayerBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drum screen reads "volumeAudio" from the same file.
        SharedPreferences prefs = requireContext().getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
        songVolume = prefs.getFloat("volumeMusic", 1.0f);
        instrumentVolume = prefs.getFloat("volumeAudio", 1.0f);
        // The shared editor is filled only when empty, so an editor that is already set stays in
        // place.
        if (Settings.editor == null) {
            Settings.editor = prefs.edit();
        }
        blurAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotate);

        // The observers are bound to the view's lifecycle owner, so they stop at onDestroyView and
        // a rebuilt view does not keep the old ones next to the new ones.
        LifecycleOwner owner = getViewLifecycleOwner();
        // Finished first, so that a song started after it shows its panel again when the view
        // is rebuilt.
        songPlayer.completed.observe(owner, new Observer(new SongFragmentCallback(this, 6)));
        songPlayer.playing.observe(owner, new Observer(new SongFragmentCallback(this, 0)));
        songPlayer.pauseVisible.observe(owner, new Observer(new SongFragmentCallback(this, 3)));
        songPlayer.duration.observe(owner, new Observer(new SongFragmentCallback(this, 4)));
        songPlayer.position.observe(owner, new Observer(new SongFragmentCallback(this, 5)));
        songPlayer.paused.observe(owner, new Observer(new SongFragmentCallback(this, 7)));

        binding.pauseSong.setOnClickListener(v -> songPlayer.pause());
        binding.continueText.setOnClickListener(v -> songPlayer.resume());
        // A saved volume of 0.5 with a slider maximum of 100 puts the slider at 50; Math.round
        // picks the nearest step.
        binding.volumeMusic.setProgress(Math.round(songVolume * binding.volumeMusic.getMax()));
        binding.volumeAudio.setProgress(Math.round(instrumentVolume * binding.volumeAudio.getMax()));
        binding.volumeMusic.setOnSeekBarChangeListener(new VolumeSeekBarListener(new DispatchFunction(new SongFragmentCallback(this, 1), 16)));
        binding.volumeAudio.setOnSeekBarChangeListener(new VolumeSeekBarListener(new DispatchFunction(new SongFragmentCallback(this, 2), 17)));

        ArrayList<SongItem> songs = findSongs();
        // Only loadSongs runs inside the coroutine, and the view's lifecycle scope cancels it when
        // the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SongListLoaderKt.loadSongs(this, songs, continuation));
    }

    @Override
    public final void onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view tree; any later access must
        // check binding for null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // The player is released only here, together with the fragment, and not with its view.
        songPlayer.release();
        super.onDestroy();
    }

    /** The audio files of the public Music folder, by name. */
    private ArrayList<SongItem> findSongs() {
        ArrayList<SongItem> songs = new ArrayList<>();
        // listFiles gives null when the directory is missing or unreadable, and that case returns
        // an empty list.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        if (files == null) {
            return songs;
        }
        // File order compares paths case-sensitively on Android, so "Zed.mp3" sorts before
        // "abc.mp3".
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // For "My Song.Mp3" the dot is at index 7 and "Mp3" lower-cases to "mp3", so the file
            // becomes the item "My Song". Directories and names that start with a dot are skipped.
            if (file.isFile() && dot > 0 && Arrays.asList(AUDIO_EXTENSIONS).contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                songs.add(new SongItem(name.substring(0, dot), file.getAbsolutePath()));
            }
        }
        return songs;
    }

    /** Plays the song at this position of the list. */
    public final void playSong(int position) {
        // An out-of-range position is ignored, and so is every position while the list is empty.
        if (position < 0 || position >= listMusicPath.size()) {
            return;
        }
        // A failing play is logged and reported to the user as a toast, and the fragment stays
        // usable.
        try {
            songPlayer.play(listMusicPath.get(position), songVolume);
        } catch (Exception e) {
            reportError(String.valueOf(e.getMessage()));
            showToast(getString(R.string.song_play_failed));
        }
    }

    /** The panel was closed (the song paused): the cover stops turning. */
    public final void onPlaybackStopped() {
        // Copied into a local because this can be called after onDestroyView has cleared the
        // field.
        SongPlayerBinding binding = this.binding;
        if (binding != null) {
            binding.songBlur.clearAnimation();
        }
    }

    /** With no song found, says so. */
    public final void afterSongsLoaded() {
        // isAdded guards getString, which needs the fragment to be attached.
        if (listSong.isEmpty() && isAdded()) {
            showToast(getString(R.string.no_song_found));
        }
    }

    /** A position in milliseconds as minutes and seconds, for example 83000 gives "01:23". */
    public static String formatTime(int millis) {
        // A negative position counts as zero. Minutes are never folded into hours, so 3723000
        // gives "62:03".
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * playSong passes String.valueOf of the exception message, so the message is never null there.
     */
    public static void reportError(String message) {
        Log.e("FragmentListSong", message);
    }
}
