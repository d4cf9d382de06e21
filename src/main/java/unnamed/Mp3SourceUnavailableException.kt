package unnamed

/**
 * Thrown by RecordingExporter when an MP3 cannot be made for a recording, because none of its
 * sound sources (pad samples, microphone audio, music) can be found or decoded.
 */
class Mp3SourceUnavailableException(message: String, cause: Throwable? = null) : Exception(message, cause)
