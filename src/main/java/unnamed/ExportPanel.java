/*
 * Singleton dialog state selecting the export sheet; having no fields, its toString is the fixed
 * name ExportPanel.
 */
package unnamed;

/** Studio dialog state: The export sheet (file name, format, repeats, then share or save). */
public final class ExportPanel implements StudioDialog {
    public static final ExportPanel INSTANCE = new ExportPanel();

    private ExportPanel() {
    }

    @Override
    public final String toString() {
        return "ExportPanel";
    }
}
