/*
 * Stores the background music volume picked in the volume dialog and applies it right away. invoke
 * writes "music_volume", copies the value into PlaybackSession.volume and then sets it on
 * PlaybackSession.player when a player exists.
 */
package unnamed;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores a volume chosen in the volume dialog. Kind 6: the background music's ("music_volume" in
 * music_player_prefs), applied at once to the music playing.
 */
public final class PrefsCallback implements Function1 {
    public final SharedPreferences prefs;
    public final int kind;

    public PrefsCallback(SharedPreferences prefs, int kind) {
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        float volume = ((Number) value).floatValue();
        prefs.edit().putFloat("music_volume", volume).apply();
        // Updated even when no music is playing, so PlaybackSession always holds the latest
        // choice.
        PlaybackSession.volume = volume;
        MediaPlayer player = PlaybackSession.player;
        if (player != null) {
            try {
                // The same value goes to the left and right channels, so for example 0.5f scales
                // both by one half; a player in a wrong state throws IllegalStateException, which
                // is caught below.
                player.setVolume(volume, volume);
            } catch (IllegalStateException released) {
                // The music just ended.
            }
        }
        return Unit.INSTANCE;
    }
}
