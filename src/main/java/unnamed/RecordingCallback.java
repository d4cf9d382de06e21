/*
 * Base class for recording event callbacks in which every handler is an empty no-op, so a subclass
 * overrides only the events it needs and ignores the rest.
 */
package unnamed;

public abstract class RecordingCallback {
    public void onState(int state) {
    }

    public void onProgress(int percent, long durationMs) {
    }

    public void onStart(long timestampNs) {
    }

    public void onStop(long timestampNs) {
    }

    public void onError(int errorCode) {
    }

    public void onRange(int type, long startNs, long endNs) {
    }

    public void onPause(long timestampNs) {
    }

    public void onResume(long timestampNs) {
    }

    public void onData(AudioChunk audioChunk) {
    }
}
