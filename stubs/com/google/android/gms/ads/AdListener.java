package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the callback of AdLoader and AdView loads. Only failures are
 * ever reported, as no ad fills here.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
