/*
 * Gets a File from the wrapped callback and returns its absolute form only when its extension is
 * preferences_pb.
 */
package unnamed;

import java.io.File;

public final class PreferencesFileProvider extends LambdaBase implements ActionCallback {

    public final ActionCallback pathSupplier;

    public PreferencesFileProvider(ActionCallback actionCallback) {
        super(0);
        this.pathSupplier = actionCallback;
    }

    @Override
    public final Object execute() {
        File file = (File) this.pathSupplier.execute();
        String extension = FileNames.extension(file);
        // String.equals is case-sensitive, so an extension differing only in case fails.
        if (extension.equals("preferences_pb")) {
            File absoluteFile = file.getAbsoluteFile();
            absoluteFile.getClass();
            return absoluteFile;
        }
        // On a mismatch, the file goes to NarrowIterator.failWith between the two message parts;
        // null is returned only if that call comes back.
        NarrowIterator.failWith(file, "File extension for file: ", " does not match required extension for Preferences file: preferences_pb");
        return null;
    }
}
