/*
 * Logs a pano_ts event under the paa category with the stored timestamp and the owner's current
 * banner mode, banner height, frame length and timing info, but only if the owner has a logger.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzdx;

import j$.util.Objects;

public final class PanoTimestampReporter implements Runnable {

    public final AdsExhaustionState owner;

    public final long timestamp;

    public final zzdx request;

    public PanoTimestampReporter(AdsExhaustionState adsExhaustionState, long j, zzdx request) {
        this.timestamp = j;
        this.request = request;
        Objects.requireNonNull(adsExhaustionState);
        this.owner = adsExhaustionState;
    }

    @Override
    public final void run() {
        AdsExhaustionState state = this.owner;
        // Without a logger, none of the owner's getters are called.
        if (state.logger != null) {
            zzdx request = this.request;
            // Only AdRequestDetails requests carry an ad unit id; other request types, or a null
            // request, log a null id.
            String adUnitId = !(request instanceof AdRequestDetails) ? null : ((AdRequestDetails) request).adUnitId;
            int bannerMode = state.getBannerMode();
            int bannerHeight = state.getBannerHeight();
            String frameLength = state.getFrameLength();
            TimingInfo tcunit = state.timingInfo;
            state.logger.logEvent("paa", "pano_ts", this.timestamp, bannerMode, bannerHeight, adUnitId, tcunit, frameLength);
        }
    }
}
