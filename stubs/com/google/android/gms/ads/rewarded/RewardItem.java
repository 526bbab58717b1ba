package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads: the reward a rewarded ad grants. No ad ever fills here.
 */
public interface RewardItem {
}
