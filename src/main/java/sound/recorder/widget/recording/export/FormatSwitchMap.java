/*
 * Maps each export format's ordinal to a case number, MIDI to 1 and MP3 to 2. Any other format, or
 * one missing at run time, stays 0.
 */
package sound.recorder.widget.recording.export;

public abstract class FormatSwitchMap {
    public static final int[] FormatOrdinals;

    static {
        int[] iArr = new int[RecordingExporter.Format.values().length];
        try {
            iArr[RecordingExporter.Format.MIDI.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[RecordingExporter.Format.MP3.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        FormatOrdinals = iArr;
    }
}
