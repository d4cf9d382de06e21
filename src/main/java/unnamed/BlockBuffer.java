/*
 * Collects incoming bytes in a little-endian ByteBuffer and passes them to the subclass's
 * processChunk in fixed-size chunks. write copies input into the buffer, and processBuffer drains
 * every whole chunk and keeps the leftover bytes. When the input overflows the buffer, write tops
 * the buffer up to bufferSize, drains it, then reads whole chunks straight from the input and
 * buffers only the tail.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BlockBuffer extends BufferBase {
    public final ByteBuffer buffer;
    public final int bufferSize;
    public final int chunkSize;


    public final BlockBuffer write(int bytesLength, byte[] data) {
        // Little-endian view of the input bytes
        ByteBuffer inputBuffer = ByteBuffer.wrap(data, 0, bytesLength).order(ByteOrder.LITTLE_ENDIAN);
        
        if (inputBuffer.remaining() <= this.buffer.remaining()) {
            this.buffer.put(inputBuffer);
            // The capacity is bufferSize + 7, so fewer than 8 free bytes means the position has
            // reached bufferSize. For example, with bufferSize 64 the capacity is 71, and position
            // 64 leaves 7 free.
            if (this.buffer.remaining() < 8) {
                this.processBuffer();
            }
            return this;
        }
        
        // Not enough room: fill the buffer up to its size, then process it.
        int toFill = this.bufferSize - this.buffer.position();
        for (int i = 0; i < toFill; i++) {
            this.buffer.put(inputBuffer.get());
        }
        this.processBuffer();
        
        // Process whole chunks straight from the input and keep the rest buffered
        while (inputBuffer.remaining() >= this.chunkSize) {
            this.processChunk(inputBuffer);
        }
        this.buffer.put(inputBuffer);
        
        return this;
    }

    public BlockBuffer(int chunkSize) {
        this(chunkSize, chunkSize);
    }

    public BlockBuffer(int chunkSize, int bufferSize) {
        // The buffer must hold a whole number of chunks, for example chunk 16 with buffer 64.
        Preconditions3.checkArgument(bufferSize % chunkSize == 0);
        this.buffer = ByteBuffer.allocate(bufferSize + 7).order(ByteOrder.LITTLE_ENDIAN);
        this.bufferSize = bufferSize;
        this.chunkSize = chunkSize;
    }

    public final void processBuffer() {
        this.buffer.flip();
        // This loop ends only if processChunk moves the buffer position forward.
        while (this.buffer.remaining() >= this.chunkSize) {
            processChunk(this.buffer);
        }
        // compact moves any partial chunk to the front and leaves the buffer ready for writing
        // again.
        this.buffer.compact();
    }

    public abstract void processChunk(ByteBuffer byteBuffer);
}
