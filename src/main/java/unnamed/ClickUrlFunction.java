/*
 * Turns an integer status into a future click URL string. For status 1 it copies the builder's
 * URI, adds two flag-named query parameters, may replace the authority, and registers the copy as
 * an attribution source together with the input event. That registration future is then
 * transformed on the dependencies' executor by a UriResultTransform built from the untouched
 * original builder. Any other status appends one parameter to the original builder and returns its
 * string at once.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.common.util.concurrent.ListenableFuture;

import j$.util.Objects;

public final class ClickUrlFunction implements AsyncTransform {
    public final Dependencies dependencies;

    public final Uri.Builder uriBuilder;

    public final String text;

    public final InputEvent inputEvent;

    public ClickUrlFunction(Dependencies dependencies, Uri.Builder builder, String text, InputEvent inputEvent) {
        this.dependencies = dependencies;
        this.uriBuilder = builder;
        this.text = text;
        this.inputEvent = inputEvent;
    }

    @Override
    public final ListenableFuture buildClickUrl(Object obj) {
        InputEvent inputEvent = this.inputEvent;
        Integer integer = (Integer) obj;
        Dependencies dependencies = this.dependencies;
        dependencies.getClass();
        int intValue = integer;
        Uri.Builder builder = this.uriBuilder;
        // Status 1 takes the registration path; every other value, including 0 or a negative one,
        // falls through to the plain path below.
        if (intValue == 1) {
            // build().buildUpon() edits a copy, so these parameters never reach the builder later
            // given to UriResultTransform.
            Uri.Builder builderBuildUpon = builder.build().buildUpon();
            builderBuildUpon.appendQueryParameter((String) zzba.zzc().a(Flags.PARAM_PRIMARY), "1");
            builderBuildUpon.appendQueryParameter((String) zzba.zzc().a(Flags.PARAM_SECONDARY), "12");
            // The authority is swapped only when the text contains the flag-supplied substring.
            if (this.text.contains((CharSequence) zzba.zzc().a(Flags.HOST_FILTER))) {
                builderBuildUpon.authority((String) zzba.zzc().a(Flags.AUTHORITY_OVERRIDE));
            }
            ClickRegistrar registrar = dependencies.registrar;
            Uri uriBuild = builderBuildUpon.build();
            registrar.getClass();
            ListenableFuture future;
            try {
                AttributionClient.Impl client = registrar.client;
                Objects.requireNonNull(client);
                future = client.registerSource(uriBuild, inputEvent);
            } catch (Exception e) {
                // A synchronous throw, including the requireNonNull check on a missing client,
                // becomes a failed future, so this branch still returns a future.
                future = new FailedFuture(e);
            }
            return ArgChecks.transformAsync(FutureWrapper.wrap(future), new UriResultTransform(builder), dependencies.executor);
        }
        // This path changes the original builder in place and completes immediately.
        builder.appendQueryParameter((String) zzba.zzc().a(Flags.PARAM_SECONDARY), "10");
        return ArgChecks.immediateFuture(builder.toString());
    }
}
