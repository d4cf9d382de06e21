/*
 * Helpers for a result that is either a plain value or a b35.b failure wrapping a Throwable.
 */
package unnamed;

public abstract class ResultKt {
   public static final b35.b failure(Throwable exception) {
      exception.getClass();
      return new b35.b(exception);
   }

   public static final void throwOnFailure(Object result) {
      try {
         if (result instanceof b35.b) {
            throw ((b35.b)result).F;
         }
      } catch (Throwable error) {
         throw rethrow(error);
      }
   }

   /**
    * The unchecked cast lets any Throwable, checked ones included, be thrown unchanged without
    * being declared or wrapped.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
