/*
 * Handler task that reposts itself and moves the player screen's seek bar along with its
 * MediaPlayer.
 */
package unnamed;

import android.media.MediaPlayer;

import sound.recorder.widget.ui.activity.PlayerActivityWidget;

/**
 * The player's progress tick: while playing, the seek bar shows the position and the tick runs
 * again after updateInterval (100 ms). The kind only tells this runnable apart from the app's
 * others.
 */
public final class PlaybackProgressRunnable implements Runnable {
    public final PlayerActivityWidget activity;
    public final int kind;

    public PlaybackProgressRunnable(PlayerActivityWidget activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MediaPlayer player = activity.mediaPlayer;
        try {
            // A null, paused or finished player ends the chain: nothing is reposted, so the tick
            // stays off until something posts it again.
            if (player != null && player.isPlaying()) {
                activity.binding.seekBar.setProgress(player.getCurrentPosition());
                // Posts this same instance, so removing it from the handler stops the chain.
                activity.handler.postDelayed(this, activity.updateInterval);
            }
        } catch (IllegalStateException released) {
            // The player was released between ticks; the ticks end here.
        }
    }
}
