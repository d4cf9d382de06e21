/*
 * Builds a lookup from each share target's ordinal to a fixed case number: SHARE is 1, WHATSAPP is
 * 2 and SAVE is 3. Any other constant keeps 0.
 */
package sound.recorder.widget.recording.export;

public abstract class ExportActionSwitchMap {
    public static final int[] ActionOrdinals;

    static {
        int[] iArr = new int[RecordingExportDialog.ShareTarget.values().length];
        // If a constant is absent at run time, NoSuchFieldError is swallowed here and its slot
        // stays 0.
        try {
            iArr[RecordingExportDialog.ShareTarget.SHARE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RecordingExportDialog.ShareTarget.WHATSAPP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RecordingExportDialog.ShareTarget.SAVE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        ActionOrdinals = iArr;
    }
}
