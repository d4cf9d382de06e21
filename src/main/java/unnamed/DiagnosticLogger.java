/*
 * Declares a logging sink with session start and end, messages at three levels and key-value
 * events.
 */
package unnamed;

public interface DiagnosticLogger {
    void beginSession();

    void endSession();

    void logDebug(String message);

    void logError(String message);

    void logEvent(String key, String value);

    void logWarning(String message);
}
