package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the load callback of full screen ads. Loads here only ever
 * report onAdFailedToLoad, as no ad fills.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
