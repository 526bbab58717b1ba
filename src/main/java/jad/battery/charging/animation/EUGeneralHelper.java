package jad.battery.charging.animation;

/**
 * Shared ad flags, ad unit ids, the remove-ads product id and the font path the screens read.
 */
public class EUGeneralHelper {

    public static boolean is_show_open_ad = false;
    public static boolean is_ad_closed = false;
    public static boolean is_show_interstitial_ad = true;

    public static String ad_mob_interstitial_ad_id = "interstitial_ad_id";
    public static String ad_mob_native_ad_id = "native_ad_id";
    public static String ad_mob_native_banner_ad_id = "native_banner_ad_id";
    public static String ad_mob_reward_ad_id = "reward_ad_id";
    public static String ad_mob_reward_interstitial_ad_id = "reward_interstitial_ad_id";

    public static String REMOVE_ADS_PRODUCT_ID = "remove_ads";

    public static String roboto_font_path = "font/Roboto-Regular.ttf";
}
