/*
 * Saves the chosen codec's name in private preferences. apply writes asynchronously, so select
 * returns before the value reaches disk.
 */
package unnamed;

import android.content.Context;

/**
 * The audio codec chosen in the codec picker (EditorTask kind 11), kept in the "audio_codec"
 * preferences under "selected" by codec name.
 */
public final class AudioCodecs {
    private AudioCodecs() {
    }

    /** One audio encoder the picker lists, e.g. "c2.android.aac.encoder". */
    public static final class Codec {
        public final String name;

        public Codec(String name) {
            this.name = name;
        }
    }

    public static void select(Context context, Codec codec) {
        // A later choice overwrites the earlier one under the same key.
        context.getSharedPreferences("audio_codec", Context.MODE_PRIVATE).edit().putString("selected", codec.name).apply();
    }
}
