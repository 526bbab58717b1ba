package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads: a banner view. No ad ever fills here: each load reports failure
 * to the ad listener on the main looper, as a network answer would arrive later, and the view
 * stays empty.
 */
public class AdView extends FrameLayout {

    private AdListener ad_listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        ad_listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (ad_listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> ad_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }
}
