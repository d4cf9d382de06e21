/*
 * m72 wrapper that turns the delegate's am1 result into a fresh am1 built from its b() flag, and
 * returns bm1.g when the delegate throws.
 */
package unnamed;

public final class ExceptionSafeFunction implements m72 {
   public final m72 delegate;

   @Override
   public final Object i(Object input) {
      // The cast and null check sit outside the try, so a null or wrongly typed input still
      // throws.
      tu3 context = (tu3) input;
      context.getClass();
      m72 function = this.delegate;

      try {
         am1 result = (am1) function.i(context);
         am1.a companion = am1.a_4;
         boolean value = result.b();
         companion.getClass();
         return am1.a.a(value);
      } catch (Exception e) {
         return bm1.g;
      }
   }

   public ExceptionSafeFunction(m72 delegate) {
      this.delegate = delegate;
   }
}
