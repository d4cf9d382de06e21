/*
 * Starts a client connection on request and returns a future for the result, doing all its checks
 * and updates under the connection's lock.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ConnectionStarter implements ConnectionSource {
    public final ClientConnection connection;

    public ConnectionStarter(final ClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public final ListenableFuture connect(final ConnectOptions options) {
        final ClientConnection connection = this.connection;
        synchronized (connection.lock) {
            final int state = connection.state;
            // Only states 1 and 2 allow connecting; any other state returns an already failed
            // future with error code 2.
            if (state == 1 || state == 2) {
                // A repeated request gets the same pending future back without starting the client
                // again.
                if (connection.connectRequested) {
                    return connection.connectFuture;
                }
                connection.state = 2;
                connection.connectRequested = true;
                connection.connectOptions = options;
                connection.client.checkAvailabilityAndConnect();
                final ConnectFuture future = connection.connectFuture;
                // When the future completes, onConnectResult runs on the default executor.
                future.addListener(() -> connection.onConnectResult(), ExecutorHolder.DEFAULT);
                return future;
            }
            return new FailedFuture(new ConnectionError(2));
        }
    }
}
