package rb.exit.nativelibrary;

import android.app.Activity;

/**
 * Stand-in for the exit screen library: it would show an exit screen with a native ad before the
 * app closes. No ad ever fills here, so opening the exit screen is the user's choice to leave:
 * it finishes the activity given to init.
 */
public class MyExitView {

    private static Activity exit_activity;

    public static void init(Activity activity) {
        exit_activity = activity;
    }

    public static void OpenExitScreen(boolean removeAds, boolean eeaUser, boolean adsConsentSet,
                                      boolean showNonPersonalizeAds, String nativeAdId) {
        exit_activity.finish();
    }
}
