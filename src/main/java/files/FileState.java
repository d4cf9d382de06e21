/*
 * Holds one static listener slot; the private constructor prevents instances.
 */
package files;

import callbacks.FileCallback;

/** The screen that receives file list events; TaikoActivity clears the slot on close. */
public final class FileState {
    public static FileCallback listener;

    private FileState() {
    }
}
