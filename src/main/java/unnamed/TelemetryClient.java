/*
 * Client for a telemetry API that sends telemetry data as a single remote call through the
 * platform API client.
 */
package unnamed;

import android.content.Context;

public final class TelemetryClient extends GoogleApi implements TelemetryApi {
   public static final Api API;

   static {
      // The API descriptor is built once at class load from its name, client builder and key.
      Api.ClientKey clientKey = new Api.ClientKey();
      TelemetryClientBuilder builder = new TelemetryClientBuilder();
      API = new Api("ClientTelemetry.API", builder, clientKey);
   }

   public TelemetryClient(Context context, TelemetryOptions options) {
      super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   public final Task sendTelemetry(TelemetryData data) {
      TelemetryRequest.Builder request = TelemetryRequest.builder();
      Feature[] features = new Feature[]{TelemetryFeatures.TELEMETRY};
      request.features = features;
      request.required = true;
      request.skipCache = false;
      request.remoteCall = new TelemetryRemoteCall(data);
      // The request marks the telemetry feature as required; doExecute returns a task for the
      // call's outcome.
      return this.doExecute(2, request.build());
   }
}
