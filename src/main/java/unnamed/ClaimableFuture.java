/*
 * Future completed with the shared null marker by the first tryClaim that wins the
 * compare-and-set; any later call sees the value already set and returns false.
 */
package unnamed;

public final class ClaimableFuture extends BaseFuture {

    private ClaimableFuture() {
    }

    public static ClaimableFuture create() {
        return new ClaimableFuture();
    }

    public final boolean tryClaim(Object obj) {
        if (BaseFuture.ATOMIC_HELPER.compareAndSetValue(this, null, BaseFuture.NULL_VALUE)) {
            BaseFuture.complete(this);
            return true;
        }
        return false;
    }
}
