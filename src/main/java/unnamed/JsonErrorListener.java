/*
 * Broadcasts each DiagnosticLogger call to the listener set given to the superclass, wrapping the
 * arguments in notification objects or lambdas.
 */
package unnamed;

import java.util.Set;

public final class JsonErrorListener extends ListenerBroadcaster implements DiagnosticLogger {
    public JsonErrorListener(Set set) {
        super(set);
    }

    @Override
    public final void logError(String str) {
        // The message argument is dropped; every error is reported with the fixed label
        // MalformedJson.
        dispatch(new ErrorNotification("MalformedJson"));
    }

    @Override
    public final void logEvent(String str, String str2) {
        dispatch(new EventNotification(str, str2));
    }

    @Override
    public final void beginSession() {
        // Session start and end are sent as lambdas that call the same method on each listener,
        // which must be a DiagnosticLogger.
        dispatch(listener -> ((DiagnosticLogger) listener).beginSession());
    }

    @Override
    public final void endSession() {
        dispatch(listener -> ((DiagnosticLogger) listener).endSession());
    }

    @Override
    public final void logDebug(String str) {
        dispatch(new DebugNotification(str));
    }

    @Override
    public final void logWarning(String str) {
        dispatch(new WarningNotification(str));
    }
}
