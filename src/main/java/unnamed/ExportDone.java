/*
 * Immutable value for a finished export, pairing the written file and format with the outcome of
 * saving a copy. equals and hashCode cover all four fields, with Objects.equals handling the
 * nullable savedPath. A state that differs only in its save result or path therefore compares
 * unequal to the earlier one.
 */
package unnamed;

import java.io.File;

/**
 * The export wrote file in format. savedPath is where a copy was saved to the device's shared
 * storage (null until saved); saveFailed tells that the last save attempt failed.
 */
public final class ExportDone implements ExportState {
    public final File file;
    public final StudioExportFormat format;
    public final String savedPath;
    public final boolean saveFailed;

    public ExportDone(File file, StudioExportFormat format, String savedPath, boolean saveFailed) {
        // Dereferencing file and format throws NullPointerException when either is null; only
        // savedPath may be null.
        file.getClass();
        format.getClass();
        this.file = file;
        this.format = format;
        this.savedPath = savedPath;
        this.saveFailed = saveFailed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportDone)) {
            return false;
        }
        ExportDone other = (ExportDone) obj;
        return this.file.equals(other.file) && this.format == other.format && java.util.Objects.equals(this.savedPath, other.savedPath)
                && this.saveFailed == other.saveFailed;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.file, this.format, this.savedPath, this.saveFailed);
    }

    @Override
    public final String toString() {
        return "ExportDone(file=" + this.file + ", format=" + this.format + ", savedPath=" + this.savedPath + ", saveFailed="
                + this.saveFailed + ")";
    }
}
