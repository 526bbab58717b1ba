package jad.battery.charging.animation.appads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jad.battery.charging.animation.EUGeneralClass;
import jad.battery.charging.animation.EUGeneralHelper;

public class AdNetworkClass {

    /**
     * Shows a banner in ad_layout when ads are allowed (not removed, online, Play-store user);
     * otherwise, or when the banner fails to load, ad_layout is hidden.
     */
    public static void ShowBannerAd(Activity activity, final View ad_layout) {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)
                && EUGeneralClass.isOnline(activity)
                && FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            AdView banner_ad_view = new AdView(activity);
            banner_ad_view.setAdSize(AdSize.BANNER);
            banner_ad_view.setAdUnitId(EUGeneralHelper.ad_mob_native_banner_ad_id);
            banner_ad_view.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ad_layout.setVisibility(View.GONE);
                }
            });
            // Called on every resume: the new banner replaces the earlier one.
            ((ViewGroup) ad_layout).removeAllViews();
            ((ViewGroup) ad_layout).addView(banner_ad_view);
            ad_layout.setVisibility(View.VISIBLE);
            banner_ad_view.loadAd(new AdRequest.Builder().build());
        } else {
            ad_layout.setVisibility(View.GONE);
        }
    }
}
