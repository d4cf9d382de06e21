package unnamed

/**
 * Thrown by Mp3Renderer when a recording has nothing to render: no backing audio, no pad sample
 * and no music segment.
 */
class EmptyExportException : Exception("Nothing to export")
