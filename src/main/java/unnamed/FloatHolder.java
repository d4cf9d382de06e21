/*
 * Value-style holder whose constructor ignores both arguments, so no instance keeps any state. As
 * a result, equals is true for any two FloatHolder objects and hashCode is the same for all of
 * them.
 */
package unnamed;

public final class FloatHolder {

   public FloatHolder(int index, float value) {}

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return result;
      } else {
         if(other != null && FloatHolder.class == other.getClass()) {
            if(Float.compare(0.0F, 0.0F) == 0) {
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      return Float.floatToIntBits(0.0F) + 16337;
   }
}
