/*
 * Supplies the upload batch retrieval limit through one shared instance, reading a long flag with
 * default 5 and narrowing it to an int.
 */
package unnamed;

import java.util.List;

public final class UploadBatchLimitFlag implements FlagSupplier {
    public static final UploadBatchLimitFlag INSTANCE = new UploadBatchLimitFlag();

    private UploadBatchLimitFlag() {
    }

    @Override
    public final Object getUploadBatchLimit() {
        List flagList = FlagRegistry.ENTRIES;
        SgtmFlagHolder.SUPPLIER.get();
        return (int) ((Long) FlagFactory.INSTANCE.longFlag(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
    }
}
