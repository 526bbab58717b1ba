/*
 * Runs the launch screen: it holds the system splash, waits, then decides whether ads may be used
 * before opening StartActivity. After a 1 s post in onCreate and a further 5 s post in SetView,
 * ad-free users, offline users and users for whom IsGooglePlayUser is false go straight to the
 * no-ads path. The rest go through the User Messaging Platform consent update, an optional consent
 * form, and then ContinueAdsProcess. On the ads path the Ad_Show flag ties the interstitial load
 * callbacks and two timed fallbacks together, so StartActivity is opened by whichever fires first
 * while the flag is set. Results are kept in FastSave keys (REMOVE_ADS, EEA_USER, ADS_CONSENT_SET)
 * and in static EUGeneralHelper flags.
 */
package jad.battery.charging.animation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends AppCompatActivity {

    String TAG = "SplashActivity :";
    /**
     * Delay in seconds before the no-ads path opens StartActivity; it is multiplied by 1000 where
     * it is posted.
     */
    int waiting_second = 3;

    //Splash API Delay
    private final int SPLASH_API_DELAY = 1000;

    //AD need
    ConsentForm mConsentForm;
    ConsentInformation mConsentInformation;
    /**
     * Set when an interstitial load starts and cleared by both screen-opening methods; the timed
     * fallbacks only navigate while it is still set, so StartActivity is started once on the ads
     * path.
     */
    boolean Ad_Show = false;
    /**
     * Purchase result read in SetView; true sends the user down the no-ads path.
     */
    boolean in_app_check = false;

    //AdMob
    InterstitialAd ad_mob_interstitial;
    AdRequest interstitial_adRequest;

    //Splash Screen
    private boolean keepSplashOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to run before super.onCreate; the keep-on-screen condition reads
        // keepSplashOn, which only LoadConsentForm sets to false, so the system splash stays up
        // through all the waits unless the consent form is shown.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        //Keep on Screen
        splashScreen.setKeepOnScreenCondition(() -> keepSplashOn);
        // On the no-ads path the timeline is 1000 ms here, 5000 ms in SetView, then 3 × 1000 ms in
        // ContinueWithoutAdsProcess, so StartActivity opens about 9 s after launch.
        new Handler().postDelayed(mRunnable, SPLASH_API_DELAY);
    }

    private final Runnable mRunnable = () -> {
        // Cleared while the splash decides; the dismiss and show-failure callbacks in
        // DisplayInterstitialAd set it back to true.
        EUGeneralHelper.is_show_open_ad = false;
        SetView();
    };

    private void SetView() {
        // Read once here; the result is used only inside the delayed runnable below.
        in_app_check = FireBaseInitializeApp.IsAdPurchased();

        int ad_apply_delay = 5000;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {

                //Ad-free user
                if (in_app_check) {
                    // Persisting REMOVE_ADS lets ErrorProcess and ThemesActivity treat the user as
                    // ad-free without repeating the purchase check.
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    ContinueWithoutAdsProcess();
                } else {
                    // Offline users skip consent and ads entirely, as do users for whom
                    // IsGooglePlayUser is false.
                    if (EUGeneralClass.isOnline(SplashActivity.this)) {

                        boolean google_user = FireBaseInitializeApp.IsGooglePlayUser();
                        if (google_user) {
                            DoConsentProcess();
                        } else {
                            ContinueWithoutAdsProcess();
                        }
                    } else {
                        ContinueWithoutAdsProcess();
                    }
                }
            }
        }, ad_apply_delay);
    }

    /**
     * Requests a consent-information update with the under-age tag off, then records whether
     * consent applies and picks the next step. It loads the form when one is available and
     * ADS_CONSENT_SET is not yet saved; otherwise it goes straight to ContinueAdsProcess. A failed
     * update goes to ErrorProcess.
     */
    private void DoConsentProcess() {

        //Ad Params
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        //Setting
        mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
        mConsentInformation.requestConsentInfoUpdate(
                this, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {

                        // EEA_USER becomes true for any status other than NOT_REQUIRED, including
                        // an unknown status.
                        if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            FastSave.getInstance().saveBoolean("EEA_USER", false);
                            Log.e(TAG, "User Consent not required!");
                        } else {
                            FastSave.getInstance().saveBoolean("EEA_USER", true);
                            Log.e(TAG, "User Consent required!");
                        }

                        // Consent Form Available
                        if (mConsentInformation.isConsentFormAvailable()) {
                            Log.e(TAG, "Consent Form needed!");
                            // An available form marks the user as needing consent even when the
                            // status check above stored false; ADS_CONSENT_SET is saved after a
                            // form is dismissed, so later launches skip loading the form.
                            FastSave.getInstance().saveBoolean("EEA_USER", true);

                            //Already set consent
                            if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                                Log.e(TAG, "Consent already set!");
                                ContinueAdsProcess();
                            } else {
                                LoadConsentForm();
                            }
                        } else {
                            //Continue Without Consent Form
                            Log.e(TAG, "Consent From not needed!");
                            ContinueAdsProcess();
                        }
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.e(TAG, "Consent From Failure!");
                        ErrorProcess();
                    }
                });
    }

    /**
     * Loads the consent form and shows it only while the status is REQUIRED; with any other status
     * it continues to the ads, unless a dismissed form has already done so.
     */
    public void LoadConsentForm() {
        UserMessagingPlatform.loadConsentForm(SplashActivity.this, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        mConsentForm = consentForm;

                        // Only this branch drops keepSplashOn, releasing the system splash so the
                        // form can be seen; nothing sets it back to true.
                        if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            //Show Dialog
                            keepSplashOn = false;
                            mConsentForm.show(SplashActivity.this, new ConsentForm.OnConsentFormDismissedListener() {
                                @Override
                                public void onConsentFormDismissed(FormError formError) {
                                    // The reload starts before the flag below is saved, and its
                                    // else-if reads that flag. If the status is still REQUIRED the
                                    // form is shown again, and each dismissal also calls
                                    // ContinueAdsProcess.
                                    LoadConsentForm();

                                    //Consent Set
                                    FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                                    ContinueAdsProcess();
                                }
                            });
                        } else if (!FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                            ContinueAdsProcess();
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.e(TAG, "Consent From Failure!");
                        ErrorProcess();
                    }
                }
        );
    }

    /**
     * Fallback after a consent failure: without a saved REMOVE_ADS flag the ads path still runs;
     * otherwise the no-ads path runs.
     */
    private void ErrorProcess() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            ContinueAdsProcess();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    /**
     * Hex digest of the string's bytes in the platform default charset. Each byte is masked to
     * 0–255 and left-padded to two digits, so byte 0x0A becomes "0a" and the 16-byte digest gives
     * 32 characters. Returns an empty string if the algorithm is unavailable.
     */
    public static final String md5(final String toEncrypt) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("md5");
            digest.update(toEncrypt.getBytes());
            final byte[] bytes = digest.digest();
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String s = Integer.toHexString(bytes[i] & 0xFF);
                while (s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private void ContinueAdsProcess() {
        Log.e("SplashScreen", "Continue Ads process call!");

        // Only users with GOOGLE_PLAY_STORE_USER_ONLY saved get the interstitial; everyone else
        // falls through to the no-ads path.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            //Only Show it when this user from Google
            int ad_show_waiting_time = 15000;
            // Fallback that opens StartActivity if no load callback has navigated within 15 s. For
            // example, it fires when the ad loads while the process is not at least STARTED, which
            // leaves Ad_Show set.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Ad_Show) {
                        HomeScreen();
                    }
                }
            }, ad_show_waiting_time);

            // The timer is posted before the load starts, so even a load that never calls back
            // ends on the home screen.
            LoadAdMobInterstitialAd();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    private void ContinueWithoutAdsProcess() {
        // Marked closed because no interstitial will be shown on this path.
        EUGeneralHelper.is_ad_closed = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeScreen();
            }
        }, waiting_second * 1000);
    }

    private void LoadAdMobInterstitialAd() {
        interstitial_adRequest = new AdRequest.Builder().build();
        // Set before the load so that the callbacks and timers know navigation is still pending.
        Ad_Show = true;

        InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ad_mob_interstitial = interstitialAd;

                // StartActivity is started first and this activity stays open under the ad; it
                // finishes when the ad is dismissed or fails to show.
                if (Ad_Show && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    HomeScreenWithoutFinish();
                    Ad_Show = false;
                    DisplayInterstitialAd();
                    // Disables the transition animation for the StartActivity launch.
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ad_mob_interstitial = null;
                EUGeneralHelper.is_ad_closed = true;

                // A failed load waits 3 s, then goes home, unless the 15 s fallback has already
                // done so and cleared Ad_Show.
                int ad_failed_wait_delay = 3000;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Show) {
                            HomeScreen();
                        }
                    }
                }, ad_failed_wait_delay);
            }
        });
    }

    /**
     * Callbacks are registered before show, so a dismissal or a failure to show finishes this
     * screen and sets both EUGeneralHelper flags true. is_show_open_ad is cleared after show is
     * called and set back by those callbacks.
     */
    private void DisplayInterstitialAd() {
        if (ad_mob_interstitial != null) {
            ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.e("TAG", "The ad was dismissed.");
                    finish();
                    overridePendingTransition(0, 0);
                    EUGeneralHelper.is_ad_closed = true;
                    EUGeneralHelper.is_show_open_ad = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show. StartActivity is already
                    // open underneath, so this screen leaves as on dismissal.
                    Log.e("TAG", "The ad failed to show.");
                    finish();
                    EUGeneralHelper.is_ad_closed = true;
                    EUGeneralHelper.is_show_open_ad = true;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    ad_mob_interstitial = null;
                    Log.e("TAG", "The ad was shown.");
                }
            });
        }
        ad_mob_interstitial.show(SplashActivity.this);
        EUGeneralHelper.is_show_open_ad = false;
    }

    /**
     * Used when an ad is about to cover the screen: this activity stays alive so its ad callbacks
     * can finish it later.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
    }

    /**
     * Clearing Ad_Show stops any pending timer from starting StartActivity a second time.
     */
    private void HomeScreen() {
        Ad_Show = false;
        startActivity(new Intent(SplashActivity.this, StartActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExitApp();
    }

    /**
     * Sends the task to the back, finishes, then ends the whole process, so handler posts still
     * pending from the launch sequence never run.
     */
    private void ExitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
