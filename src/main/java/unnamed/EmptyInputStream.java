/*
 * InputStream with no content: read() always returns -1, so readers see end of stream at once.
 */
package unnamed;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {

    public EmptyInputStream(StreamSource source) {
        super();
    }

    @Override
    public final int read() {
        return -1;
    }
}
