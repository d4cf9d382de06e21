/*
 * Each constant pairs a file extension, written without a dot, with the MIME type for files of
 * that format.
 */
package unnamed;

/** The export formats: the file extension and the MIME type a share intent carries. */
public enum StudioExportFormat {
    AUDIO("m4a", "audio/mp4"),
    MP3("mp3", "audio/mpeg"),
    MIDI("mid", "audio/midi");

    public final String extension;
    public final String mimeType;

    StudioExportFormat(String extension, String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }
}
