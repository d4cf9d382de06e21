/*
 * Stores a volume picked in the volume dialog and passes it on. invoke turns the boxed number into
 * a float, writes it under "volumeAudio" and then hands that same float to callback.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores a volume chosen in the volume dialog and hands it on. Kind 13: the instrument's
 * ("volumeAudio" in recordingWidget), then callback applies it.
 */
public final class PrefsAction implements Function1 {
    public final int kind;
    public final Function1 callback;
    public final SharedPreferences prefs;

    public PrefsAction(int kind, Function1 callback, SharedPreferences prefs) {
        this.kind = kind;
        this.callback = callback;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke(Object value) {
        // Any Number works, for example an Integer 1 becomes 1.0f; a value that is not a Number
        // throws ClassCastException here, before anything is stored.
        float volume = ((Number) value).floatValue();
        // apply() writes to disk in the background, so callback runs without waiting for the write
        // to finish.
        prefs.edit().putFloat("volumeAudio", volume).apply();
        callback.invoke(volume);
        return Unit.INSTANCE;
    }
}
