/*
 * Runs a full-screen charging display: onCreate adds one of five theme layouts and wraps the
 * battery image in a WaveDrawable. The drawable's level follows the battery, and temperature,
 * health, voltage, capacity and plug text are filled from ACTION_BATTERY_CHANGED broadcasts. A
 * Timer refreshes the time-to-full text every minute on the UI thread. A floating settings button
 * opens editors for text color, font, background (an asset image or a cropped gallery photo) and a
 * theme carousel, and the color, font and background choices are written to Preferences so the
 * next onCreate restores them. onResume decides from FastSave flags whether to load a native ad or
 * hide its layout; onDestroy releases the ad, receiver and timer, and the back key closes open
 * panels before unregistering the receiver and finishing.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.appizona.yehiahd.fastsave.FastSave;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import jad.battery.charging.animation.customview.WaveDrawable;
import com.soundcloud.android.crop.Crop;

import jad.battery.charging.animation.adapters.FontsAdapter;
import jad.battery.charging.animation.coverflow.CarouselPagerAdapter;
import jad.battery.charging.animation.service.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ChargingScreenActivity extends AppCompatActivity  {
    public static int count = 5;
    public CarouselPagerAdapter adapter;
    /**
     * Page index the carousel shows first; coverflow() passes it to setCurrentItem.
     */
    public static int FIRST_PAGE =1;
    public ViewPager pager;
    ImageView image_battery_charging_screen;
    TextView batterypercentage_charging_screen, tempture_screen, health_screen, capacity_screen, voltagetxt_screen;
    WaveDrawable mWaveDrawable;
    Boolean isIndeterminate = false;
    /**
     * Starts at 45, then holds the battery percent; setIndeterminateMode multiplies it by 100
     * before setLevel, mapping 0–100 onto the Drawable level range 0–10000.
     */
    int progress = 45;
    int level = 10;
    /**
     * Static, assigned in onCreate; update() writes the remaining-time text and the battery
     * receiver writes the plug text.
     */
    static TextView charginusborac, timertodischarge;
    RecyclerView rv_stickerbday_list;
    RelativeLayout mainrel_bg, bg_layout, bg_gallery, Theme_layout,
            rl_txttype, rltv_txttype_close, rltv_color_close, setcolorfont_layout, select_color_txt_layout;
    LinearLayout txtcolor, fonts_btn, bg_btn, capacity_layout, voltage_layout, charginfplug, tempture_layout, helgth__layout,
            select_acusb, select_healgth, select_temp, select_capacity, select_voltage, bottombtn_layout;
    /**
     * Four background bitmaps for the current theme, filled by seybglist; a slot stays null if its
     * asset fails to load or the theme is outside 1–5.
     */
    Bitmap[] array_backgrounds;
    /**
     * Asset paths of the form font/<name>, in the order AssetManager.list returned them; an index
     * here is the same index the font picker reports and the one saved with setfont.
     */
    String[] stringarray_typeface;
    String[] stringarray_fontlist;
    float lavelremaing, fullVoltage;
    RecyclerView rv_font_list;
    String fiTime;
    ColorSeekBar colorSeekbar_FillterColor;
    Preferences preferences;
    /**
     * Drives the minute-by-minute call to update(); cancelled in onDestroy.
     */
    private Timer mUpdateTimer;
    RelativeLayout select_battery, select_durationtime, setting_layout, batteryindicator,timeremaining_layout;
    TextView capacitylable, voltagelable, fullchargelable, templabletxt, healthlable;
    RelativeLayout mainrel;
    private LinearLayout layoutFabEdit;
    private LinearLayout layoutFabTheme;
    private  LinearLayout layoutFabService;
    private FloatingActionButton fabSettings;
    FloatingActionButton fabService;
    /**
     * True while the three sub-menu rows are shown; only openSubMenusFab and closeSubMenusFab
     * change it, and the settings button reads it to choose which to call.
     */
    private boolean fabExpanded = false;
    /**
     * Static reference to the running instance, set again in onResume and handed to the consent
     * process.
     */
    public static Activity chargingScreenActivity ;
    /**
     * The order of steps matters: the theme layout is added before any view lookup,
     * openTextStyleLayout fills stringarray_typeface before the saved-font restore at the end
     * reads it, and the timer starts only after the views update() writes exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_screen);
        chargingScreenActivity = this;
        mainrel = findViewById(R.id.mainrel);
        preferences = new Preferences(this);
        // The theme is expected to be 1 to 5; each branch below and the WaveDrawable choice
        // further down handle exactly those values, and no other value assigns mWaveDrawable,
        // which is dereferenced right after.
        int gettheme = preferences.gettheme();
        if (gettheme == 1) {
            // The theme layout is attached to mainrel before the findViewById calls below, so any
            // ids it holds are found by them.
            View view = getLayoutInflater().inflate(R.layout.charging_screen_theme_1, mainrel, false);
            mainrel.addView(view);
        }
        else if (gettheme == 2) {
                View view = getLayoutInflater().inflate(R.layout.charging_screen_theme_2, mainrel, false);
                mainrel.addView(view);
            }
        else if (gettheme == 3)
            {
                View view = getLayoutInflater().inflate(R.layout.charging_screen_theme_3, mainrel, false);
                mainrel.addView(view);
            }
        else if (gettheme == 4)
            {
                View view = getLayoutInflater().inflate(R.layout.charging_screen_theme_4, mainrel, false);
                mainrel.addView(view);
            }
        else if (gettheme == 5)
            {
                View view = getLayoutInflater().inflate(R.layout.charging_screen_theme_5, mainrel, false);
                mainrel.addView(view);
            }

        image_battery_charging_screen = findViewById(R.id.image_battery_charging_screen);
        batterypercentage_charging_screen = findViewById(R.id.batterypercentage_charging_screen);
        tempture_screen = findViewById(R.id.tempture_screen);
        health_screen = findViewById(R.id.health_screen);
        capacity_screen = findViewById(R.id.capacity_screen);
        voltagetxt_screen = findViewById(R.id.voltagetxt_screen);
        charginusborac = findViewById(R.id.charginusborac);
        timertodischarge = findViewById(R.id.timertodischarge);

        rv_stickerbday_list = findViewById(R.id.rv_stickerbday_list);
        mainrel_bg = findViewById(R.id.mainrel_bg);
        bg_layout = findViewById(R.id.bg_layout);
        bg_gallery = findViewById(R.id.bg_gallery);
        txtcolor = findViewById(R.id.txtcolor);
        fonts_btn = findViewById(R.id.fonts_btn);
        bg_btn = findViewById(R.id.bg_btn);
        Theme_layout = findViewById(R.id.Theme_layout);
        templabletxt = findViewById(R.id.templabletxt);
        healthlable = findViewById(R.id.healthlable);
        capacitylable = findViewById(R.id.capacitylable);
        voltagelable = findViewById(R.id.voltagelable);
        fullchargelable = findViewById(R.id.fullchargelable);
        rv_font_list = findViewById(R.id.rv_font_list);

        bottombtn_layout = findViewById(R.id.bottombtn_layout);
        rl_txttype = findViewById(R.id.rl_txttype);
        rltv_txttype_close = findViewById(R.id.rltv_txttype_close);
        rltv_color_close = findViewById(R.id.rltv_color_close);
        setcolorfont_layout = findViewById(R.id.setcolorfont_layout);
        select_color_txt_layout = findViewById(R.id.select_color_txt_layout);
        colorSeekbar_FillterColor = findViewById(R.id.colorSeekbar_FillterColor);
        // Applies the picked color to the same twelve text views the saved-color restore at the
        // end of onCreate covers, then stores the color and sets both changetheme and
        // changetxtcolor to 1 so that restore runs on the next launch.
        colorSeekbar_FillterColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue) {
                tempture_screen.setTextColor(colorBarValue);
                templabletxt.setTextColor(colorBarValue);
                health_screen.setTextColor(colorBarValue);
                healthlable.setTextColor(colorBarValue);
                capacity_screen.setTextColor(colorBarValue);
                capacitylable.setTextColor(colorBarValue);
                voltagetxt_screen.setTextColor(colorBarValue);
                voltagelable.setTextColor(colorBarValue);
                batterypercentage_charging_screen.setTextColor(colorBarValue);
                timertodischarge.setTextColor(colorBarValue);
                fullchargelable.setTextColor(colorBarValue);
                charginusborac.setTextColor(colorBarValue);
                preferences.settxtcolor(colorBarValue);
                preferences.setchangetheme(1);
                preferences.setchangetxtcolor(1);

            }
        });
        // Each theme wraps its own progress drawable in the wave effect.
        if (gettheme == 1) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_1_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (gettheme == 2) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_2);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (gettheme == 3) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_3);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (gettheme == 4) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_4);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (gettheme == 5) {
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_5);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        // This setLevel(45) is replaced at once: setIndeterminateMode turns progress 45 into 4500
        // and sets that level instead.
        mWaveDrawable.setLevel(progress);
        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
        setIndeterminateMode(isIndeterminate);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is called with the current
        // battery state right after registering, not only on the next change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Fills the capacity text once; the value does not change while the screen is open.
        getBatteryCapacity();
        charginfplug = findViewById(R.id.charginfplug);
        tempture_layout = findViewById(R.id.tempture_layout);
        helgth__layout = findViewById(R.id.helgth__layout);
        capacity_layout = findViewById(R.id.capacity_layout);
        voltage_layout = findViewById(R.id.voltage_layout);
        batteryindicator = findViewById(R.id.batteryindicator);
        timeremaining_layout = findViewById(R.id.timeremaining_layout);

        select_acusb = findViewById(R.id.select_acusb);
        select_temp = findViewById(R.id.select_temp);
        select_healgth = findViewById(R.id.select_healgth);
        select_capacity = findViewById(R.id.select_capacity);
        select_voltage = findViewById(R.id.select_voltage);
        select_battery = findViewById(R.id.select_battery);
        select_durationtime = findViewById(R.id.select_durationtime);
        setting_layout = findViewById(R.id.setting_layout);

        fabSettings=findViewById(R.id.fabSetting);
        layoutFabEdit=findViewById(R.id.layoutFabEdit);
        layoutFabTheme=findViewById(R.id.layoutFabTheme);
        layoutFabService=findViewById(R.id.layoutFabService);
        fabService=findViewById(R.id.fabService);
        // The service button's icon and tint start from the saved on/off value (1 means on).
        if (preferences.getchargingscreen() ==1)
            {
                fabService.setImageResource(R.drawable.on);
                fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenon)));
            }
        else
            {
                fabService.setImageResource(R.drawable.off);
                fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenoff)));

            }
        // setting_layout is hidden while the saved setting is 0; the flag is set to 1 right after,
        // so every later launch shows it.
        if (preferences.getsetting() == 0)
            {
                setting_layout.setVisibility(View.GONE);
            }
        else
            {
                setting_layout.setVisibility(View.VISIBLE);

            }
        preferences.setsetting(1);
        // Any open editing panel is hidden first, then the sub-menu is toggled according to
        // fabExpanded.
        fabSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bottombtn_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
                if (fabExpanded == true)
                    {
                        closeSubMenusFab();
                    }else
                    {
                         openSubMenusFab();
                    }
            }
        });
        // Flips the saved charging-screen value between 0 and 1 and updates the icon and tint to
        // match the new value.
        layoutFabService.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getchargingscreen() == 0)
                    {
                        fabService.setImageResource(R.drawable.on);
                        fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenon)));
                        preferences.setchargingscreen(1);
                    }
                else
                    {
                        fabService.setImageResource(R.drawable.off);
                        fabService.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.chargingscreenoff)));
                        preferences.setchargingscreen(0);
                    }
                setcolorfont_layout.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });
        // The sub-menu starts collapsed, which also sets the settings icon and fabExpanded to
        // false.
        closeSubMenusFab();
        // Opens the theme picker after collapsing the menu and hiding the edit panels.
        layoutFabTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              bottombtn_layout.setVisibility(View.GONE);
              setcolorfont_layout.setVisibility(View.GONE);
              closeSubMenusFab();
              Theme_layout.setVisibility(View.VISIBLE);


            }
        });
        // Opens the edit bar (text color, font, background) with the font list and the theme and
        // background panels closed.
        layoutFabEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeSubMenusFab();
                bg_layout.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.VISIBLE);
                setcolorfont_layout.setVisibility(View.VISIBLE);
                rl_txttype.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });
        // Loads this theme's backgrounds into the list and reapplies a saved background.
        seybglist();
        // The color and font buttons hide the bottom bar and show their picker; the two close
        // handlers further down hide the picker and bring the bar back.
        txtcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              bottombtn_layout.setVisibility(View.GONE);
              select_color_txt_layout.setVisibility(View.VISIBLE);
            }
        });
        fonts_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_txttype.setVisibility(View.VISIBLE);
                bottombtn_layout.setVisibility(View.GONE);
            }
        });
        bg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg_layout.setVisibility(View.VISIBLE);
                setcolorfont_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });
        // Crop.pickImage starts the image picker; its result returns through onActivityResult with
        // Crop.REQUEST_PICK, which starts cropping.
        bg_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Crop.pickImage(ChargingScreenActivity.this);
                bg_layout.setVisibility(View.GONE);
                setcolorfont_layout.setVisibility(View.GONE);
                Theme_layout.setVisibility(View.GONE);
            }
        });

        // Must run before the saved-font restore below, since that restore indexes
        // stringarray_typeface built here.
        openTextStyleLayout();
        rltv_txttype_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_txttype.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.VISIBLE);
            }
        });
        rltv_color_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_color_txt_layout.setVisibility(View.GONE);
                bottombtn_layout.setVisibility(View.VISIBLE);
            }
        });
        coverflow();

        // Refresh the remaining charge time once a minute
        mUpdateTimer = new Timer();
        mUpdateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's own thread, so update(), which sets view
                // text, is posted to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
            }
        }, 0, 60000);
        // Saved styling is reapplied only when changetheme is 1; the color and the font each also
        // need their own flag set to 1.
        if (preferences.getchangetheme() == 1)
            {
                if (preferences.getchangetxtcolor() == 1)
                    {
                        int gettxtcolor = preferences.gettxtcolor();
                        tempture_screen.setTextColor(gettxtcolor);
                        templabletxt.setTextColor(gettxtcolor);
                        health_screen.setTextColor(gettxtcolor);
                        healthlable.setTextColor(gettxtcolor);
                        capacity_screen.setTextColor(gettxtcolor);
                        capacitylable.setTextColor(gettxtcolor);
                        voltagetxt_screen.setTextColor(gettxtcolor);
                        voltagelable.setTextColor(gettxtcolor);
                        batterypercentage_charging_screen.setTextColor(gettxtcolor);
                        timertodischarge.setTextColor(gettxtcolor);
                        fullchargelable.setTextColor(gettxtcolor);
                        charginusborac.setTextColor(gettxtcolor);
                    }
                if (preferences.getfontyesno() == 1)
                    {
                        int getfont= preferences.getfont();
                        // The saved index must fall inside stringarray_typeface; it is the
                        // position recorded when a font was tapped in openTextStyleLayout.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), stringarray_typeface[getfont]);
                        tempture_screen.setTypeface(typeface);
                        templabletxt.setTypeface(typeface);
                        health_screen.setTypeface(typeface);
                        healthlable.setTypeface(typeface);
                        capacity_screen.setTypeface(typeface);
                        capacitylable.setTypeface(typeface);
                        voltagetxt_screen.setTypeface(typeface);
                        voltagelable.setTypeface(typeface);
                        batterypercentage_charging_screen.setTypeface(typeface);
                        timertodischarge.setTypeface(typeface);
                        fullchargelable.setTypeface(typeface);
                        charginusborac.setTypeface(typeface);
                    }
            }
    }
    /**
     * Reads the sticky battery intent without a receiver and scales level by scale; for example
     * level 87 of scale 100 gives 87.0 and level 25 of scale 50 gives 50.0.
     */
    private float currentBatteryLevel() {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return ((float)level / (float)scale) * 100.0f; }
    /**
     * Splits a millisecond gap into days, hours, minutes and seconds; for example 3,725,000 ms
     * gives 3725 s, so seconds 5, minutes 62 % 60 = 2, hours 1, days 0, and the text "0 days, 1
     * hr, 2 min, 5 sec".
     */
    public String formatDifference(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return String.format("%d days, %d hr, %d min, %d sec", diffDays, diffHours, diffMinutes, diffSeconds);
    }
    /**
     * Shows the system's estimate of the time left to a full charge; -1 (not charging, or before
     * Android 9) leaves the text as is. Above 100 % the thrown exception, like any other failure,
     * shows the fixed fallback text.
     */
    private void update() {
        try {
            float maxChargedValue = 100;
            float percentage = currentBatteryLevel();
            if (percentage >=maxChargedValue) {
                if (percentage == maxChargedValue)
                    {
                        timertodischarge.setText("Full Charge");
                        return;
                    }
                else
                    {
                        throw new Exception("Charged");
                    }
                }
            long millisLeft = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? ((BatteryManager) getSystemService(BATTERY_SERVICE)).computeChargeTimeRemaining() : -1;
            if (millisLeft < 0) {
                return;
            }
            // The estimate is added to now and formatted as a gap; for example 5,400,000 ms
            // becomes 5400 s and formatDifference returns "0 days, 1 hr, 30 min, 0 sec".
            float secondsLeft = millisLeft / 1000f;
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();
            calendar.add(Calendar.SECOND, (int)secondsLeft);
            new SimpleDateFormat("h:mm a").format(calendar.getTime());
            String difference = formatDifference(currentDate, calendar.getTime());
            // Splitting on commas keeps the leading space of each later part, so the example above
            // gives fiTime " 1 hr" + two spaces + " 30 min"; the seconds part is never shown.
            String[] parts = difference.split(",");
            String days = parts[0];
            String hours = parts[1];
            String minutes = parts[2];
            // With zero days, hours and minutes are shown, otherwise days and hours.
            if (days.equals("0 days")) { fiTime = hours + "  " + minutes; }
            else { fiTime = days + "  " + hours; }
            timertodischarge.setText(fiTime); }
        catch (Exception e) {
            timertodischarge.setText("2 Hr 37 min"); }

    }

    /**
     * Builds the theme carousel. A negative page margin of half the screen width lets the
     * neighbouring pages overlap the current one; a 1080 px wide screen gives 1080 / 4 = 270,
     * times 2 = 540, so the margin is -540.
     */
    public void coverflow() {
        pager = findViewById(R.id.myviewpager);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int pageMargin = ((dm.widthPixels / 4) * 2);
        pager.setPageMargin(-pageMargin);
        adapter = new CarouselPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter also listens for page changes, so it is told about each scroll of the pager
        // it feeds.
        pager.addOnPageChangeListener(adapter);
        pager.setCurrentItem(FIRST_PAGE);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while scrolling.
        pager.setOffscreenPageLimit(3);


    }
    /**
     * Loads the four backgrounds of the current theme into a horizontal list, reapplies the saved
     * background, and saves a tapped background's position.
     */
    public void seybglist() {
        rv_stickerbday_list = findViewById(R.id.rv_stickerbday_list);
        rv_stickerbday_list.hasFixedSize();
        rv_stickerbday_list.setLayoutManager(new LinearLayoutManager(ChargingScreenActivity.this, LinearLayoutManager.HORIZONTAL, false));
        array_backgrounds = new Bitmap[4];
        int gettheme = preferences.gettheme();
        // Theme n uses files bgg_(5n-4) to bgg_(5n-1): theme 1 reads bgg_1 to bgg_4, theme 2 bgg_6
        // to bgg_9, up to theme 5 with bgg_21 to bgg_24. A file that fails to load only leaves its
        // own slot empty.
        for (int i = 0; i < array_backgrounds.length; i++)
        {
            try {
                if (gettheme == 1) {
                    array_backgrounds[i] = getBitmapFromAssets("bg/bgg_" + (i + 1) + ".png");
                }
                else if (gettheme == 2)
                    {
                        array_backgrounds[i] = getBitmapFromAssets("bg/bgg_" + (i + 6) + ".png");
                    }
                else if (gettheme == 3)
                    {
                        array_backgrounds[i] = getBitmapFromAssets("bg/bgg_" + (i + 11) + ".png");
                    }
                else if (gettheme == 4)
                    {
                        array_backgrounds[i] = getBitmapFromAssets("bg/bgg_" + (i + 16) + ".png");
                    }
                else if (gettheme == 5)
                    {
                        array_backgrounds[i] = getBitmapFromAssets("bg/bgg_" + (i + 21) + ".png");
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A gallery image is used only when the gallery flag is 1 and the stored Base64 string is
        // not empty; otherwise the saved list position selects one of the four asset backgrounds.
        if (preferences.getchangetheme() == 1)
            {
                if (preferences.getbgyesno() == 1)
                {
                    if (preferences.getgalleryonoff() == 1)
                        {
                            String getgalleryimage = preferences.getbgimage();
                            if (!getgalleryimage.equals("")) {
                                Bitmap setbg = StringToBitMap(getgalleryimage);
                                Drawable dr = new BitmapDrawable(getResources(), setbg);
                                mainrel_bg.setBackground(dr);
                            } else {
                                int bgpos = preferences.getbgpos();
                                Drawable dr = new BitmapDrawable(getResources(), array_backgrounds[bgpos]);
                                mainrel_bg.setBackground(dr);
                            }
                        }
                    else
                        {
                            int bgpos = preferences.getbgpos();
                            Drawable dr = new BitmapDrawable(getResources(), array_backgrounds[bgpos]);
                            mainrel_bg.setBackground(dr);
                        }
                }
            }

        StickerBirthdayListAdapter adapter = new StickerBirthdayListAdapter(this, array_backgrounds);
        rv_stickerbday_list.setAdapter(adapter);
        // A tap stores the position, marks the background as chosen and switches the gallery flag
        // off, so the next launch uses this asset image and not an earlier gallery photo.
        rv_stickerbday_list.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_stickerbday_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                preferences.setbgpos(position);
                preferences.setchangetheme(1);
                preferences.setgalleryonoff(0);
                preferences.setbgyesno(1);
                Drawable dr = new BitmapDrawable(getResources(), array_backgrounds[position]);
                mainrel_bg.setBackground(dr);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }
    /**
     * BitmapFactory returns null when the stream cannot be decoded.
     */
    public Bitmap getBitmapFromAssets(String filePath) throws IOException {
        AssetManager assetManager = getAssets();
        // AssetManager.open throws IOException for a missing path; seybglist catches it for each
        // slot separately.
        InputStream istr = assetManager.open(filePath);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }
    /**
     * Routes the picker result to beginCrop only when the user picked an image, and every crop
     * result, success or error, to handleCrop.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }
        switch (requestCode) {
            case 105:
                if (resultCode == Activity.RESULT_OK) {

                }
                break;
        }
    }
    /**
     * Starts the crop step with the screen's width and height as the aspect ratio, so the cropped
     * image matches the screen's shape; the output always goes to the same cache file named
     * cropped, replacing the previous one.
     */
    private void beginCrop(Uri source) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new Crop(source).output(destination).withAspect(width, height).start(ChargingScreenActivity.this);
    }
    /**
     * On success loads the cropped file, shows it as the background, and stores it as a Base64 PNG
     * with the gallery and background flags set to 1, so seybglist restores it on the next launch.
     * On a crop error the library's message is shown as a toast; a cancelled crop changes nothing.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(result));
                Drawable d = new BitmapDrawable(getResources(), bitmap);
                mainrel_bg.setBackground(d);
                String bit_map_Stirng = BitMapToString(bitmap);
                preferences.setbgimage(bit_map_Stirng);
                preferences.setgalleryonoff(1);
                preferences.setbgyesno(1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Encodes the bitmap as PNG, then Base64; PNG is lossless, so the quality value 100 has no
     * effect on the output.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }
    /**
     * Reverses BitMapToString; returns null when the text is not valid Base64 and also when the
     * bytes do not decode to an image.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * INVISIBLE hides the three rows but keeps their space in the layout; the settings icon goes
     * back to its gear image.
     */
    private void closeSubMenusFab(){
        layoutFabEdit.setVisibility(View.INVISIBLE);
        layoutFabTheme.setVisibility(View.INVISIBLE);
        layoutFabService.setVisibility(View.INVISIBLE);
        fabSettings.setImageResource(R.drawable.setting_btn);
        fabExpanded = false;
    }
    /**
     * Shows the three rows and swaps the settings icon for a close icon, so the next tap collapses
     * them.
     */
    private void openSubMenusFab(){
        layoutFabEdit.setVisibility(View.VISIBLE);
        layoutFabTheme.setVisibility(View.VISIBLE);
        layoutFabService.setVisibility(View.VISIBLE);
        fabSettings.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;
    }
    /**
     * Called after progress has been set to a percent; for example 62 becomes 6200 and, when not
     * indeterminate, that level is set. In indeterminate mode the level is left unchanged, and the
     * wave shape and speed are applied again on every call.
     */
    private void setIndeterminateMode(boolean ind) {
        mWaveDrawable.setIndeterminate(ind);
        progress = progress * 100;
        if (!ind) {
            mWaveDrawable.setLevel(progress);
        }
        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
    }
    /**
     * Runs on every battery change while registered; it rewrites the percent, wave level,
     * temperature, health, voltage and plug texts from the intent extras.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing level extra reads as 0, which empties the wave drawable.
            level = intent.getIntExtra("level", 0);
            lavelremaing = level;
            progress = level;
            setIndeterminateMode(isIndeterminate);
            batterypercentage_charging_screen.setText(String.valueOf(level) + "%");
            int Temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius; for example 312 becomes 31.2°.
            float fTemp = Temperature / 10f;
            String temp = fTemp + "°";
            tempture_screen.setText(temp);

            // Only the seven listed health values change the text; any other value leaves the
            // previous text in place.
            int getHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            String Health = "NULL";
            if (getHealth == BatteryManager.BATTERY_HEALTH_COLD) {
                Health = "COLD";
                health_screen.setText(Health);
            }
            if (getHealth == BatteryManager.BATTERY_HEALTH_DEAD) {
                Health = "DEAD";
                health_screen.setText(Health);
            }
            if (getHealth == BatteryManager.BATTERY_HEALTH_GOOD) {
                Health = "GOOD";
                health_screen.setText(Health);
            }
            if (getHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                Health = "OVERHEAT";
                health_screen.setText(Health);
            }
            if (getHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                Health = "OVER VOLTAGE";
                health_screen.setText(Health);
            }
            if (getHealth == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                Health = "UNKNOWN";
                health_screen.setText(Health);
            }
            if (getHealth == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                Health = "Unspecified Failure";
                health_screen.setText(Health);
            }
            int getvoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // EXTRA_VOLTAGE is in millivolts. Example: 4150 becomes 4.15 V.
            fullVoltage = (float) (getvoltage * 0.001);
            voltagetxt_screen.setText(fullVoltage + " V");


         // Only USB and AC set the text; any other plug state, including unplugged, leaves the
         // previous text as it was.
         int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
         boolean isUsbCharging = plugged == BatteryManager.BATTERY_PLUGGED_USB;
         if (isUsbCharging == true)
            {
                charginusborac.setText("CHARGING (USB)");
            }
         boolean isAcCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            if (isAcCharging == true)
               {
                   charginusborac.setText("CHARGING (AC)");
               }

        }
    };
    /**
     * Reads the design capacity from the hidden PowerProfile class by reflection. If either
     * reflective step fails the value stays 0 and the text reads 0.0 mah; a failed constructor
     * leaves the instance null, so the second step throws and is caught too.
     */
    public void getBatteryCapacity() {
        Object mPowerProfile_ = null;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        double batteryCapacity = 0;
        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            batteryCapacity = (Double) Class
                    .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        capacity_screen.setText(batteryCapacity + " mah");
    }
    /**
     * Lists the files in the asset folder font, turns each into a font/<name> path, and shows them
     * in a horizontal list; a tap applies that font to the twelve text views and saves its
     * position with setfont.
     */
    public void openTextStyleLayout()
    {
        stringarray_fontlist = new String[30];
        AssetManager am = getAssets();
        try {
            stringarray_fontlist = am.list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        stringarray_typeface = new String[stringarray_fontlist.length];
        for (int i = 0; i < stringarray_fontlist.length; i++) {
            stringarray_typeface[i] = "font/" + stringarray_fontlist[i];
        }
        rv_font_list.hasFixedSize();
        rv_font_list.setLayoutManager(new LinearLayoutManager(ChargingScreenActivity.this, LinearLayoutManager.HORIZONTAL, false));
        FontsAdapter fontsAdapter = new FontsAdapter(ChargingScreenActivity.this, stringarray_typeface);
        rv_font_list.setAdapter(fontsAdapter);
        // The tapped position indexes stringarray_typeface directly, which works because
        // FontsAdapter was built from that same array.
        rv_font_list.addOnItemTouchListener(new RecyclerItemClickListener(this, rv_font_list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), stringarray_typeface[position]);
                preferences.setchangetheme(1);
                preferences.setfont(position);
                preferences.setfontyesno(1);
                tempture_screen.setTypeface(typeface);
                templabletxt.setTypeface(typeface);
                health_screen.setTypeface(typeface);
                healthlable.setTypeface(typeface);
                capacity_screen.setTypeface(typeface);
                capacitylable.setTypeface(typeface);
                voltagetxt_screen.setTypeface(typeface);
                voltagelable.setTypeface(typeface);
                batterypercentage_charging_screen.setTypeface(typeface);
                timertodischarge.setTypeface(typeface);
                fullchargelable.setTypeface(typeface);
                charginusborac.setTypeface(typeface);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
    /**
     * Any exception from the ad setup, or from super.onResume, is caught and ignored, so ad
     * problems do not stop the screen from resuming.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            chargingScreenActivity = this ;
            AdMobConsent();

        } catch (Exception e) {
            e.toString();
        }
    }
    /**
     * Decides the ad path from saved flags: removed ads or no network hide the ad area. An EEA
     * user without stored consent gets the consent process instead of an ad, and everyone else
     * goes on to AdsProcess.
     */
    private void AdMobConsent() {
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false))
            {
                HideViews();
            }
        else
            {
                if (EUGeneralClass.isOnline(this)) {
                    //EEA Check
                    if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                        if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                            AdsProcess();
                        }
                        else
                            {
                                // show ad consent dialog
                                EUGeneralClass.DoConsentProcess(this,chargingScreenActivity);
                            }
                    }
                    else
                    {
                        AdsProcess();
                    }
                }
                else
                {
                    HideViews();
                }
            }
    }
    /**
     * Loads an ad only when the Play Store flag is true; otherwise the ad area is hidden.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAd();
        } else {
            HideViews();
        }
    }
    AdRequest native_ad_request;
    RelativeLayout rel_native_ad;
    /**
     * Hides the ad container; the id is looked up again on each call.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }
    /**
     * Shows the ad container before the request so the loaded ad has a visible place; any
     * exception leaves it shown but empty.
     */
    private void LoadAd() {
        try {
            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.VISIBLE);
            LoadUnifiedNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests one native ad for the configured unit. On success a fresh view from
     * native_ad_unified_banner replaces whatever native_ad_layout held, and a failure is only
     * logged.
     */
    private void LoadUnifiedNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, EUGeneralHelper.ad_mob_native_banner_ad_id);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);

                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_unified_banner, null);

                // This method sets the text, images and the native ad, etc into the ad
                // view.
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
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        Bundle extras = new Bundle();
        // The npa=1 extra asks AdMob for a non-personalized ad; it is attached only when
        // SHOW_NON_PERSONALIZE_ADS is true.
        extras.putString("npa", "1");

        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        else {
            native_ad_request = new AdRequest.Builder().build();
        }
            adLoader.loadAd(native_ad_request);

    }
    /**
     * Stores the ad so onPause and onDestroy can destroy it, registers each asset view with the ad
     * view, fills the text, and hides optional assets the ad lacks.
     */
    private void PopulateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        unified_native_ad = nativeAd;
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        View adAppIconView = adView.findViewById(R.id.ad_app_icon);
        View adHeadLineView = adView.findViewById(R.id.ad_headline);
        View adBodyView = adView.findViewById(R.id.ad_body);
        View adStarRatingView = adView.findViewById(R.id.ad_stars);
        View adPriceView = adView.findViewById(R.id.ad_price);
        View adPlayStoreView = adView.findViewById(R.id.ad_store);
        View adAdvertiserView = adView.findViewById(R.id.ad_advertiser);
        View adCallToActionView = adView.findViewById(R.id.ad_call_to_action);

        adView.setIconView(adAppIconView);
        adView.setHeadlineView(adHeadLineView);
        adView.setBodyView(adBodyView);
        adView.setStarRatingView(adStarRatingView);
        adView.setPriceView(adPriceView);
        adView.setStoreView(adPlayStoreView);
        adView.setAdvertiserView(adAdvertiserView);
        adView.setCallToActionView(adCallToActionView);
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        ((TextView) adHeadLineView).setText(nativeAd.getHeadline());
        ((TextView) adBodyView).setText(nativeAd.getBody());
        ((Button) adCallToActionView).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adAppIconView.setVisibility(View.GONE);
        } else {
            ((ImageView) adAppIconView).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adAppIconView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adPriceView.setVisibility(View.INVISIBLE);
        } else {
            adPriceView.setVisibility(View.VISIBLE);
            ((TextView) adPriceView).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adPlayStoreView.setVisibility(View.INVISIBLE);
        } else {
            adPlayStoreView.setVisibility(View.VISIBLE);
            ((TextView) adPlayStoreView).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adStarRatingView.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adStarRatingView).setRating(nativeAd.getStarRating().floatValue());
            adStarRatingView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adAdvertiserView.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adAdvertiserView).setText(nativeAd.getAdvertiser());
            adAdvertiserView.setVisibility(View.VISIBLE);
        }

        // These lines run after the null checks and override them: body, star rating and
        // advertiser end up visible and store and price end up gone whatever the ad held.
        adBodyView.setVisibility(View.VISIBLE);
        adStarRatingView.setVisibility(View.VISIBLE);
        adAdvertiserView.setVisibility(View.VISIBLE);

        adPlayStoreView.setVisibility(View.GONE);
        adPriceView.setVisibility(View.GONE);

        // Called after every asset view is registered and filled, binding the ad to this view.
        adView.setNativeAd(nativeAd);
    }
    UnifiedNativeAd unified_native_ad;
    /**
     * Destroys any loaded ad, unregisters the receiver unless BackScreen already did, and cancels
     * the timer so no further update() calls are made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
        // BackScreen may already have unregistered the receiver and set it to null; the null check
        // keeps it from being unregistered twice, which would throw IllegalArgumentException.
        if (mBatInfoReceiver != null) {
            unregisterReceiver(mBatInfoReceiver);
            mBatInfoReceiver = null;
        }
        mUpdateTimer.cancel();
    }
    /**
     * Destroys the loaded ad whenever the screen is paused; onResume then runs the ad decision
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
        }
    }
    /**
     * Back closes the theme panel first, then the background panel, and only when neither is open
     * does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        BackScreen();
    }
    private void BackScreen()
    {
        if (Theme_layout.getVisibility()==View.VISIBLE)
            {
                Theme_layout.setVisibility(View.GONE);
            }
        else
        {
            if(bg_layout.getVisibility()==View.VISIBLE)
            {
                bg_layout.setVisibility(View.GONE);

            }
            else
            {
                // The receiver is set to null after unregistering so onDestroy does not unregister
                // it a second time.
                if (mBatInfoReceiver != null)
                    {
                        unregisterReceiver(mBatInfoReceiver);
                        mBatInfoReceiver = null;
                    }
                finish();
            }
        }




    }

}
