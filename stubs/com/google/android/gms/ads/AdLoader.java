package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for Google Mobile Ads: loads native ads. No ad ever fills here: each load reports
 * failure to the ad listener on the main looper, as a network answer would arrive later.
 */
public class AdLoader {

    private final AdListener ad_listener;

    private AdLoader(AdListener adListener) {
        ad_listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (ad_listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> ad_listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    public static class Builder {

        private AdListener ad_listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            ad_listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(ad_listener);
        }
    }
}
