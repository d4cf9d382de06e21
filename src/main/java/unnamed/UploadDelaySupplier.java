/*
 * Singleton supplier that first calls the flags module's supplier, then reads the long flag
 * measurement.upload.minimum_delay and returns its value, which defaults to 500.
 */
package unnamed;

import java.util.List;

public final class UploadDelaySupplier implements ValueSupplier {
   public static final UploadDelaySupplier INSTANCE = new UploadDelaySupplier();

   private UploadDelaySupplier() {}

   @Override
   public final Object get() {
      List flags = MeasurementFlags.ALL;
      FlagsModule.SUPPLIER.get();
      return (Long)FlagFactory.INSTANCE.longFlag(28, 500L, "measurement.upload.minimum_delay").get();
   }
}
