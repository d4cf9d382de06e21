/*
 * Singleton supplier that, on each get, creates the named long test flag through the flag factory
 * and returns its value boxed as a Long.
 */
package unnamed;

import java.util.List;

/**
 * {@link Supplier} for the value of the "measurement.test.long_flag" flag.
 */
public final class TestFlagSupplier implements Supplier {
    public static final TestFlagSupplier INSTANCE = new TestFlagSupplier();

    private TestFlagSupplier() {
    }

    @Override
    public final Object get() {
        List flags = FlagSources.flags;
        TestFlags.SUPPLIER.get();
        // createLong is called again on every get, and only the flag's current value is returned.
        return (Long) TestFlagFactory.INSTANCE.createLong(4, -1L, "measurement.test.long_flag").get();
    }
}
