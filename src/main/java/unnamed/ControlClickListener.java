/*
 * Handles a click on one player control for a single PlayerActivityWidget, choosing the action
 * from the kind fixed at construction. Seeks and speed changes read the activity's mediaPlayer and
 * write its binding and playbackRate directly. Without a player, a seek does nothing and a speed
 * click only updates the stored rate and its label. Player exceptions go to the activity's error
 * dialog with first argument 3 and the message.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import sound.recorder.widget.ui.activity.PlayerActivityWidget;

/**
 * The player's buttons, by kind: 0 the toolbar's up arrow (leaves the player as Back does), 1
 * play/pause, 2 forward and 3 rewind by ten seconds, 4 the next playback speed.
 */
public final class ControlClickListener implements View.OnClickListener {
    /** The speeds button 4 steps through, in order, wrapping round to the first. */
    public static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.5f, 0.75f};

    public final PlayerActivityWidget activity;
    public final int kind;

    public ControlClickListener(PlayerActivityWidget activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind outside 0 to 3, not only 4, falls to default and steps the speed.
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.togglePlayback();
                break;
            case 2:
                seekBy(10_000);
                break;
            case 3:
                seekBy(-10_000);
                break;
            default:
                nextSpeed();
                break;
        }
    }

    /** Moves the position by deltaMs, kept within the file; the seek bar follows. */
    private void seekBy(int deltaMs) {
        MediaPlayer player = activity.mediaPlayer;
        if (player == null) return;
        try {
            // Example: at 55000 ms of a 60000 ms file, forward gives min(60000, 65000) = 60000; at
            // 4000 ms, rewind gives max(0, -6000) = 0.
            int target = Math.max(0, Math.min(player.getDuration(), player.getCurrentPosition() + deltaMs));
            player.seekTo(target);
            activity.binding.seekBar.setProgress(target);
        } catch (Exception e) {
            activity.showErrorDialog(3, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Steps playbackRate to the next speed and shows it on the button. Setting a speed starts a
     * paused player, so a paused one is paused again at once and keeps the speed for its next
     * start.
     */
    private void nextSpeed() {
        // The lookup uses exact float equality, so a rate not in SPEEDS leaves next at 0 and
        // resets to 1.0; 2.0 at index 3 gives (3 + 1) % 6 = 4, which is 0.5, and 0.75 at index 5
        // wraps to 1.0.
        int next = 0;
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == activity.playbackRate) {
                next = (i + 1) % SPEEDS.length;
                break;
            }
        }
        activity.playbackRate = SPEEDS[next];
        // The label is the float as Java prints it plus "x", so 1.25 shows "1.25x" and 1.0 shows
        // "1.0x".
        activity.binding.btnSpeed.setText(activity.playbackRate + "x");
        MediaPlayer player = activity.mediaPlayer;
        if (player == null) return;
        try {
            // isPlaying is read before setPlaybackParams, because the pause below depends on the
            // state from before the speed was set.
            boolean wasPlaying = player.isPlaying();
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(activity.playbackRate));
            if (!wasPlaying) {
                player.pause();
            }
        } catch (Exception e) {
            activity.showErrorDialog(3, String.valueOf(e.getMessage()));
        }
    }
}
