/*
 * Subclasses the AndroidX FileProvider without adding any behaviour of its own.
 */
package taiko.virtual.instrument.studio;

import androidx.core.content.FileProvider;

public final class ExportFileProvider extends FileProvider {
}
