/*
 * Supplies the boxed long 3 on every get; the context is ignored.
 */
package unnamed;

import android.content.Context;

public final class ConstantSupplier implements Supplier {
    public ConstantSupplier(Context context) {
    }

    @Override
    public Object get() {
        return 3L;
    }
}
