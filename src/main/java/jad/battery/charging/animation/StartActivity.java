/*
 * Runs the app's start screen: a wave gauge, temperature and health text fed by the sticky
 * battery-changed broadcast, a start button that checks the draw-over-apps permission before
 * opening HomeActivity, and a settings button that opens InfoActivity. Alongside it runs a Play
 * Billing client; buying the remove-ads product sets the REMOVE_ADS flag in FastSave. That flag
 * then gates the token fetch and daily alarms in onCreate, the native ad chain started from
 * onResume, and the exit flow in onBackPressed. HideViews collapses both ad containers whenever
 * ads are not to be shown.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valdesekamdem.library.mdtoast.MDToast;

import jad.battery.charging.animation.firebase.EveningReceiver;
import jad.battery.charging.animation.firebase.MorningReceiver;
import jad.battery.charging.animation.service.Preferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import rb.exit.nativelibrary.MyExitView;

public class StartActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Wave level shown by the gauge. It is overwritten with the battery level on every broadcast,
     * so 45 only holds until the first one arrives.
     */
    int progress=45;
    WaveLoadingView mWaveLoadingView;
    TextView batterypercentage;
    /**
     * Last battery level read from the broadcast, 0 when the extra is missing.
     */
    int level=10;
    TextView tempture;
    TextView health;
    LinearLayout start_layout,setting_layout;
    Animation push_animation;
    Preferences preferences;
    String permission_check;
    /**
     * Value read from MyPref under key_name at launch: empty on a first launch, otherwise the
     * marker written there by an earlier launch.
     */
    String launch_marker;
    AdRequest native_ad_request;
    /**
     * Latest loaded native ad, kept so onPause and onDestroy can destroy it; null until an ad has
     * loaded.
     */
    UnifiedNativeAd unified_native_ad;
    RelativeLayout rel_native_ad, rel_static_ads;
    private BillingClient mBillingClient;
    /**
     * Same object as this, set in onCreate and passed as the activity argument to the
     * EUGeneralClass helpers.
     */
    Activity start_activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        start_activity = this;
        MyExitView.init(this);

        // This activity itself receives purchase results, through onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // Setup and disconnect callbacks are empty, so nothing reacts when the connection finishes
        // or drops.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
        // Runs synchronously right after startConnection returns. It sets REMOVE_ADS when the
        // client reports the remove-ads product as owned.
        queryPurchases();

        // Users who removed ads skip the token fetch, so the two daily alarms below are never
        // scheduled for them.
        if(FastSave.getInstance().getBoolean("REMOVE_ADS",false) == false) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(StartActivity.this, new OnSuccessListener<InstanceIdResult>() {
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    String newToken = instanceIdResult.getToken();
                    Log.e("newToken", newToken);
                    // Token saved under fire_base_token. The alarms are scheduled only inside this
                    // success callback, so a failed fetch schedules none.
                    FastSave.getInstance().saveString("fire_base_token",newToken);
                    MorningTask();
                    EveningTask();
                }
            });
        }
        preferences = new Preferences(this);
        permission_check = "no";
        // Read before the write below. A first install has no key_name, so launch_marker becomes
        // empty and the defaults are stored once; every later launch reads the stored marker and
        // skips them.
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);

        if (prefs.getString("key_name", null) != null){
            launch_marker = prefs.getString("key_name",null);
        }
        else {
            launch_marker = "";
        }
        // commit writes synchronously, so the marker is stored before the defaults branch runs.
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        editor.putString("key_name", "hello");
        editor.commit();
        // First-launch defaults: animation 0, size 200, opacity 254, rotation 0, and the
        // permission flag set to no.
        if(launch_marker.equals("")){
            preferences.setpermison_ckeck("no");
            preferences.setAnimnumber(0);
            preferences.setsize(200);
            preferences.setopacity(254);
            preferences.setrotation(0);
        }
        else if(launch_marker.equals("hello")){

        }
        push_animation= AnimationUtils.loadAnimation(this,R.anim.viewpush);
        batterypercentage = findViewById(R.id.batterypercentage);

        mWaveLoadingView = findViewById(R.id.waveLoadingView);
        mWaveLoadingView.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        mWaveLoadingView.setTopTitle("");
        mWaveLoadingView.setCenterTitleColor(getResources().getColor(R.color.wavecolor));
        mWaveLoadingView.setBottomTitleSize(18);
        mWaveLoadingView.setBorderWidth(0);
        mWaveLoadingView.setAmplitudeRatio(60);
        mWaveLoadingView.setWaveColor(getResources().getColor(R.color.wavecolor));
        mWaveLoadingView.setBorderColor(getResources().getColor(R.color.transparent));
        mWaveLoadingView.setTopTitleStrokeColor(Color.BLUE);
        mWaveLoadingView.setTopTitleStrokeWidth(1);
        mWaveLoadingView.setAnimDuration(3000);
        // The pause, resume and cancel calls are followed by startAnimation, so the gauge ends up
        // animating.
        mWaveLoadingView.pauseAnimation();
        mWaveLoadingView.resumeAnimation();
        mWaveLoadingView.cancelAnimation();
        mWaveLoadingView.startAnimation();

        tempture = findViewById(R.id.tempture);
        health= findViewById(R.id.health);

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once and
        // fills the views without waiting for a change. Every view the receiver writes is bound
        // before this line.
        registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        start_layout = findViewById(R.id.start_layout);
        setting_layout = findViewById(R.id.setting_layout);
        start_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(push_animation);
                startservice();

            }
        });

        setting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                Intent i = new Intent(StartActivity.this, InfoActivity.class);
                startActivity(i);

            }
        });
    }
    /**
     * Opens HomeActivity once the app may draw over other apps, recording yes in preferences;
     * without the permission it shows the request dialog instead.
     */
    public void startservice(){

        // Below Android M the overlay permission is granted at install, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            preferences.setpermison_ckeck("yes");
            Intent i=new Intent(StartActivity.this,HomeActivity.class);
            startActivity(i);
        } else {
            if (Settings.canDrawOverlays(this)) {
                preferences.setpermison_ckeck("yes");
                Intent i = new Intent(StartActivity.this, HomeActivity.class);
                startActivity(i);
            }
            else {
                opendialog();
            }
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code opendialog uses for the overlay settings screen. resultCode is
        // ignored and canDrawOverlays is checked again to decide.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    preferences.setpermison_ckeck("yes");
                    Intent i = new Intent(StartActivity.this, HomeActivity.class);
                    startActivity(i);
                } else {
                    preferences.setpermison_ckeck("no");
                    MDToast.makeText(this, "You must Give Permission To Go Further.", MDToast.LENGTH_SHORT, 0).show();
                }
            }
        }
    }

    /**
     * Explains the overlay permission. Continue opens the system settings page for this package,
     * whose return is handled by onActivityResult; No just dismisses.
     */
    public void opendialog() {
        final Dialog dialog = new Dialog(this,R.style.TransparentBackground);
        dialog.setContentView(R.layout.permission_dialog);
        final Button continue_btn=dialog.findViewById(R.id.continue_btn);
        final Button no_btn=dialog.findViewById(R.id.no_btn);

        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        continue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below M there is nothing to grant, so Continue goes straight to HomeActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())), 101);
                }
                else {
                    preferences.setpermison_ckeck("yes");
                    Intent i=new Intent(StartActivity.this,HomeActivity.class);
                    startActivity(i);
                }
                // The dialog is dismissed in both branches, after the settings screen or
                // HomeActivity has been started.
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Runs on every battery-changed broadcast and rewrites the gauge, percentage, temperature and
     * health text.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // level is used directly as a percentage: 73 shows 73% and fills the gauge to 73. The
            // scale extra is not read.
            level = intent.getIntExtra("level", 0);
            progress=level;
            mWaveLoadingView.setProgressValue(progress);
            batterypercentage.setText(String.valueOf(level) + "%");
            int temperature = intent.getIntExtra("temperature", 0);
            // temperature extra is in tenths of a degree
            float deg = temperature / 10.0F;
            // For example, a temperature extra of 287 becomes 28.7 and shows as 28.7°; a missing
            // extra shows 0.0°.
            String degCelcius = deg + "\u00B0";
            tempture.setText(degCelcius);

            // The ifs test distinct constants, so at most one matches. A code not listed here
            // leaves the previous health text in place.
            int healthCode = intent.getIntExtra("health",0);
            if(healthCode==BatteryManager.BATTERY_HEALTH_COLD){
                health.setText("COLD");
            }
            if(healthCode==BatteryManager.BATTERY_HEALTH_DEAD){
                health.setText("DEAD");
            }
            if(healthCode==BatteryManager.BATTERY_HEALTH_GOOD){
                health.setText("GOOD");
            }
            if(healthCode==BatteryManager.BATTERY_HEALTH_OVERHEAT){
                health.setText("OVERHEAT");
            }
            if(healthCode==BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
                health.setText("OVER VOLTAGE");
            }
            if(healthCode==BatteryManager.BATTERY_HEALTH_UNKNOWN){
                health.setText("UNKNOWN");
            }
            if(healthCode==BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
                health.setText("Unspecified Failure");
            }

        }
    };

    /**
     * Confirmation dialog for the remove-ads purchase; Buy starts InAppPurchase and Cancel just
     * closes. An exception from starting the purchase is printed, and the dialog still closes.
     */
    private void ConformPurchaseDialog() {
        final Dialog conform_dialog = new Dialog(this,R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);

        Button button_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button button_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        Typeface roboto_font = Typeface.createFromAsset(getAssets(), EUGeneralHelper.roboto_font_path);

        button_yes.setTypeface(roboto_font);
        button_no.setTypeface(roboto_font);
        txt_header.setTypeface(roboto_font);
        txt_message.setTypeface(roboto_font);

        txt_header.setText("Confirm Your In-App Purchase");
        txt_message.setText("With purchasing this item all ads from application will be removed.");

        button_yes.setText("Buy");
        button_no.setText("Cancel");

        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InAppPurchase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }

    /**
     * Looks up the remove-ads product's details asynchronously and launches the purchase flow for
     * it. The outcome arrives later in onPurchasesUpdated, not here.
     */
    private void InAppPurchase() {
        List<String> skuList = new ArrayList<>();
        skuList.add(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // A null list ends the request with no purchase flow shown.
                        if (skuDetailsList == null) {
                            return;
                        }
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(sku)) {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                int responseCode = mBillingClient.launchBillingFlow(StartActivity.this, billingFlowParams).getResponseCode();
                            }
                        }
                    }
                });
    }
    /**
     * Only purchases in state PURCHASED set the flag; pending ones leave it as stored.
     */
    private void queryPurchases() {
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // A null result or list means there is nothing to check, so REMOVE_ADS keeps its stored
        // value.
        if(purchasesResult  == null) {
            return;
        }
        List<Purchase> purchasesList = purchasesResult.getPurchasesList();
        if(purchasesList == null) {
            return;
        }
        if(!purchasesList.isEmpty()) {
            for (Purchase purchase : purchasesList) {
                if(purchase.getSku().equals(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                    FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
                }
            }
        }
    }

    /**
     * Each purchase in a successful update goes through handlePurchase. An already-owned reply
     * sets the flag directly and hides the ads, while cancel and every other code change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // nothing to do when the user cancels the purchase flow
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
            HideViews();
        }
    }
    /**
     * Grants ad removal as soon as the purchase reads PURCHASED, then acknowledges it; the
     * acknowledgement result is ignored.
     */
    private void handlePurchase(Purchase purchase) {
        if(purchase.getSku().equals(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)
                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
            HideViews();
            // Play Billing expects each purchase to be acknowledged. Purchases already
            // acknowledged are skipped, so the request is not sent again.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    }
                });
            }
        }
    }

    /**
     * Schedules a daily MorningReceiver broadcast at 16:45 local time. For example, at 17:00
     * today's time has passed, so the first alarm is tomorrow at 16:45; at 10:00 it fires today.
     */
    public void MorningTask(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar cal = Calendar.getInstance();

        if(cal.after(calendar)){
            calendar.add(Calendar.DATE,1);
        }
        // 86,400,000 ms, which fits in an int.
        int ONE_DAY = 1000 * 60 * 60 * 24;
        Intent intent = new Intent(StartActivity.this, MorningReceiver.class);
        // Rebuilding an equal PendingIntent on each launch makes setRepeating replace the earlier
        // alarm instead of adding another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(StartActivity.this, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ONE_DAY, alarmIntent);
    }

    /**
     * Same schedule as MorningTask but at 16:47, for EveningReceiver. The shared request code
     * 10000 does not merge the two alarms, because their intents name different receiver classes.
     */
    public void EveningTask(){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 47);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar cal = Calendar.getInstance();

        if(cal.after(calendar)){
            calendar.add(Calendar.DATE,1);
        }
        int ONE_DAY = 1000 * 60 * 60 * 24;
        Intent intent = new Intent(StartActivity.this, EveningReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(StartActivity.this, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), ONE_DAY, alarmIntent);
    }
    /**
     * Ad visibility is decided again on every resume, so a purchase or consent change made
     * elsewhere takes effect on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }
    /**
     * Removed ads or no connection hide the ad area. An EEA user without stored consent goes to
     * the consent process, and everyone else continues to AdsProcess.
     */
    private void AdMobConsent(){
        if (FastSave.getInstance().getBoolean("REMOVE_ADS",false) == false) {
            if (EUGeneralClass.isOnline(this)) {
                boolean eea_user = FastSave.getInstance().getBoolean("EEA_USER",false);
                if (eea_user == true) {
                    boolean ads_consent = FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false);
                    if (ads_consent == true) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(StartActivity.this, start_activity);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }
    /**
     * Ads load only for users flagged GOOGLE_PLAY_STORE_USER_ONLY; for all others the ad area is
     * hidden.
     */
    private void AdsProcess(){
        boolean ads_user = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false);
        if (ads_user == true) {
            LoadUnifiedNativeAd();
        } else {
            HideViews();
        }
    }
    /**
     * Looks up both containers on each call, since it can run before any ad code has set these
     * fields.
     */
    private void HideViews(){
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);

        rel_static_ads = findViewById(R.id.static_layout);
        rel_static_ads.setVisibility(View.GONE);
    }
    /**
     * Requests one native ad. A loaded ad replaces whatever the frame held; a failure only logs
     * and leaves the frame as it was.
     */
    private void LoadUnifiedNativeAd(){
        AdLoader.Builder builder = new AdLoader.Builder(this, EUGeneralHelper.ad_mob_native_ad_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_unified, null);
                PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Unified Native:","Failed to load native ad!");
            }
        }).build();

        // The extras bundle with npa set to 1 is attached only when SHOW_NON_PERSONALIZE_ADS is
        // true; otherwise a plain request is sent.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false)) {
            native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }
        adLoader.loadAd(native_ad_request);
    }
    /**
     * Binds each asset view to the ad, fills in the text and hides views whose asset is null.
     * setNativeAd comes last, so the registered views are in place when the ad is attached.
     */
    private void PopulateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Stored so onPause and onDestroy can release it.
        this.unified_native_ad = nativeAd;
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        View adIcon = adView.findViewById(R.id.ad_app_icon);
        View adHeadline = adView.findViewById(R.id.ad_headline);
        View adBody = adView.findViewById(R.id.ad_body);
        View adStars = adView.findViewById(R.id.ad_stars);
        View adPrice = adView.findViewById(R.id.ad_price);
        View adStore = adView.findViewById(R.id.ad_store);
        View adAdvertiser = adView.findViewById(R.id.ad_advertiser);
        View adCallToAction = adView.findViewById(R.id.ad_call_to_action);

        adView.setIconView(adIcon);
        adView.setHeadlineView(adHeadline);
        adView.setBodyView(adBody);
        adView.setStarRatingView(adStars);
        adView.setPriceView(adPrice);
        adView.setStoreView(adStore);
        adView.setAdvertiserView(adAdvertiser);
        adView.setCallToActionView(adCallToAction);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        ((TextView) adHeadline).setText(nativeAd.getHeadline());
        ((TextView) adBody).setText(nativeAd.getBody());
        ((Button) adCallToAction).setText(nativeAd.getCallToAction());
        // A missing icon is collapsed with GONE, while the other optional assets use INVISIBLE and
        // keep their space.
        if (nativeAd.getIcon() == null) {
            adIcon.setVisibility(View.GONE);
        } else {
            ((ImageView) adIcon).setImageDrawable(nativeAd.getIcon().getDrawable());
            adIcon.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adPrice.setVisibility(View.INVISIBLE);
        } else {
            adPrice.setVisibility(View.VISIBLE);
            ((TextView) adPrice).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adStore.setVisibility(View.INVISIBLE);
        } else {
            adStore.setVisibility(View.VISIBLE);
            ((TextView) adStore).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adStars.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adStars).setRating(nativeAd.getStarRating().floatValue());
            adStars.setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adAdvertiser.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adAdvertiser).setText(nativeAd.getAdvertiser());
            adAdvertiser.setVisibility(View.VISIBLE);
        }
        // These three are hidden regardless of content, overriding the visibility set above.
        adBody.setVisibility(View.GONE);
        adStore.setVisibility(View.GONE);
        adPrice.setVisibility(View.GONE);
        adView.setNativeAd(nativeAd);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The receiver field is assigned where it is declared and never reassigned, so this check
        // always passes and the registration from onCreate is removed.
        if (mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
        }

        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
        }
    }

    /**
     * The MyExitView exit screen is shown only to online users who still see ads and are flagged
     * GOOGLE_PLAY_STORE_USER_ONLY; every other path uses the ExitDialog helper. super is not
     * called, so leaving depends on those screens.
     */
    @Override
    public void onBackPressed() {
        boolean ads_remove_user = FastSave.getInstance().getBoolean("REMOVE_ADS",false);
        if (ads_remove_user == false) {
            if (EUGeneralClass.isOnline(this)) {
                boolean ads_user = FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false);
                if (ads_user == true) {
                    MyExitView.OpenExitScreen(ads_remove_user,FastSave.getInstance().getBoolean("EEA_USER",false),FastSave.getInstance().getBoolean("ADS_CONSENT_SET",false),FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS",false),EUGeneralHelper.ad_mob_native_ad_id);
                } else {
                    EUGeneralClass.ExitDialog(StartActivity.this, start_activity);
                }
            } else {
                EUGeneralClass.ExitDialog(StartActivity.this, start_activity);
            }
        } else {
            EUGeneralClass.ExitDialog(StartActivity.this, start_activity);
        }
    }
}
