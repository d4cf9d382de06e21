/*
 * Wraps a double array as a value object whose equality and hash code follow the array's contents.
 */
package unnamed;

import java.util.Arrays;

public class DoubleArrayHolder {
  public final double[] values;

  public DoubleArrayHolder(double[] values) {
    // Null becomes an empty array, and any other array is cloned, so later writes to the caller's
    // array do not change this holder.
    this.values = values == null ? new double[0] : values.clone();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    // The exact class must match, so a subclass instance never equals a plain holder with the same
    // values.
    if (obj == null || getClass() != obj.getClass()) return false;
    DoubleArrayHolder that = (DoubleArrayHolder) obj;
    // Compares elements by bit pattern, so NaN equals NaN but 0.0 and -0.0 differ.
    return Arrays.equals(this.values, that.values);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(values);
  }
}
