/*
 * One static slot with no instances; each assignment replaces the previous listener.
 */
package music;

import callbacks.MusicCallback;

/** The screen that receives music player events; TaikoActivity takes the slot and clears it on close. */
public final class MusicState {
    public static MusicCallback listener;

    private MusicState() {
    }
}
