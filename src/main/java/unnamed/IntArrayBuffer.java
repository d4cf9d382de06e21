/*
 * Pairs an int array of the requested capacity with a used count that starts at 0.
 */
package unnamed;

public final class IntArrayBuffer {
   public int[] values;
   public int size = 0;

   public IntArrayBuffer(int capacity) {
      this.values = new int[capacity];
   }
}
