/*
 * Shows the 20 theme images in a two-column grid and saves the tapped theme. Themes past the
 * second are gated behind a rewarded ad for users who have not removed ads and carry the
 * GOOGLE_PLAY_STORE_USER_ONLY flag. A tap stores its position in theme_no; free or already
 * rewarded themes are saved at once through SetSelectedTheme, otherwise ShowAdDialog offers a
 * rewarded ad. The reward path tries a rewarded ad and falls back to a rewarded interstitial when
 * that fails to show. The theme is granted in RewardSuccess on dismissal after onUserEarnedReward,
 * or at once when no ad is loaded; ads reload on every onResume, and back goes through an
 * interstitial manager whose callbacks close the screen.
 */
package jad.battery.charging.animation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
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

import jad.battery.charging.animation.adapters.ThemesAdapter;
import jad.battery.charging.animation.appads.AdNetworkClass;
import jad.battery.charging.animation.appads.MyInterstitialAdsManager;
import jad.battery.charging.animation.service.SavedPreferences;

import java.util.ArrayList;

public class ThemesActivity extends AppCompatActivity implements OnUserEarnedRewardListener {

    RecyclerView rv_themes;
    ThemesAdapter adapter_themes;
    Animation push_animation;

    /**
     * Set by onUserEarnedReward and consumed by whichever dismissal callback runs next; only then
     * is the theme granted.
     */
    boolean is_interstitial_rewarded = false;
    /**
     * Zero-based grid position of the last tapped theme, kept as a string and parsed back to int
     * wherever it is used.
     */
    String theme_no = "1";
    /**
     * Rewarded theme number read from preferences at the last tap on a gated theme; it is compared
     * against the zero-based position.
     */
    int rewarded_theme_no = 0;
    /**
     * Themes rewarded during this activity instance; it is not persisted, so it starts empty when
     * the activity is recreated, and RewardSuccess adds to it without a duplicate check.
     */
    ArrayList<Integer> array_rewarded_themes = new ArrayList<>();
    SavedPreferences preferences;

    /**
     * Index order matters: positions 0 and 1 are always free, and the saved theme number is the
     * index plus one.
     */
    public static int[] array_themes = {R.drawable.theme1, R.drawable.theme2, R.drawable.theme3, R.drawable.theme4,
            R.drawable.theme5, R.drawable.theme6, R.drawable.theme7, R.drawable.theme8, R.drawable.theme9,
            R.drawable.theme10, R.drawable.theme11, R.drawable.theme12, R.drawable.theme13, R.drawable.theme14,
            R.drawable.theme15, R.drawable.theme16, R.drawable.theme17, R.drawable.theme18,
            R.drawable.theme19, R.drawable.theme20};

    //Ad
    private AdRequest reward_ad_request;
    private RewardedAd reward_ad;
    private RewardedInterstitialAd reward_interstitial_ad;
    /**
     * Replaced on each resume that loads ads; while it is null, back closes the screen directly.
     */
    MyInterstitialAdsManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        // Set on entry; BackScreen sets it again before finishing.
        EUGeneralHelper.is_show_open_ad = true;

        push_animation = AnimationUtils.loadAnimation(ThemesActivity.this, R.anim.viewpush);
        preferences = new SavedPreferences(this);

        SetUpToolBar();

        rv_themes = findViewById(R.id.themes_rv_data);
        rv_themes.setLayoutManager(new GridLayoutManager(this, 2));
        rv_themes.setHasFixedSize(true);

        adapter_themes = new ThemesAdapter(this, array_themes) {
            @Override
            public void onThemeAdapterClickItem(final int position, View view) {

                //Set theme
                if (view.getId() == R.id.row_theme_rel_main || view.getId() == R.id.row_theme_img_selection) {
                    // Both the tile and its selection badge select the theme; the edit icon is
                    // handled separately below.
                    theme_no = String.valueOf(position);

                    // Example: tapping position 5 with a stored rewarded theme of 5 selects it
                    // directly and saves theme number 6. With a stored 3 and an empty session
                    // list, a user with ads and the store flag sees the reward dialog instead.
                    if (position > 1) {
                        rewarded_theme_no = SavedPreferences.GetRewardedThemeNo(ThemesActivity.this);
                        if (rewarded_theme_no == position) {
                            SetSelectedTheme(Integer.parseInt(theme_no));
                        } else if (array_rewarded_themes.contains(Integer.parseInt(theme_no))) {
                            SetSelectedTheme(Integer.parseInt(theme_no));
                        } else {
                            //Check remove ads
                            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {

                                //Only  Show it when this user from Google
                                if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                                    ShowAdDialog();
                                } else {
                                    SetSelectedTheme(Integer.parseInt(theme_no));
                                }
                            } else {
                                //For ad-free user
                                SetSelectedTheme(Integer.parseInt(theme_no));
                            }
                        }
                    } else {
                        SetSelectedTheme(Integer.parseInt(theme_no));
                    }
                }
                // EditScreen receives position plus one, so the first tile sends "number" as "1".
                if (view.getId() == R.id.row_theme_img_edit) {
                    //Edit Theme
                    EditScreen(position + 1);
                }
            }
        };
        rv_themes.setAdapter(adapter_themes);
    }

    /**
     * Builds the reward offer on the rate-dialog layout with texts from AppConstants; only Watch
     * AD starts the reward flow, and the dialog is dismissed either way.
     */
    public void ShowAdDialog() {

        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        conform_dialog.setContentView(R.layout.dialog_rate);

        Button btnConformYes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btnConformNo = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        TextView txtHeader = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txtMessage = conform_dialog.findViewById(R.id.dialog_conform_txt_message);

        String dialog_reward_dialog_header = AppConstants.reward_ad_dialog_header.trim();
        String dialog_reward_dialog_message = AppConstants.reward_ad_dialog_message.trim();

        txtHeader.setText(dialog_reward_dialog_header);
        txtMessage.setText(dialog_reward_dialog_message);
        btnConformYes.setText("Watch AD");
        btnConformNo.setText("Cancel");

        btnConformYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRewardedAd();
                conform_dialog.dismiss();
            }
        });

        btnConformNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    /**
     * Refreshes the grid, then saves position + 1, so position 0 is stored as theme 1.
     */
    public void SetSelectedTheme(int position) {

        if (adapter_themes != null) {
            adapter_themes.notifyDataSetChanged();
        }

        preferences.setThemeNumber(position + 1);
    }

    public void EditScreen(int position) {
        SavedPreferences prefs = new SavedPreferences(this);
        prefs.setsetting(1);

        Intent intent = new Intent(ThemesActivity.this, EditChargingScreenActivity.class);
        intent.putExtra("number", position + "");
        startActivity(intent);
    }

    private void SetUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView tx_title = findViewById(R.id.toolbar_title);
        tx_title.setText(getResources().getString(R.string.lbl_header_themes));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the banner, the interstitial manager and both reward ads are
        // loaded again each time the screen comes back.
        AdMobConsent();
    }

    private void AdMobConsent() {
        // With REMOVE_ADS saved or no connection nothing is loaded, and the ad fields keep
        // whatever an earlier resume left in them.
        boolean in_app_check = FastSave.getInstance().getBoolean("REMOVE_ADS", false);

        //Load ads
        if (!in_app_check && EUGeneralClass.isOnline(this)) {
            AdsProcess();
        }
    }

    private void AdsProcess() {
        // All four loads depend on the same store flag that decides whether gated themes show the
        // reward dialog.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadBannerAd();
            LoadInterstitialAd();
            LoadRewardedAd();
            LoadRewardedInterstitialAd();
        }
    }

    private void LoadBannerAd() {
        RelativeLayout layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, layout);
    }

    /**
     * The manager's callbacks close the screen, after the ad or when there is none to show.
     */
    private void LoadInterstitialAd() {
        //Interstitial Ad
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd() {
                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };
    }

    /**
     * Keeps the loaded ad for ShowRewardedAd; a load failure leaves the field as it was.
     */
    public void LoadRewardedAd() {
        reward_ad_request = new AdRequest.Builder().build();
        RewardedAd.load(this, EUGeneralHelper.ad_mob_reward_ad_id, reward_ad_request, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd mRewardedAd) {
                reward_ad = mRewardedAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        });
    }

    /**
     * The field is cleared after show is called, so another rewarded ad needs a new resume to
     * load. A failure to show hands over to the rewarded interstitial, and with no ad loaded
     * RewardSuccess runs at once and grants the theme without an ad.
     */
    private void ShowRewardedAd() {
        if (reward_ad != null) {
            reward_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    ShowRewardedInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Granting waits for dismissal and happens only if the reward callback fired
                    // during the ad; an ad closed without a reward grants nothing.
                    if (is_interstitial_rewarded) {
                        RewardSuccess();
                        is_interstitial_rewarded = false;
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });

            reward_ad.show(this, this);
            // A rewarded ad is shown once.
            reward_ad = null;
        } else {
            RewardSuccess();
        }
    }

    /**
     * Reuses reward_ad_request, overwriting the request object built for the rewarded ad.
     */
    public void LoadRewardedInterstitialAd() {
        reward_ad_request = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(this, EUGeneralHelper.ad_mob_reward_interstitial_ad_id, reward_ad_request, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd mRewardedInterstitialAd) {
                reward_interstitial_ad = mRewardedInterstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("Themes", "onAdFailedToLoad");
            }
        });
    }

    /**
     * Second choice after a rewarded ad fails to show. If this one also fails, the flag is reset
     * and an error toast appears; if none is loaded, the theme is granted directly.
     */
    private void ShowRewardedInterstitialAd() {
        if (reward_interstitial_ad != null) {
            reward_interstitial_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    is_interstitial_rewarded = false;
                    EUGeneralClass.ShowErrorToast(ThemesActivity.this, "Reward ad failed to show. Please check your internet connection or Try again!");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if (is_interstitial_rewarded) {
                        RewardSuccess();
                        is_interstitial_rewarded = false;
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });

            reward_interstitial_ad.show(this, this);
            reward_interstitial_ad = null;
        } else {
            RewardSuccess();
        }
    }

    /**
     * Saves the theme, remembers it for this session and persists it as the rewarded theme, so
     * later taps on that position skip the ad. Example: rewarding position 7 stores rewarded theme
     * 7 and theme number 8.
     */
    private void RewardSuccess() {
        SetSelectedTheme(Integer.parseInt(theme_no));
        array_rewarded_themes.add(Integer.parseInt(theme_no));
        SavedPreferences.SetRewardedThemeNo(Integer.parseInt(theme_no), this);
        adapter_themes.notifyDataSetChanged();
    }

    /**
     * Runs while the ad is showing; it only flags the reward and writes rewarded_theme_no, the
     * value read at the tap, while the chosen theme itself is saved by RewardSuccess on dismissal.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        is_interstitial_rewarded = true;
        SavedPreferences.SetRewardedThemeNo(rewarded_theme_no, this);
    }

    @Override
    public void onBackPressed() {
        // With an interstitial manager, closing is left to its callbacks; without one, the screen
        // closes at once.
        if (interstitialAdManager != null) {
            // super.onBackPressed is never called here; the screen closes only through BackScreen.
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }
        overridePendingTransition(0, 0);
    }

    /**
     * Re-enables the open ad before leaving, as onCreate does.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
