/*
 * Singleton writer that sends the target's obtained value with tag 8 through its output.
 */
package unnamed;

public final class IntFieldWriter implements Writer {
   public static final IntFieldWriter INSTANCE = new IntFieldWriter();

   private IntFieldWriter() {
   }

   @Override
   public final void write(Object target) {
      CodedOutput output = (Message)(MessageBuilder)target;
      output.send(8, output.obtain());
   }
}
