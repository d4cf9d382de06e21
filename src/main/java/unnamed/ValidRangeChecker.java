/*
 * Singleton acceptor that accepts only 0, 1 and 2 and rejects any other int, negatives included.
 */
package unnamed;

public final class ValidRangeChecker implements IntAcceptor {
   public static final ValidRangeChecker INSTANCE = new ValidRangeChecker();

   private ValidRangeChecker() {
   }

   @Override
   public final boolean accepts(int value) {
      return value == 0 || value == 1 || value == 2;
   }
}
