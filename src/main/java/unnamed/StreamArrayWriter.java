/*
 * Opens the output streams for a myf channel and returns the first one; when a streams array is
 * set, its first f0g is also wired to the opened streams.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public final class StreamArrayWriter implements pyf {
    public f0g[] streams;

    private StreamArrayWriter() {
    }

    public static StreamArrayWriter create() {
        return new StreamArrayWriter();
    }

    @Override
    public final Object a(myf ioChannel) throws IOException {
        ArrayList outputStreams = ioChannel.a(ioChannel.a.d(ioChannel.d));
        if (this.streams != null) {
            f0g writers = this.streams[0];
            writers.getClass();
            OutputStream stream = (OutputStream) vt2.a(outputStreams);
            // The f0g only gets both streams when the one picked by vt2.a is an a1g; otherwise it
            // is left as it was.
            if (stream instanceof a1g) {
                writers.b = (a1g) stream;
                writers.a = (OutputStream) outputStreams.get(0);
            }
        }

        return (OutputStream) outputStreams.get(0);
    }
}
