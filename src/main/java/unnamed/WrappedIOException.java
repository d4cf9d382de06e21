/*
 * IOException that carries only a message and no cause.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends IOException {

    public WrappedIOException(String str) {
        super(str);
    }
}
