/*
 * Shows the saved alarms from DBHelper in a vertical RecyclerView, with a "no alarm" label when
 * the list is empty and a toolbar button that opens EditAlarmActivity. onCreate stores the
 * activity, database and views in static fields and then calls RefreshList, which reloads the
 * rows, builds a new AlarmsAdapter and toggles the label. Each onResume loads a banner and creates
 * a new interstitial manager. Back presses go through that manager, whose success callback closes
 * the screen with BackScreen, and flags in EUGeneralHelper record whether an interstitial was
 * shown.
 */
package jad.battery.charging.animation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jad.battery.charging.animation.adapters.AlarmsAdapter;
import jad.battery.charging.animation.appads.AdNetworkClass;
import jad.battery.charging.animation.appads.MyInterstitialAdsManager;
import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;

import java.util.ArrayList;
import java.util.Collections;

public class AllAlarmsActivity extends AppCompatActivity {
    /**
     * These fields are static so that the static RefreshList and ShowHideText can reach them; they
     * point at the views and activity of the most recently created instance.
     */
    public static TextView lbl_no_data;
    public static DBHelper mDB;
    public static ArrayList<AlarmListClass> AlarmList = new ArrayList<>();
    public static AllAlarmsActivity allAlarmsActivity;
    static RecyclerView rv_alarms;
    MyInterstitialAdsManager interstitialAdManager;
    Animation push_animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_alarms);
        allAlarmsActivity = this;
        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        // Sets the shared open-ad flag on entry; BackScreen sets it again on the way out.
        EUGeneralHelper.is_show_open_ad = true;

        SetUpToolBar();

        mDB = new DBHelper(this);
        lbl_no_data = findViewById(R.id.lbl_no_alarm);
        lbl_no_data.setVisibility(View.GONE);
        rv_alarms = findViewById(R.id.alarms_rv_data);
        rv_alarms.setLayoutManager(new LinearLayoutManager(this));
        rv_alarms.setHasFixedSize(true);

        RefreshList();
    }

    /**
     * Static so other screens can reload the list. It needs mDB, rv_alarms and allAlarmsActivity,
     * which are only set in onCreate, so calling it before that throws a NullPointerException.
     */
    public static void RefreshList() {
        // Clearing empties the list object the current adapter still holds before the field is
        // replaced by the new list from getFavList.
        AlarmList.clear();
        AlarmList = mDB.getFavList();
        // Reverses the database order, so the last row getFavList returns appears at the top of
        // the list.
        Collections.reverse(AlarmList);
        // A new adapter is built on each refresh instead of notifying the old one, because
        // AlarmList now points at a different list object.
        AlarmsAdapter alarmsAdapter = new AlarmsAdapter(allAlarmsActivity, AlarmList);
        rv_alarms.setAdapter(alarmsAdapter);
        ShowHideText();
    }

    private static void ShowHideText() {
        if (AlarmList.size() > 0) {
            lbl_no_data.setVisibility(View.GONE);
        } else {
            lbl_no_data.setVisibility(View.VISIBLE);
        }
    }

    private void EditAlarmScreen() {
        // The plus button always launches the editor with IS_ALARM_EDIT set to false.
        AppConstants.IS_ALARM_EDIT = false;
        Intent intent = new Intent(this, EditAlarmActivity.class);
        startActivity(intent);
    }

    private void SetUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView lbl_title = findViewById(R.id.toolbar_title);
        RelativeLayout rlAdd = findViewById(R.id.toolbar_rel_add);

        lbl_title.setText(getResources().getString(R.string.lbl_header_alarms));

        rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAlarmScreen();
            }
        });

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a new interstitial manager replaces the previous one each time
        // the screen comes back to the front.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
        LoadInterstitialAd();
    }

    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }

    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                // Closes the screen only after the interstitial reports success; a failure just
                // sets the flag back to true.
                AllAlarmsActivity.this.BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd() {
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The manager is null only if onResume has not yet run; in that case the screen closes
        // straight away.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }
        // The parent back handling runs in both branches, after the ad request or BackScreen.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

}
