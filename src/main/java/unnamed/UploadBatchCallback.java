/*
 * Receives upload batches from a remote measurement service and hands them to a waiting thread.
 * Holding the AtomicReference's monitor, it logs the batch count, stores the batches in the
 * reference and calls notifyAll, which wakes any thread waiting on that same reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchCallback extends UploadBatchesCallbackStub {

    public final AtomicReference resultRef;

    public final MeasurementServiceClient service;

    @Override
    public final void onUploadBatches(UploadBatches uploadBatches) {
        AtomicReference reference = this.resultRef;
        synchronized (reference) {
            AnalyticsLogger logger = service.host.logger;
            InitChecks.ensureInitialized(logger);
            logger.verboseChannel.log(uploadBatches.batches.size(), "[sgtm] Got upload batches from service. count");
            reference.set(uploadBatches);
            reference.notifyAll();
        }
    }

    public UploadBatchCallback(MeasurementServiceClient service, AtomicReference resultRef) {
        super();
        this.resultRef = resultRef;
        this.service = service;
    }
}
