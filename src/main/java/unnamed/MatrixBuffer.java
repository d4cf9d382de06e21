/*
 * Holds a matrix array, an inverse array, a width and a height.
 */
package unnamed;

public class MatrixBuffer {
   public final float[] matrix = new float[22];
   public final float[] inverseMatrix = new float[13];

   public float height;

   public float width;
}
