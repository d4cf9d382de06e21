/*
 * Splits the audio stream restart into a gate step and a work step, chosen by kind. Kind 2 starts
 * a thread running kind 3 only if it can switch the shared reinitRunning flag on. Kind 3 calls
 * reinitOboe, and any other kind throws.
 */
package unnamed;

import taiko.virtual.instrument.SoundPlayUtils;

/**
 * SoundPlayUtils' audio-stream recovery steps, chosen by kind.
 * <ul>
 * <li>2: posted on the main handler 1000 ms after an output device is added or removed; starts
 * one background reinit (kind 3), unless one is already running.</li>
 * <li>3: runs on its own thread and reopens the stream; reinitOboe clears reinitRunning when
 * done.</li>
 * </ul>
 */
public final class TaskRunnable implements Runnable {
    public final int kind;

    public TaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // compareAndSet checks and sets the flag in one atomic step, so two kind-2 runs
            // arriving close together start a single thread.
            case 2:
                // Opening a stream can block, so it is not done on the main thread.
                if (SoundPlayUtils.reinitRunning.compareAndSet(false, true))
                    new Thread(new TaskRunnable(3)).start();
                return;
            case 3:
                SoundPlayUtils.reinitOboe();
                return;
            default:
                throw new IllegalArgumentException("Unknown TaskRunnable kind: " + this.kind);
        }
    }
}
