/*
 * Finishes opening a file in PlayerActivityWidget. When MediaPlayer reports the file prepared, the
 * seek bar's maximum becomes the duration in milliseconds, so seek bar positions map one to one
 * onto playback positions, and then togglePlayback starts playing.
 */
package unnamed;

import android.media.MediaPlayer;

import sound.recorder.widget.ui.activity.PlayerActivityWidget;

/**
 * The player's file is ready: the seek bar spans its length and playback starts.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerActivityWidget activity;

    public PreparedListener(PlayerActivityWidget activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Set before togglePlayback, so the bar already has its full range when progress starts
        // moving.
        activity.binding.seekBar.setMax(player.getDuration());
        activity.togglePlayback();
    }
}
