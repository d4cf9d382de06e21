/*
 * Abstract q88 subclass implementing h48, always constructed with a null superclass argument.
 */
package unnamed;

public abstract class BaseCodec extends q88 implements h48 {
   public static final int FLAGS_NONE = 0;

   protected BaseCodec() {
      super(null);
   }
}
