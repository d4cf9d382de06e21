/*
 * Immutable value holder: the three ids are fixed at construction and read through public final
 * fields.
 */
package unnamed;

/**
 * The AdMob unit ids the ad code reads from GameApp.adUnitIds: one each for the banner, the
 * interstitial and the rewarded ad.
 */
public final class AdUnitIds {
    public final String bannerUnitId;
    public final String interstitialUnitId;
    public final String rewardedUnitId;

    public AdUnitIds(String bannerUnitId, String interstitialUnitId, String rewardedUnitId) {
        this.bannerUnitId = bannerUnitId;
        this.interstitialUnitId = interstitialUnitId;
        this.rewardedUnitId = rewardedUnitId;
    }
}
