/*
 * Finds a little-endian block in a memory-mapped file and wraps its positions in a ko3. parse
 * reads a big-endian directory of at most 100 sixteen-byte records to find the 'meta' table. It
 * then scans that table's twelve-byte entries for one of two tags. On a match it reads two
 * relative offsets to fill ko3; any miss logs through u50.l and returns null.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public class Mp4Parser {

    public static class BufferCursor {
        public final ByteBuffer buffer;

        public BufferCursor(ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
            byteBuffer.order(ByteOrder.BIG_ENDIAN);
        }

        /**
         * A resulting position past the limit or below zero throws IllegalArgumentException.
         */
        public final void skip(int n) {
            ((Buffer) this.buffer).position(this.buffer.position() + n);
        }
    }

    public static class ByteRange {
        public final long offset;

        public ByteRange(long start, long length) {
            this.offset = start;
        }
    }

    private Mp4Parser() {
    }

    public static ko3 parse(MappedByteBuffer mappedByteBuffer) {
        long metaOffset;
        // The duplicate shares content but has its own position, so reads here leave the caller's
        // position alone.
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        BufferCursor bufferCursor = new BufferCursor(duplicate);
        bufferCursor.skip(4);
        int tableCount = bufferCursor.buffer.getShort() & 65535;
        if (tableCount <= 100) {
            // After 4 + 2 + 6 header bytes, the cursor sits on the first record.
            bufferCursor.skip(6);
            int tableIndex = 0;
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1;
                    break;
                }
                int tag = bufferCursor.buffer.getInt();
                bufferCursor.skip(4);
                long offset = ((long) bufferCursor.buffer.getInt()) & 0xffffffffL;
                bufferCursor.skip(4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1) {
                // Offsets count from the buffer start, so the skip is the gap from the current
                // position.
                bufferCursor.skip((int) (metaOffset - ((long) bufferCursor.buffer.position())));
                bufferCursor.skip(12);
                long entryCount = ((long) bufferCursor.buffer.getInt()) & 0xffffffffL;
                for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {
                    int entryTag = bufferCursor.buffer.getInt();
                    long start = ((long) bufferCursor.buffer.getInt()) & 0xffffffffL;
                    long length = ((long) bufferCursor.buffer.getInt()) & 0xffffffffL;
                    // 'Emji' or 'emji' entry tag
                    if (1164798569 == entryTag || 1701669481 == entryTag) {
                        ((Buffer) duplicate).position((int) new ByteRange(metaOffset + start, length).offset);
                        ko3 metadata = new ko3();
                        // Example: a block at 1000 whose first int is 12 puts the root at 1012. An
                        // int of 8 there puts the table at 1004.
                        duplicate.order(ByteOrder.LITTLE_ENDIAN);
                        int rootOffset = duplicate.getInt(duplicate.position());
                        int rootPosition = duplicate.position() + rootOffset;
                        metadata.b = duplicate;
                        metadata.a = rootPosition;
                        int tablePosition = rootPosition - duplicate.getInt(rootPosition);
                        metadata.c = tablePosition;
                        metadata.d = metadata.b.getShort(tablePosition);
                        return metadata;
                    }
                }
            }
        }
        u50.l("Cannot read metadata.");
        return null;
    }
}
