/*
 * Reads values from a byte source at a moving position, handing each byte fetch and slice to a
 * decoder. Every read advances the position past the bytes it consumed. Index errors from the
 * decoder are turned into truncation exceptions. Offsets exchanged with callers use a scaled unit:
 * seek divides by a computed factor and getOffset multiplies by one. readBytes checks the
 * alignment of the resulting end before slicing.
 */
package unnamed;

public final class CodedReader {
   /**
    * Source being read; the config constructor starts it empty.
    */
   public ByteSource buffer;
   /**
    * Index of the next byte to read; every read advances it.
    */
   public int position;
   public ByteDecoder decoder;
   public Config config;

   private CodedReader(ByteSource buffer, int position, ByteDecoder decoder) {
      this.buffer = buffer;
      this.position = position;
      this.decoder = decoder;
   }

   public CodedReader(Config config) {
      this(ByteSource.EMPTY, 0, new DefaultDecoder());
      this.config = config;
   }

   public static final void checkAligned(long bytePos) throws InvalidSizeException {
      long[] parts = new long[]{};
      long first = parts[0];
      long value = (~first & parts[1] | parts[2]) + (first & parts[3] | parts[4]) - parts[5] + parts[6] ^ parts[7] % 477127367L;
      if (bytePos % value != 0L) {
         throw new InvalidSizeException();
      }
   }

   public final void seek(long offset) {
      try {
         checkAligned(offset);
         long[] parts = new long[]{};
         long application = parts[0];
         long mask = parts[1];
         long either = parts[2];
         long both = parts[3];
         long disjoint = parts[4];
         long difference = parts[5];
         long forward = parts[6];
         long reverse = parts[7] % 899334107L;
         long byteIndex = offset / ((~application & mask | either) + (application & both | disjoint) - difference + forward ^ reverse);
         if (byteIndex >= 0L && byteIndex <= buffer.data.length) {
            this.position = (int)byteIndex;
         } else {
            throw new TruncatedException();
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public final long getOffset() {
      long[] parts = new long[]{};
      long application = parts[0];
      long mask = parts[1];
      long either = parts[2];
      long both = parts[3];
      long disjoint = parts[4];
      long difference = parts[5];
      long forward = parts[6];
      long reverse = parts[7] % 1780695788L;
      return position * ((~application & mask | either) + (application & both | disjoint) - difference + forward ^ reverse);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure makes the cast a no-op at runtime, so the original exception propagates unchanged;
      // the return type only lets callers write throw.
      throw (T)thrown;
   }

   public final long readByte() throws TruncatedException {
      try {
         // The post-increment moves the position even when the fetch fails.
         return (long)this.decoder.byteAt(this.buffer, this.position++);
      } catch (IndexOutOfBoundsException e) {
         throw new TruncatedException(e);
      }
   }

   /**
    * Reads four bytes little-endian, lowest byte first. For example, bytes 01 02 00 00 give
    * 0x0201, which is 513.
    */
   public final int readInt() throws TruncatedException {
      try {
         ByteDecoder dec = this.decoder;
         ByteSource src = this.buffer;
         int index = this.position++;
         int b0 = dec.byteAt(src, index) & 255;
         dec = this.decoder;
         src = this.buffer;
         index = this.position++;
         int b1 = dec.byteAt(src, index) & 255;
         dec = this.decoder;
         src = this.buffer;
         index = this.position++;
         int b2 = dec.byteAt(src, index) & 255;
         dec = this.decoder;
         src = this.buffer;
         index = this.position++;
         // Shifting by 24 keeps only the low eight bits of the last byte, so it needs no mask.
         return b0 | b1 << 8 | b2 << 16 | dec.byteAt(src, index) << 24;
      } catch (IndexOutOfBoundsException e) {
         throw new TruncatedException(e);
      }
   }

   public final ByteSource readBytes(long length) throws InvalidSizeException, TruncatedException {
      int[] mode = new int[]{};
      int first = mode[0];
      int combined = TextAppender.combine(mode[1] & ~first | mode[2], first & mode[3] | mode[4], mode[5], mode[6]);
      int shift = mode[7] % 774318984 ^ combined;
      checkAligned(this.getOffset() + length);
      int startOffset = this.position;
      long start = startOffset;
      ByteSource source = this.buffer;
      int value = source.data.length;
      // length is given in bits and converted to bytes here
      long end = (length >> shift) + start;
      // The end must lie within the data and not before the start; the second test also catches a
      // wrapped long sum.
      if (end <= value && end >= start) {
         try {
            int endIndex = (int)end;
            ByteSource result = this.decoder.slice(source, startOffset, endIndex);
            // The position moves only after a successful slice, so a failed read leaves it
            // unchanged.
            this.position = endIndex;
            return result;
         } catch (IndexOutOfBoundsException e) {
            String message = ErrorMessages.message("");
            throw new AssertionError(message, e);
         }
      } else {
         throw new TruncatedException();
      }
   }

   /**
    * Decodes a base-128 varint, low group first, then zigzag-decodes it. Each byte adds its low
    * seven bits at bitIndex, and a clear top bit ends the value. For example, bytes 0x96 0x01 give
    * 150, which zigzag maps to 75.
    */
   public final long readVarint() {
      try {
         int bitIndex = 0;

         long result;
         byte shift;
         for(result = 0L; bitIndex < 64; bitIndex += 7) {
            int next;
            checkLast: {
               try {
                  shift = this.decoder.byteAt(this.buffer, this.position++);
               } catch (IndexOutOfBoundsException e) {
                  throw new TruncatedException(e);
               }

               result |= (long)(shift & 127) << bitIndex;
               // The tenth byte lands at bit 63; values above 1 there are rejected as malformed.
               if (bitIndex == 63) {
                  if (shift <= 1) {
                     next = 63;
                     break checkLast;
                  }

                  throw new MalformedVarintException();
               }

               next = bitIndex;
            }

            bitIndex = next;
            if ((shift & 128) == 0) {
               // Zigzag decode: for example, 3 becomes -2 and 4 becomes 2.
               return result >>> 1 ^ -(result & 1L);
            }
         }

         // Reached after ten bytes that all had the continuation bit set.
         throw new MalformedVarintException();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Chains to the config constructor, which starts on an empty source at position 0 with a
    * default decoder.
    */
   public CodedReader() {
      this(new Config(1));
   }

   /**
    * Reads from a given source and position, setting config after the base constructor runs.
    */
   public CodedReader(ByteSource source, int position, ByteDecoder decoder, Config config) {
      this(source, position, decoder);
      this.config = config;
   }
}
