package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the callback of a shown full screen ad. No ad ever loads here,
 * so none is shown and these are never called by the stand-in.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
