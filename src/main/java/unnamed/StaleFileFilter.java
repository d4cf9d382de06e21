/*
 * Accepts regular files whose name starts with the tutorial export prefix and whose modification
 * time is strictly earlier than cutoff.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/** Tutorial-video cache files (TutorialVideoExporter.FILE_PREFIX) last changed before cutoff. */
public final class StaleFileFilter implements FileFilter {
    public final long cutoff;

    public StaleFileFilter(long cutoff) {
        this.cutoff = cutoff;
    }

    @Override
    public boolean accept(File file) {
        // lastModified returns 0 when the time cannot be read, so such files count as stale for
        // any positive cutoff. A file changed exactly at cutoff is kept.
        return file.isFile() && file.getName().startsWith(TutorialVideoExporter.FILE_PREFIX) && file.lastModified() < cutoff;
    }
}
