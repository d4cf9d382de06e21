/*
 * One-method source of a ListenableFuture; zza may throw ur9.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSupplier {
    ListenableFuture zza() throws ur9;
}
