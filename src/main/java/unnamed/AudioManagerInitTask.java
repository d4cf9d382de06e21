/*
 * Looks up the system audio service, stores it in the shared static
 * AudioManagerHolder.audioManager, and only then calls onReady, so the callback sees the field
 * already set.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerInitTask implements Runnable {
    public final Context context;
    public final AudioInitCallback callback;

    public AudioManagerInitTask(Context context, AudioInitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AudioManagerHolder.audioManager = (AudioManager) this.context.getSystemService("audio");
        this.callback.onReady();
    }
}
