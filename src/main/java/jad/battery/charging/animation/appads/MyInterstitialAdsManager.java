/*
 * Each instance loads at most one interstitial, starting in its constructor, and keeps it in
 * interstitial_ad until it is shown. Subclasses supply the two hooks, and ShowInterstitialAd calls
 * one of them. If no ad is ready, it calls onFailedInterstitialAd straight away. Otherwise it
 * attaches callbacks that report dismissal or a failure to show, shows the ad, and clears the
 * field. A second ad needs a new instance.
 */
package jad.battery.charging.animation.appads;

import android.app.Activity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jad.battery.charging.animation.EUGeneralClass;
import jad.battery.charging.animation.EUGeneralHelper;

/**
 * Loads an interstitial when ads are allowed (not removed, online, Play-store user) and shows it on
 * request. onSuccessInterstitialAd runs when the shown ad is dismissed, onFailedInterstitialAd when
 * there is no ad to show.
 */
public abstract class MyInterstitialAdsManager {

    /**
     * Null until the asynchronous load succeeds, and null again once the ad has been shown.
     */
    InterstitialAd interstitial_ad;

    public MyInterstitialAdsManager(Activity activity) {
        // When ads are not allowed, nothing is loaded, so every ShowInterstitialAd call goes
        // straight to onFailedInterstitialAd.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)
                && EUGeneralClass.isOnline(activity)
                && FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // The load is asynchronous. A ShowInterstitialAd call before onAdLoaded finds the
            // field null and takes the failure path. A failed load leaves the field null, because
            // only onAdLoaded is overridden.
            InterstitialAd.load(activity, EUGeneralHelper.ad_mob_interstitial_ad_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    interstitial_ad = interstitialAd;
                }
            });
        }
    }

    public void ShowInterstitialAd(Activity activity) {
        if (interstitial_ad != null) {
            // The callback is attached before show so that both the dismissal and a failure to
            // show reach a hook.
            interstitial_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    onSuccessInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    onFailedInterstitialAd();
                }
            });
            interstitial_ad.show(activity);
            // An interstitial is shown once.
            interstitial_ad = null;
        } else {
            // Callers get the failure hook right away, so their flow continues even with no ad.
            onFailedInterstitialAd();
        }
    }

    public abstract void onSuccessInterstitialAd();

    public abstract void onFailedInterstitialAd();
}
