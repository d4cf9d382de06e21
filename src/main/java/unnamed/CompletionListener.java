/*
 * Resets the player screen in place when playback ends, without releasing the player, so the same
 * player can be started again. It works directly on PlayerActivityWidget's fields: the handler and
 * runnable that drive progress updates, and binding's play button and seek bar.
 */
package unnamed;

import android.media.MediaPlayer;

import sound.recorder.widget.ui.activity.PlayerActivityWidget;

import taiko.virtual.instrument.R;

/**
 * The player reached the end of its file: progress updates stop, the button shows play again and
 * the file is rewound, so the next play starts from the beginning. The kind only tells this
 * listener apart from the app's others.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerActivityWidget activity;
    public final int kind;

    public CompletionListener(PlayerActivityWidget activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Only queued progress runs are removed. When either field is null, nothing can have been
        // posted, so nothing is cancelled.
        if (activity.handler != null && activity.runnable != null) {
            activity.handler.removeCallbacks(activity.runnable);
        }
        activity.binding.btnPlay.setBackground(activity.getResources().getDrawable(R.drawable.ic_play_circle, activity.getTheme()));
        // Rewinding here means the next start plays from the beginning, not from the end of the
        // file.
        player.seekTo(0);
        // Reset together with the rewind, so the bar shows 0 before any new progress update
        // arrives.
        activity.binding.seekBar.setProgress(0);
    }
}
