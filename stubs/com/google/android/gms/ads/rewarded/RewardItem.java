// Stand-in for Google Mobile Ads' RewardItem: the real SDK is not served here.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks getType of the real RewardItem.
 */
public interface RewardItem {
    int getAmount();
}
