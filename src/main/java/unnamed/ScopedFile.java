package unnamed;

import java.io.File;
import java.util.Objects;

public final class ScopedFile extends fs1 {
    // Bits 2 and 4 of defaultsMask mark arguments that fall back to null.
    public ScopedFile(File file, File existed, String str, int defaultsMask, e51 marker) {
        this(file, (defaultsMask & 2) != 0 ? null : existed, (defaultsMask & 4) != 0 ? null : str);
    }

    /**
     * dir must be non-null; upper and relocatedFilePath may be null.
     */
    public ScopedFile(File dir, File upper, String relocatedFilePath) {
        super(Objects.requireNonNull(dir), upper, relocatedFilePath);
    }
}
