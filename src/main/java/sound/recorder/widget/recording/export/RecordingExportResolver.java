/*
 * Supplies export data from a string and a recorded tap: an audio sample, a MIDI note, a program
 * number and a percussion flag.
 */
package sound.recorder.widget.recording.export;

import sound.recorder.widget.recording.database.RecordedTap;

public interface RecordingExportResolver {
    ExportSample resolveSample(String str, RecordedTap recordedTap);

    Integer resolveMidiNote(String str, RecordedTap recordedTap);

    int midiProgram(String str);

    boolean isPercussion(String str);
}
