/*
 * Mutable state holding a pending value, offset, tag and depth over an nuc buffer; the no-argument
 * constructor uses the shared nuc.b.
 */
package unnamed;

public final class ReaderState {
   public Object pending;
   public long offset;
   public int tag;
   public int depth;
   public final nuc buffer;

   public ReaderState() {
      nuc empty = nuc.b;
      int defaultValue = y0c.a;
      this.buffer = nuc.b;
   }

   public ReaderState(nuc buffer) {
      buffer.getClass();
      this.buffer = buffer;
   }
}
