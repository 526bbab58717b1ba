/*
 * Screen where the user tunes the charging animation: which animation plays, its screen edge, and
 * its size, opacity and rotation. Each control writes its value to SavedPreferences and then runs
 * the same restart sequence (charging flag on, stop flag raised, Utils.stopSV, stop flag cleared,
 * Utils.startSV), so every change goes through that stop-then-start path. onResume shows the
 * animation whose index is in AppConstants.select_animation_no, runs the restart again and
 * rebuilds the ad objects. Leaving the screen by back or the toolbar arrow goes through the
 * interstitial manager, whose callbacks finish the activity.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import jad.battery.charging.animation.appads.AdNetworkClass;
import jad.battery.charging.animation.appads.MyInterstitialAdsManager;
import jad.battery.charging.animation.service.SavedPreferences;
import jad.battery.charging.animation.service.Utils;

public class ChargingAnimationActivity extends AppCompatActivity {

    /**
     * Eighty drawable ids; SetSelectedAnimation indexes this array with
     * AppConstants.select_animation_no, so that value must stay in 0..79 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] Animation_List = new int[]{
            R.drawable.anim1, R.drawable.anim2, R.drawable.anim3, R.drawable.anim4, R.drawable.anim5,
            R.drawable.anim6, R.drawable.anim7, R.drawable.anim8, R.drawable.anim9, R.drawable.anim10,
            R.drawable.anim11, R.drawable.anim12, R.drawable.anim13, R.drawable.anim14, R.drawable.anim15,
            R.drawable.anim16, R.drawable.anim17, R.drawable.anim18, R.drawable.anim19, R.drawable.anim20,
            R.drawable.anim21, R.drawable.anim22, R.drawable.anim23, R.drawable.anim24, R.drawable.anim25,
            R.drawable.anim26, R.drawable.anim27, R.drawable.anim28, R.drawable.anim29, R.drawable.anim30,
            R.drawable.anim31, R.drawable.anim32, R.drawable.anim33, R.drawable.anim34, R.drawable.anim35,
            R.drawable.anim36, R.drawable.anim37, R.drawable.anim38, R.drawable.anim39, R.drawable.anim40,
            R.drawable.anim41, R.drawable.anim42, R.drawable.anim43, R.drawable.anim44, R.drawable.anim45,
            R.drawable.anim46, R.drawable.anim47, R.drawable.anim48, R.drawable.anim49, R.drawable.anim50,
            R.drawable.anim51, R.drawable.anim52, R.drawable.anim53, R.drawable.anim54, R.drawable.anim55,
            R.drawable.anim56, R.drawable.anim57, R.drawable.anim58, R.drawable.anim59, R.drawable.anim60,
            R.drawable.anim61, R.drawable.anim62, R.drawable.anim63, R.drawable.anim64, R.drawable.anim65,
            R.drawable.anim66, R.drawable.anim67, R.drawable.anim68, R.drawable.anim69, R.drawable.anim70,
            R.drawable.anim71, R.drawable.anim72, R.drawable.anim73, R.drawable.anim74, R.drawable.anim75,
            R.drawable.anim76, R.drawable.anim77, R.drawable.anim78, R.drawable.anim79, R.drawable.anim80

    };

    /**
     * Holds the most recently created instance; each onCreate replaces it and onDestroy clears it.
     */
    public static Activity charging_animation_activity;
    /**
     * Tapping this row opens SelectAnimationActivity; the image below previews the current choice.
     */
    RelativeLayout rel_select_animation;
    ImageView img_battery_animation;
    /**
     * Listeners write to preferences on every progress step but only restart on release.
     */
    SeekBar seek_size, seek_opacity, seek_rotation;
    SavedPreferences preferences;

    Animation push_animation;
    /**
     * Replaced with a new instance on every onResume; while it is null, back press takes the
     * direct finish path.
     */
    MyInterstitialAdsManager interstitialAdManager;

    /**
     * One tappable row and one icon per edge; exactly one icon shows its selected drawable when
     * the stored position matches an edge.
     */
    RelativeLayout rel_position_left, rel_position_bottom, rel_position_top, rel_position_right;
    ImageView left_icon, bottom_icon, top_icon, right_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_animation);

        // Published before any view work so other code can reach this instance; onDestroy clears
        // it only if it still points here.
        charging_animation_activity = this;
        EUGeneralHelper.is_show_open_ad = true;
        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        preferences = new SavedPreferences(ChargingAnimationActivity.this);

        SetUpToolBar();

        rel_select_animation = findViewById(R.id.charging_rel_select_anim);
        img_battery_animation = findViewById(R.id.charging_img_battery_anim);

        seek_size = findViewById(R.id.charging_seek_size);
        seek_opacity = findViewById(R.id.charging_seek_opacity);
        seek_rotation = findViewById(R.id.charging_seek_rotation);

        rel_position_left = findViewById(R.id.charging_rel_position_left);
        rel_position_bottom = findViewById(R.id.charging_rel_position_bottom);
        rel_position_top = findViewById(R.id.charging_rel_position_top);
        rel_position_right = findViewById(R.id.charging_rel_position_right);

        left_icon = findViewById(R.id.charging_img_position_left);
        bottom_icon = findViewById(R.id.charging_img_position_bottom);
        top_icon = findViewById(R.id.charging_img_position_top);
        right_icon = findViewById(R.id.charging_img_position_right);

        // Everything starts unselected, so a stored position other than the four edge strings
        // leaves all icons normal.
        ResetPositionIcons();

        String position = preferences.GetBatteryAnimationPosition();
        if (position.equals("BOTTOM")) {
            bottom_icon.setImageResource(R.drawable.ic_position_bottom_selected);

            top_icon.setImageResource(R.drawable.ic_position_top_normal);
            left_icon.setImageResource(R.drawable.ic_position_left_normal);
            right_icon.setImageResource(R.drawable.ic_position_right_normal);
        } else if (position.equals("TOP")) {
            top_icon.setImageResource(R.drawable.ic_position_top_selected);

            bottom_icon.setImageResource(R.drawable.ic_position_bottom_normal);
            left_icon.setImageResource(R.drawable.ic_position_left_normal);
            right_icon.setImageResource(R.drawable.ic_position_right_normal);
        } else if (position.equals("LEFT")) {
            left_icon.setImageResource(R.drawable.ic_position_left_selected);

            bottom_icon.setImageResource(R.drawable.ic_position_bottom_normal);
            top_icon.setImageResource(R.drawable.ic_position_top_normal);
            right_icon.setImageResource(R.drawable.ic_position_right_normal);
        } else if (position.equals("RIGHT")) {
            right_icon.setImageResource(R.drawable.ic_position_right_selected);

            bottom_icon.setImageResource(R.drawable.ic_position_bottom_normal);
            top_icon.setImageResource(R.drawable.ic_position_top_normal);
            left_icon.setImageResource(R.drawable.ic_position_left_normal);
        }

        // Each edge handler stores its edge name, shows only that icon as selected, then runs the
        // restart sequence so the new position takes effect.
        rel_position_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                preferences.SetBatteryAnimationPosition("LEFT");
                ResetPositionIcons();
                left_icon.setImageResource(R.drawable.ic_position_left_selected);

                // The stop flag is true while stopSV runs and false again by the time startSV
                // runs; this order repeats in every handler below.
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);

            }
        });
        rel_position_bottom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                preferences.SetBatteryAnimationPosition("BOTTOM");
                ResetPositionIcons();
                bottom_icon.setImageResource(R.drawable.ic_position_bottom_selected);

                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);

            }
        });
        rel_position_top.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                preferences.SetBatteryAnimationPosition("TOP");
                ResetPositionIcons();
                top_icon.setImageResource(R.drawable.ic_position_top_selected);

                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);

            }
        });
        rel_position_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                preferences.SetBatteryAnimationPosition("RIGHT");
                ResetPositionIcons();
                right_icon.setImageResource(R.drawable.ic_position_right_selected);

                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);

            }
        });

        // Copying the stored index into AppConstants makes it the value SetSelectedAnimation reads
        // in onResume, which runs right after onCreate.
        int sel_anim_no = preferences.getBatteryAnimationNo();
        AppConstants.select_animation_no = sel_anim_no;

        // Glide first shows a thumbnail at 1% of full size while the full drawable loads.
        Glide.with(this)
                .load(Utils.Animation_List[sel_anim_no])
                .thumbnail(0.01f)
                .into(img_battery_animation);

        rel_select_animation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ChargingAnimationActivity.this, SelectAnimationActivity.class);
                ChargingAnimationActivity.this.startActivity(intent);

            }
        });

        // Size is stored in steps of ten with an offset of five, so the bar covers stored sizes 50
        // to 950: a stored 300 gives progress 300/10-5 = 25, and integer division makes a stored
        // 305 give 25 too.
        seek_size.setMax(90);
        seek_size.setProgress(preferences.getsize() / 10 - 5);
        // The listener is attached after setProgress, so loading the saved value does not write it
        // back.
        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Inverse of the mapping above: progress 40 stores (5+40)*10 = 450.
                int size = 5 + progress;
                preferences.setsize(size * 10);
            }
        });

        // Opacity is kept in 1..255, shifted down by one for the bar's 0..254 range: a stored 255
        // shows as 254.
        seek_opacity.setMax(254);
        seek_opacity.setProgress(preferences.getopacity() - 1);
        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Adding one back means the bar's lowest position stores 1, never 0.
                int opacity = 1 + progress;
                preferences.setopacity(opacity);
            }
        });

        // Rotation in degrees maps one-to-one onto the bar, 0 to 360 inclusive.
        seek_rotation.setMax(360);
        seek_rotation.setProgress(preferences.getrotation());
        seek_rotation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                preferences.setchargingonoff(1);
                preferences.setStop(true);
                Utils.stopSV(ChargingAnimationActivity.this);
                preferences.setStop(false);
                Utils.startSV(ChargingAnimationActivity.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                preferences.setrotation(progress);
            }
        });
    }

    /**
     * Puts all four edge icons into their normal drawable; callers then mark one as selected.
     */
    public void ResetPositionIcons() {
        bottom_icon.setImageResource(R.drawable.ic_position_bottom_normal);
        top_icon.setImageResource(R.drawable.ic_position_top_normal);
        left_icon.setImageResource(R.drawable.ic_position_left_normal);
        right_icon.setImageResource(R.drawable.ic_position_right_normal);
    }

    //===============  charging animation methods  ====================
    public void StartAnimation() {
        // Same restart sequence as the controls, but it ends with the stop flag false, so
        // ServiceOnOffButton then records 1.
        preferences.setchargingonoff(1);
        preferences.setStop(true);
        Utils.stopSV(ChargingAnimationActivity.this);
        preferences.setStop(false);
        Utils.startSV(ChargingAnimationActivity.this);
        ServiceOnOffButton();
    }

    public void StopAnimation() {
        // Sets the charging flag to 0 and leaves the stop flag true with no restart, so
        // ServiceOnOffButton records 0.
        preferences.setchargingonoff(0);
        preferences.setStop(true);
        Utils.stopSV(ChargingAnimationActivity.this);
        ServiceOnOffButton();
    }

    public void ServiceOnOffButton() {
        // Mirrors the stop flag into the service-complete-off value: stop true gives 0, stop false
        // gives 1.
        if (preferences.getStop()) {
            preferences.setservicecompleteoff(0);
        } else {
            preferences.setservicecompleteoff(1);
        }
    }

    //=============== select animation methods ===================
    public void SetSelectedAnimation() {
        // Loads this class's Animation_List at the shared index, so a choice made on another
        // screen shows here on return.
        Glide.with(this)
                .load(Animation_List[AppConstants.select_animation_no])
                .thumbnail(0.01f)
                .into(img_battery_animation);
        // Restarts so the newly chosen animation is applied; since onResume calls this method, the
        // restart also runs whenever the screen comes back to the front.
        preferences.setchargingonoff(1);
        preferences.setStop(true);
        Utils.stopSV(ChargingAnimationActivity.this);
        preferences.setStop(false);
        Utils.startSV(ChargingAnimationActivity.this);
    }

    private void SetUpToolBar() {
        // The built-in title is hidden and the custom TextView carries the heading; the up arrow
        // enabled here arrives as android.R.id.home.
        final Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView tv = findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.lbl_header_set_animation));
        setSupportActionBar(toolbar);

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
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow is routed through onBackPressed so it follows the same
            // interstitial-then-finish path as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing and on every return, for example after SelectAnimationActivity
        // closes.
        SetSelectedAnimation();

        AdMobConsent();
    }

    /*-----------------------  Ads  ---------------------*/
    private void AdMobConsent() {
        LoadBannerAd();
        LoadInterstitialAd();
    }

    private void LoadBannerAd() {
        // Hands the layout's ad container to AdNetworkClass to fill with a banner.
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }

    private void LoadInterstitialAd() {
        // The anonymous subclass ties both ad outcomes to closing this screen; the two callbacks
        // differ only in the value they leave in is_show_interstitial_ad.
        this.interstitialAdManager = new MyInterstitialAdsManager(this) {
            public void onSuccessInterstitialAd() {
                // The screen closes once the ad is dismissed; onFailedInterstitialAd closes it when
                // there is no ad.
                ChargingAnimationActivity.this.BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            public void onFailedInterstitialAd() {
                ChargingAnimationActivity.this.BackScreen();
                // Failure leaves is_show_interstitial_ad true, while success sets it false.
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };

    }

    public void onBackPressed() {
        // After the first onResume the manager is always set, so the ad path is the usual one and
        // finishing waits for its callback.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            // Without a manager, BackScreen has already called finish before super.onBackPressed
            // runs, and both steps turn off the exit transition.
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;

            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    private void BackScreen() {
        // Sets is_show_open_ad back to true on every exit path, as onCreate does on entry.
        EUGeneralHelper.is_show_open_ad = true;

        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps a newer instance, created before this one is destroyed, from
        // having its reference cleared.
        if (charging_animation_activity == this) {
            charging_animation_activity = null;
        }
    }
}
