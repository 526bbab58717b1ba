/*
 * Shows a three-column grid of 80 charging animations and stores the tapped one as the selected
 * animation, both in a static AppConstants field and in SavedPreferences. Positions 0 to 5 are
 * always selectable, while higher positions are gated. A gated tap goes through without an ad only
 * when it matches the stored rewarded number, is in this session's rewarded list, or the ad flags
 * allow it. Otherwise a dialog offers a rewarded ad, falling back to a rewarded interstitial if it
 * fails to show, and the selection is applied when the ad is dismissed after a reward was earned.
 * The clicked position is kept in animation_no, which each later dialog and ad callback parses
 * back.
 */
package jad.battery.charging.animation;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import jad.battery.charging.animation.adapters.ChargingAnimationsAdapter;
import jad.battery.charging.animation.appads.AdNetworkClass;
import jad.battery.charging.animation.service.SavedPreferences;

import java.util.ArrayList;

public class SelectAnimationActivity extends AppCompatActivity implements OnUserEarnedRewardListener {

    /**
     * Drawable ids indexed by grid position, so position 0 is anim1 and position 79 is anim80; the
     * adapter receives this array directly.
     */
    public static int[] Animation_List = new int[]{R.drawable.anim1, R.drawable.anim2, R.drawable.anim3, R.drawable.anim4,
            R.drawable.anim5, R.drawable.anim6, R.drawable.anim7, R.drawable.anim8, R.drawable.anim9, R.drawable.anim10,
            R.drawable.anim11, R.drawable.anim12, R.drawable.anim13, R.drawable.anim14, R.drawable.anim15, R.drawable.anim16,
            R.drawable.anim17, R.drawable.anim18, R.drawable.anim19, R.drawable.anim20, R.drawable.anim21, R.drawable.anim22,
            R.drawable.anim23, R.drawable.anim24, R.drawable.anim25, R.drawable.anim26, R.drawable.anim27, R.drawable.anim28,
            R.drawable.anim29, R.drawable.anim30, R.drawable.anim31, R.drawable.anim32, R.drawable.anim33, R.drawable.anim34,
            R.drawable.anim35, R.drawable.anim36, R.drawable.anim37, R.drawable.anim38, R.drawable.anim39, R.drawable.anim40,
            R.drawable.anim41, R.drawable.anim42, R.drawable.anim43, R.drawable.anim44, R.drawable.anim45, R.drawable.anim46,
            R.drawable.anim47, R.drawable.anim48, R.drawable.anim49, R.drawable.anim50, R.drawable.anim51, R.drawable.anim52,
            R.drawable.anim53, R.drawable.anim54, R.drawable.anim55, R.drawable.anim56, R.drawable.anim57, R.drawable.anim58,
            R.drawable.anim59, R.drawable.anim60, R.drawable.anim61, R.drawable.anim62, R.drawable.anim63, R.drawable.anim64,
            R.drawable.anim65, R.drawable.anim66, R.drawable.anim67, R.drawable.anim68, R.drawable.anim69, R.drawable.anim70,
            R.drawable.anim71, R.drawable.anim72, R.drawable.anim73, R.drawable.anim74, R.drawable.anim75, R.drawable.anim76,
            R.drawable.anim77, R.drawable.anim78, R.drawable.anim79, R.drawable.anim80};

    RecyclerView rv_charging_animations;
    ChargingAnimationsAdapter adapter_animations;
    Animation push_animation;

    //ads
    private RewardedAd reward_ad;
    private RewardedInterstitialAd reward_interstitial_ad;
    private AdRequest reward_ad_request;

    /**
     * Set by onUserEarnedReward for either ad type and read by both dismiss callbacks; it is reset
     * after each use so a later ad cannot reuse an earlier reward.
     */
    boolean is_interstitial_rewarded = false;
    /**
     * Last tapped position as a decimal string; every path parses it back with Integer.parseInt.
     * Dialog and ad callbacks run later, so they act on whichever position was tapped most
     * recently.
     */
    String animation_no = "0";
    /**
     * Reloaded from SavedPreferences on each gated tap, so it holds the single number last passed
     * to SetRewardedBatteryAnimationNo.
     */
    int rewarded_animation_no = 0;
    /**
     * Held only in memory and filled by RewardSuccess, so it is lost when the activity is
     * recreated; only the one preference number survives.
     */
    ArrayList<Integer> array_rewarded_animations = new ArrayList<>();
    SavedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_animation);

        EUGeneralHelper.is_show_open_ad = true;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        preferences = new SavedPreferences(this);

        SetUpToolBar();

        rv_charging_animations = findViewById(R.id.rv_battery_animations);
        // Three columns; item position maps straight onto an Animation_List index.
        rv_charging_animations.setLayoutManager(new GridLayoutManager(SelectAnimationActivity.this, 3));
        rv_charging_animations.setHasFixedSize(true);

        adapter_animations = new ChargingAnimationsAdapter(SelectAnimationActivity.this, Animation_List) {
            @Override
            public void onAnimationAdapterClickItem(int position, View view) {
                // Only taps on the row's main view act; taps reported for any other view id are
                // ignored.
                if (view.getId() == R.id.row_animation_rel_main) {
                    animation_no = String.valueOf(position);

                    //Select charging animation
                    if (position > 5) {
                        // Example: if a reward for position 12 was stored earlier, tapping 12
                        // again reads 12 here and selects it without an ad.
                        rewarded_animation_no = SavedPreferences.GetRewardedBatteryAnimationNo(SelectAnimationActivity.this);


                        if (rewarded_animation_no == position) {

                            SelectedBatteryAnimation(Integer.parseInt(animation_no));

                        } else if (array_rewarded_animations.contains(Integer.parseInt(animation_no))) {

                            SelectedBatteryAnimation(Integer.parseInt(animation_no));

                        } else {

                            // Both checks default to false when unset. The dialog appears only
                            // when ads are not removed and the Play Store flag is true; every
                            // other combination selects directly.
                            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                                if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false) == true) {
                                    ShowAdDialog();
                                } else {
                                    SelectedBatteryAnimation(Integer.parseInt(animation_no));
                                }


                            } else {
                                SelectedBatteryAnimation(Integer.parseInt(animation_no));
                            }
                        }
                    } else {
                        SelectedBatteryAnimation(Integer.parseInt(animation_no));
                    }


                }
            }
        };
        rv_charging_animations.setAdapter(adapter_animations);

    }

    /**
     * Reuses the dialog_rate layout with header and message text from AppConstants. Watch AD
     * starts the rewarded flow, and Cancel only closes the dialog, leaving the previous selection
     * in place.
     */
    public void ShowAdDialog() {
        Dialog conform_dialog = new Dialog(SelectAnimationActivity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);
        Button yes_button = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button no_button = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView header_view = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView message_view = conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        String header = AppConstants.reward_ad_battery_anim_dialog_header.trim();
        String message = AppConstants.reward_ad_battery_anim_dialog_message.trim();

        header_view.setText(header);
        message_view.setText(message);

        yes_button.setText("Watch AD");
        no_button.setText("Cancel");

        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If no rewarded ad has loaded yet, ShowRewardedAd selects the animation at once,
                // before the dialog is dismissed.
                ShowRewardedAd();
                conform_dialog.dismiss();

            }
        });
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();

    }

    /**
     * Writes the static field that other code can read, persists the number, then redraws every
     * cell so the grid reflects the new choice. The null check matters only for calls made before
     * onCreate assigns the adapter.
     */
    private void SelectedBatteryAnimation(int select_animation_no) {

        AppConstants.select_animation_no = select_animation_no;

        preferences.setBatteryAnimationNo(select_animation_no);

        if (adapter_animations != null) {
            adapter_animations.notifyDataSetChanged();
        }
    }

    /**
     * Hides the action bar's own title and shows the string in the layout's TextView, with an up
     * arrow handled in onOptionsItemSelected.
     */
    private void SetUpToolBar() {
        Toolbar actionBar = findViewById(R.id.toolbar_actionbar);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.lbl_header_select_animation));

        setSupportActionBar(actionBar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it takes the same BackScreen path as the
        // system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the return from a full-screen ad, so fresh ads are
        // requested after one has been used up.
        AdMobConsent();
    }


    //ADS
    private void AdMobConsent() {

        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {


            if (EUGeneralClass.isOnline(SelectAnimationActivity.this)) {

                AdsProcess();
            }
        }
    }


    /**
     * Loads happen only under the same Play Store flag that gates the dialog. Without it, no ads
     * load and gated taps select directly.
     */
    private void AdsProcess() {

        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {

            LoadBannerAd();
            LoadRewardedAd();
            LoadRewardedInterstitialAd();

        }
    }

    // Load AdmobBanner ad
    private void LoadBannerAd() {

        AdNetworkClass.ShowBannerAd(SelectAnimationActivity.this, findViewById(R.id.ad_layout));
    }


    //REWARD AD
    public void LoadRewardedAd() {
        // One request field is shared with LoadRewardedInterstitialAd and rebuilt for each load.
        reward_ad_request = new AdRequest.Builder().build();

        RewardedAd.load(this, EUGeneralHelper.ad_mob_reward_ad_id, reward_ad_request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {

                // A failed load leaves the field unchanged, which after a show is null, so
                // ShowRewardedAd then takes its else branch.
                reward_ad = ad;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            }
        });
    }

    //Rewarded ad show
    private void ShowRewardedAd() {
        // The callback is set before show, and the field is cleared afterwards because a rewarded
        // ad object is shown once; the next one comes from the load in onResume.
        if (reward_ad != null) {
            reward_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError);

                    // If the rewarded ad cannot be displayed, the rewarded interstitial is tried.
                    // If that is not loaded either, the animation is selected without a reward.
                    ShowRewardedInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.

                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();

                    // The selection is applied only on dismissal after a reward was earned.
                    // Closing the ad early leaves the flag false, and nothing is selected.
                    if (is_interstitial_rewarded) {
                        RewardSuccess();
                        is_interstitial_rewarded = false;
                    }
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }
            });
            // The activity itself is the OnUserEarnedRewardListener, so onUserEarnedReward sets
            // the flag that the dismiss callback checks.
            reward_ad.show(this, SelectAnimationActivity.this);
            // A rewarded ad is shown once.
            reward_ad = null;

        } else {
            // With no ad loaded, the tap still selects the animation but does not add it to the
            // rewarded list or preferences.
            SelectedBatteryAnimation(Integer.parseInt(animation_no));
        }
    }

    //REWARD INTERSTITIAL
    public void LoadRewardedInterstitialAd() {
        reward_ad_request = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(this, EUGeneralHelper.ad_mob_reward_interstitial_ad_id, reward_ad_request, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {

                reward_interstitial_ad = rewardedInterstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.e("Themes", "onAdFailedToLoad");

            }
        });
    }

    //Rewarded Interstitial ad show
    private void ShowRewardedInterstitialAd() {
        if (reward_interstitial_ad != null) {
            reward_interstitial_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A failure clears any pending reward and shows a toast; the previous
                    // selection is kept.
                    is_interstitial_rewarded = false;

                    EUGeneralClass.ShowErrorToast(SelectAnimationActivity.this, "Reward ad failed to show. Please check your internet connection or Try again!");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.

                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    super.onAdDismissedFullScreenContent();


                    // Same rule as the rewarded ad: the animation is applied on dismissal only if
                    // the reward callback fired first.
                    if (is_interstitial_rewarded) {
                        RewardSuccess();

                        is_interstitial_rewarded = false;
                    }
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }
            });
            reward_interstitial_ad.show(SelectAnimationActivity.this, SelectAnimationActivity.this);
            // Cleared after show because the ad object is single-use; onResume loads a new one.
            reward_interstitial_ad = null;

        } else {
            // With no interstitial loaded, the tap is granted directly, as in ShowRewardedAd.
            SelectedBatteryAnimation(Integer.parseInt(animation_no));
        }
    }

    /**
     * Applies the selection, remembers the position for the rest of this session, and persists it
     * so later taps on the same position skip the ad.
     */
    private void RewardSuccess() {

        SelectedBatteryAnimation(Integer.parseInt(animation_no));

        array_rewarded_animations.add(Integer.parseInt(animation_no));

        SavedPreferences.SetRewardedBatteryAnimationNo(Integer.parseInt(animation_no), SelectAnimationActivity.this);
    }

    /**
     * May arrive before the ad is dismissed, so it only flags the reward and stores the number;
     * the selection itself is left to the dismiss callback.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        is_interstitial_rewarded = true;

        SavedPreferences.SetRewardedBatteryAnimationNo(Integer.parseInt(animation_no), SelectAnimationActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the default back handling and calls finish again, with no transition
        // animation, setting the open-ad flag on the way out.
        BackScreen();
    }

    /**
     * Sets the same static flag that onCreate sets, then closes the screen with no exit animation
     * because both transition resources are 0.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;

        finish();
        overridePendingTransition(0, 0);
    }
}
