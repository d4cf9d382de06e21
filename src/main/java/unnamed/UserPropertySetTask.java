/*
 * Forwards a name, value and result listener to a measurement service client. The run method gets
 * the client from the service, runs its worker-thread and initialization checks, builds app
 * metadata, and passes all of these in a ServiceRequestTask to runOnService.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import j$.util.Objects;

public final class UserPropertySetTask implements Runnable {
    public final ResultListener callback;
    public final String name;
    public final String value;
    public final AppMeasurementDynamiteService service;

    public UserPropertySetTask(final AppMeasurementDynamiteService appMeasurementDynamiteService, final ResultListener callback, final String name, final String value) {
        this.callback = callback;
        this.name = name;
        this.value = value;
        // Only the service is null-checked here; the callback, name and value are passed on
        // unchanged.
        this.service = Objects.requireNonNull(appMeasurementDynamiteService);
    }

    @Override
    public final void run() {
        final AppMeasurementDynamiteService service = this.service;
        final MeasurementServiceClient client = service.F.getServiceClient();
        client.ensureWorkerThread();
        client.ensureInitialized();
        final AppMetadata metadata = client.buildAppMetadata(false);
        client.runOnService(new ServiceRequestTask(client, this.name, this.value, metadata, this.callback));
    }
}
