/*
 * Static, instance-less slot; whichever screen assigns last receives recorder events.
 */
package recorder;

import callbacks.RecordCallback;

/** The screen that receives recorder events; TaikoActivity takes the slot and clears it on close. */
public final class RecorderState {
    public static RecordCallback listener;

    private RecorderState() {
    }
}
