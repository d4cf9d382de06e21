/*
 * Turns user drags on the player's seek bar into seekTo calls on the activity's MediaPlayer. The
 * progress value is used directly as the position, with no scaling.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import sound.recorder.widget.ui.activity.PlayerActivityWidget;

/**
 * Dragging the player's seek bar moves playback to that point (in milliseconds).
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivityWidget activity;

    public SeekBarListener(PlayerActivityWidget activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the code (the progress updates) is not a seek.
        MediaPlayer player = activity.mediaPlayer;
        // The drag is ignored when no player exists yet, for example before any song has been
        // loaded.
        if (fromUser && player != null) {
            try {
                player.seekTo(progress);
            } catch (Exception e) {
                // seekTo can throw when the player is not in a seekable state. The failure goes to
                // the activity's error dialog with 3 and the message. A null message becomes the
                // text "null" through String.valueOf.
                activity.showErrorDialog(3, String.valueOf(e.getMessage()));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
