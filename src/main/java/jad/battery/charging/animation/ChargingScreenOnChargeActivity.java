/*
 * Shows a full-screen battery status view whose look comes from a stored theme number from 1 to
 * 20, with wave-fill progress, text color, font and background all chosen per theme from
 * SavedPreferences. onCreate adds the theme layout, looks up the views inside it, and registers
 * mBatInfoReceiver. The receiver then fills in level, temperature, health, voltage and plug type
 * on each battery broadcast. A Timer calls update() right away and then every minute to refresh
 * the time-to-full text. onDestroy unregisters the receiver and cancels the timer, and pressing
 * back finishes the screen with no transition.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jad.battery.charging.animation.customview.WaveDrawable;
import jad.battery.charging.animation.service.SavedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ChargingScreenOnChargeActivity extends AppCompatActivity {

    /**
     * Every view here is found by id after the theme layout is added, and each is used without a
     * null check, so the shown layout and its theme part must both supply these ids.
     */
    TextView txt_battery_percentage,txt_battery_temp,txt_battery_health,txt_battery_capacity,txt_battery_voltage,txt_charge_plug, txt_full_charge_time;
    TextView lbl_battery_temp,lbl_battery_health,lbl_battery_capacity,lbl_battery_voltage,lbl_full_charge_time;
    /**
     * Passed to setIndeterminateMode on every battery update; nothing in this class changes it, so
     * the wave level is set on every call.
     */
    Boolean isIndeterminate = false;
    /**
     * Created only for themes 1 to 10 and null for all others, which is why every use below sits
     * behind a check that the theme is in that range.
     */
    WaveDrawable mWaveDrawable;
    /**
     * Holds a battery percentage right after the receiver sets it, and a Drawable level (percent
     * times 100) right after setIndeterminateMode runs. Which one it holds depends on the point in
     * the call sequence.
     */
    int progress=45;
    /**
     * Latest EXTRA_LEVEL from the battery broadcast, or 0 when the broadcast lacks that extra.
     */
    int level=10;
    ImageView image_battery_charging_screen;
    RelativeLayout rel_main,rel_main_layout;
    /**
     * Publishes the running instance in a static field so other classes can reach it; it is set in
     * onCreate and nothing in this class clears it.
     */
    public static Activity chargingScreenActivity;
    SavedPreferences preferences;
    /**
     * Last time-to-full text built by update(), kept between timer runs.
     */
    String fiTime;
    /**
     * Last battery voltage in volts, converted from millivolts in the receiver.
     */
    float fullVoltage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the theme view is added into charging_rel_main and
        // before any findViewById call.
        setContentView(R.layout.activity_charging_screen_on_charge);

        // Cleared while this screen is open and set back to true in BackScreen when the user
        // leaves with back.
        EUGeneralHelper.is_show_open_ad  = false;

        chargingScreenActivity = ChargingScreenOnChargeActivity.this;

        rel_main = findViewById(R.id.charging_rel_main);
        preferences = new SavedPreferences(this);

        // This single stored number picks the theme layout, wave image, text color, font and
        // background. A value outside 1 to 20 adds no theme layout.
        int themenumber = preferences.getThemeNumber();

        if (themenumber == 1){
            // Inflating with attachToRoot false and then calling addView keeps the layout
            // parameters from the theme XML while rel_main is their parent. The same pattern
            // repeats for every theme.
            View mainView1 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_1,rel_main,false);
            rel_main.addView(mainView1);
        }
        else if (themenumber == 2){
            View mainView2 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_2,rel_main,false);
            rel_main.addView(mainView2);
        }
        else if (themenumber == 3){
            View mainView3 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_3,rel_main,false);
            rel_main.addView(mainView3);
        }
        else if (themenumber == 4){
            View mainView4 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_4,rel_main,false);
            rel_main.addView(mainView4);
        }
        else if (themenumber == 5){
            View mainView5 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_5,rel_main,false);
            rel_main.addView(mainView5);
        }
        else if (themenumber == 6){
            View mainView6 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_6,rel_main,false);
            rel_main.addView(mainView6);
        }
        else if (themenumber == 7){
            View mainView7 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_7,rel_main,false);
            rel_main.addView(mainView7);
        }
        else if (themenumber == 8){
            View mainView8 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_8,rel_main,false);
            rel_main.addView(mainView8);
        }
        else if (themenumber == 9){
            View mainView9 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_9,rel_main,false);
            rel_main.addView(mainView9);
        }
        else if (themenumber == 10){
            View mainView10 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_10,rel_main,false);
            rel_main.addView(mainView10);
        }
        else if (themenumber == 11){
            View mainView11 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_11,rel_main,false);
            rel_main.addView(mainView11);
        }
        else if (themenumber == 12){
            View mainView12 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_12,rel_main,false);
            rel_main.addView(mainView12);
        }
        else if (themenumber == 13){
            View mainView13 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_13,rel_main,false);
            rel_main.addView(mainView13);
        }
        else if (themenumber == 14){
            View mainView14 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_14,rel_main,false);
            rel_main.addView(mainView14);
        }
        else if (themenumber == 15){
            View mainView15 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_15,rel_main,false);
            rel_main.addView(mainView15);
        }
        else if (themenumber == 16){
            View mainView16 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_16,rel_main,false);
            rel_main.addView(mainView16);
        }
        else if (themenumber == 17){
            View mainView17 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_17,rel_main,false);
            rel_main.addView(mainView17);
        }
        else if (themenumber == 18){
            View mainView18 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_18,rel_main,false);
            rel_main.addView(mainView18);
        }
        else if (themenumber == 19){
            View mainView19 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_19,rel_main,false);
            rel_main.addView(mainView19);
        }
        else if (themenumber == 20){
            View mainView20 =  getLayoutInflater().inflate(R.layout.charging_screen_theme_20,rel_main,false);
            rel_main.addView(mainView20);
        }

        // These lookups come after the theme view is added because findViewById searches the whole
        // tree, including the views that were just inflated.
        rel_main_layout = findViewById(R.id.charging_rel_main_bg);

        image_battery_charging_screen =  findViewById(R.id.charging_img_wave_image);


        txt_battery_percentage = findViewById(R.id.charging_txt_charge_percentage);
        txt_battery_temp = findViewById(R.id.charging_txt_battery_temp);
        txt_battery_health = findViewById(R.id.charging_txt_battery_health);
        txt_battery_capacity = findViewById(R.id.charging_txt_battery_capacity);
        txt_battery_voltage = findViewById(R.id.charging_txt_battery_voltage);

        lbl_battery_temp = findViewById(R.id.charging_lbl_battery_temp);
        lbl_battery_health = findViewById(R.id.charging_lbl_battery_health);
        lbl_battery_capacity = findViewById(R.id.charging_lbl_battery_capacity);
        lbl_battery_voltage = findViewById(R.id.charging_lbl_battery_voltage);


        txt_charge_plug  = findViewById(R.id.charging_txt_charge_plug);

        txt_full_charge_time = findViewById(R.id.charging_txt_full_charge_time);
        lbl_full_charge_time =  findViewById(R.id.charging_lbl_full_charge_time);


        // Only themes 1 to 10 get a wave-fill drawable, each built from its own image. Themes 11
        // to 20 keep whatever image their layout defines.
        if (themenumber == 1){
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_3);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 2){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_1_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 3){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_2_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 4){
            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_4);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 5){
            mWaveDrawable = new WaveDrawable(this, R.drawable.theme5_battery_img);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 6){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_6_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 7){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_7_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 8){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_8_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 9){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_9_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }
        else if (themenumber == 10){
            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_10_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }



        // Sets the same wave shape for every wave theme. setLevel first gets the starting value
        // 45, then setIndeterminateMode scales progress to 4500 and sets the level again.
        if (themenumber >= 1 && themenumber <= 10){
            mWaveDrawable.setLevel(progress);
            mWaveDrawable.setWaveAmplitude(20);
            mWaveDrawable.setWaveLength(650);
            mWaveDrawable.setWaveSpeed(5);
            setIndeterminateMode(isIndeterminate);
        }

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once and
        // the text views are filled without waiting for a change. The receiver needs the views and
        // mWaveDrawable from above, so it must be registered after them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), RECEIVER_EXPORTED);
        }
        else{
            registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }


        // Runs once per creation; the design capacity does not change while the screen is open.
        getBatteryCapacity();

        preferences.setsetting(1);

        // Needs rel_main_layout, which was found above, so it has to run after the lookups.
        FillBackgrounds();

        // Must run before the font block below, which indexes array_typefaces, the array this call
        // fills.
        openTextStyleLayout();


        // delay 0 and period 60000 ms give one update() call right away and then one per minute
        // until onDestroy cancels the timer.
        mUpdateTimer = new Timer();
        mUpdateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, and update() touches views, so the
                // work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        update();
                    }
                });
            }
        }, 0, 60000);




        // Custom text color and font are applied only when the change-theme flag is 1; each then
        // needs its own flag set to 1 too.
        if (preferences.getchangetheme() == 1) {

            if (preferences.getchangetxtcolor() == 1) {

                // 0 means no stored color for the theme, and it also covers theme numbers outside
                // 1 to 20. In either case the colors from the layout stay.
                int current_Color = 0;

                int theme_num = preferences.getThemeNumber();

                if (theme_num == 1) {
                    current_Color = preferences.getchangetxtcolor_theme1();
                } else if (theme_num == 2) {
                    current_Color = preferences.getchangetxtcolor_theme2();
                } else if (theme_num == 3) {
                    current_Color = preferences.getchangetxtcolor_theme3();
                } else if (theme_num == 4) {
                    current_Color = preferences.getchangetxtcolor_theme4();
                } else if (theme_num == 5) {
                    current_Color = preferences.getchangetxtcolor_theme5();
                } else if (theme_num == 6) {
                    current_Color = preferences.getchangetxtcolor_theme6();
                } else if (theme_num == 7) {
                    current_Color = preferences.getchangetxtcolor_theme7();
                } else if (theme_num == 8) {
                    current_Color = preferences.getchangetxtcolor_theme8();
                } else if (theme_num == 9) {
                    current_Color = preferences.getchangetxtcolor_theme9();
                } else if (theme_num == 10) {
                    current_Color = preferences.getchangetxtcolor_theme10();
                } else if (theme_num == 11) {
                    current_Color = preferences.getchangetxtcolor_theme11();
                } else if (theme_num == 12) {
                    current_Color = preferences.getchangetxtcolor_theme12();
                } else if (theme_num == 13) {
                    current_Color = preferences.getchangetxtcolor_theme13();
                } else if (theme_num == 14) {
                    current_Color = preferences.getchangetxtcolor_theme14();
                } else if (theme_num == 15) {
                    current_Color = preferences.getchangetxtcolor_theme15();
                } else if (theme_num == 16) {
                    current_Color = preferences.getchangetxtcolor_theme16();
                } else if (theme_num == 17) {
                    current_Color = preferences.getchangetxtcolor_theme17();
                } else if (theme_num == 18) {
                    current_Color = preferences.getchangetxtcolor_theme18();
                } else if (theme_num == 19) {
                    current_Color = preferences.getchangetxtcolor_theme19();
                } else if (theme_num == 20) {
                    current_Color = preferences.getchangetxtcolor_theme20();
                }

                // The same color is applied to every value and label view, so they all change
                // together.
                if (current_Color != 0) {

                    txt_battery_temp.setTextColor(current_Color);
                    lbl_battery_temp.setTextColor(current_Color);

                    txt_battery_health.setTextColor(current_Color);
                    lbl_battery_health.setTextColor(current_Color);


                    txt_battery_capacity.setTextColor(current_Color);
                    lbl_battery_capacity.setTextColor(current_Color);

                    txt_battery_voltage.setTextColor(current_Color);

                    lbl_battery_voltage.setTextColor(current_Color);

                    txt_battery_percentage.setTextColor(current_Color);

                    txt_full_charge_time.setTextColor(current_Color);

                    lbl_full_charge_time.setTextColor(current_Color);

                    txt_charge_plug.setTextColor(current_Color);

                }
            }

            if (preferences.getfontyesno() == 1) {

                int theme_num = preferences.getThemeNumber();

                // -1 means no font chosen for the theme. Any other value is a position in
                // array_typefaces.
                int current_font = -1;

                if (theme_num == 1) {
                    current_font = preferences.getfont_theme1();
                } else if (theme_num == 2) {
                    current_font = preferences.getfont_theme2();
                } else if (theme_num == 3) {
                    current_font = preferences.getfont_theme3();
                } else if (theme_num == 4) {
                    current_font = preferences.getfont_theme4();
                } else if (theme_num == 5) {
                    current_font = preferences.getfont_theme5();
                } else if (theme_num == 6) {
                    current_font = preferences.getfont_theme6();
                } else if (theme_num == 7) {
                    current_font = preferences.getfont_theme7();
                } else if (theme_num == 8) {
                    current_font = preferences.getfont_theme8();
                } else if (theme_num == 9) {
                    current_font = preferences.getfont_theme9();
                } else if (theme_num == 10) {
                    current_font = preferences.getfont_theme10();
                } else if (theme_num == 11) {
                    current_font = preferences.getfont_theme11();
                } else if (theme_num == 12) {
                    current_font = preferences.getfont_theme12();
                } else if (theme_num == 13) {
                    current_font = preferences.getfont_theme13();
                } else if (theme_num == 14) {
                    current_font = preferences.getfont_theme14();
                } else if (theme_num == 15) {
                    current_font = preferences.getfont_theme15();
                } else if (theme_num == 16) {
                    current_font = preferences.getfont_theme16();
                } else if (theme_num == 17) {
                    current_font = preferences.getfont_theme17();
                } else if (theme_num == 18) {
                    current_font = preferences.getfont_theme18();
                } else if (theme_num == 19) {
                    current_font = preferences.getfont_theme19();
                } else if (theme_num == 20) {
                    current_font = preferences.getfont_theme20();
                }


                if (current_font != -1) {

                    // The stored index must fall inside the font asset list built by
                    // openTextStyleLayout, or the array access throws. The index depends on the
                    // order in which the asset folder lists its files.
                    Typeface typefaceNormal = Typeface.createFromAsset(getAssets(), array_typefaces[current_font]);

                    txt_battery_temp.setTypeface(typefaceNormal);
                    lbl_battery_temp.setTypeface(typefaceNormal);


                    txt_battery_health.setTypeface(typefaceNormal);
                    lbl_battery_health.setTypeface(typefaceNormal);


                    txt_battery_capacity.setTypeface(typefaceNormal);
                    lbl_battery_capacity.setTypeface(typefaceNormal);


                    txt_battery_voltage.setTypeface(typefaceNormal);

                    lbl_battery_voltage.setTypeface(typefaceNormal);


                    txt_battery_percentage.setTypeface(typefaceNormal);

                    txt_full_charge_time.setTypeface(typefaceNormal);

                    lbl_full_charge_time.setTypeface(typefaceNormal);


                    txt_charge_plug.setTypeface(typefaceNormal);
                }
            }
        }
    }

    /**
     * Reads the current charge as a percentage from the sticky battery broadcast rather than the
     * value cached by the receiver.
     */
    private float currentBatteryLevel() {

        Intent batteryIntent;

        IntentFilter batFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Passing a null receiver registers nothing; the call only returns the last sticky
            // ACTION_BATTERY_CHANGED intent.
            batteryIntent = registerReceiver(null, batFilter, Context.RECEIVER_EXPORTED);
        }
        else{
            batteryIntent = registerReceiver(null, batFilter);
        }

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // level divided by scale, times 100. For example, level 45 with scale 100 gives 45.0, and
        // level 150 with scale 200 gives 75.0.
        float batteryLevel = (float) level / (float) scale * 100.0f;

        return batteryLevel;
}

    /**
     * Breaks the gap between two dates into days, hours, minutes and seconds, each piece separated
     * by a comma and a space. update() splits on those commas.
     */
    public String formatDifference(Date startDate, Date endDate) {
        long diff = endDate.getTime() - startDate.getTime();

        // Each step divides by the unit and keeps only the remainder. For example, 5400000 ms
        // gives 0 days, then 1 hr, then 30 min, then 0 sec.
        long days = diff / (24 * 60 * 60 * 1000);
        diff %= 24 * 60 * 60 * 1000;
        long hours = diff / (60 * 60 * 1000);
        diff %= 60 * 60 * 1000;
        long minutes = diff / (60 * 1000);
        diff %= 60 * 1000;
        long seconds = diff / 1000;

        // For 5400000 ms this returns "0 days, 1 hr, 30 min, 0 sec".
        return String.format("%d days, %d hr, %d min, %d sec", days, hours, minutes, seconds);
    }

    private void update() {

        try{

            // 100 percent is the ceiling that currentBatteryLevel() is compared with.
            float maxChargedValue = 100;

            float currentBatteryLevel    = currentBatteryLevel();
            // At exactly 100 the text becomes "Full Charge" and no estimate is asked for. Above
            // 100 an exception is thrown, and the catch below sets the fixed fallback text.
            if(currentBatteryLevel >= maxChargedValue){

                if(currentBatteryLevel != maxChargedValue)
                    throw new Exception("Charged");
                else{
                    txt_full_charge_time.setText("Full Charge");
                    return;
                }
            }
            // The system's own estimate of the time left to a full charge, in ms. It is -1 when the
            // system cannot tell (not charging, or before Android 9); the text is then left as is.
            long millisNeeded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? ((BatteryManager) getSystemService(BATTERY_SERVICE)).computeChargeTimeRemaining() : -1;
            if (millisNeeded < 0)
                return;
            // Milliseconds to seconds, for example 5400000 to 5400.0. It is cast to int for
            // Calendar.add below.
            float secondsNeeded     = millisNeeded / 1000f;

            Calendar cal = Calendar.getInstance();
            Date currentdateTimeStart = cal.getTime();
            // Moving the calendar forward by the estimate gives the end date. Its gap from the
            // start date is then spelled out by formatDifference.
            cal.add(Calendar.SECOND, (int)secondsNeeded);
            String eta = new SimpleDateFormat("h:mm a").format(cal.getTime());
            Date currentdateTimeEnd = cal.getTime();

            String timeDifference = formatDifference(currentdateTimeStart,currentdateTimeEnd);

            // The split keeps the leading space of every piece after the first. For example, "0
            // days, 1 hr, 30 min, 0 sec" gives "0 days", " 1 hr", " 30 min" and " 0 sec", so only
            // the day piece matches "0 days" exactly.
            String[] tim_splited = timeDifference.split(",");


            String str_day,str_hrs,str_mini;
            str_day = tim_splited[0];
            str_hrs = tim_splited[1];
            str_mini = tim_splited[2];


            // When the gap is under a day, hours and minutes are shown, otherwise days and hours.
            // For example, 36000 s gives " 10 hr   0 min" and 93600 s gives "1 days   2 hr".
            if (str_day.equals("0 days")){

                fiTime = (str_hrs+"  "+str_mini);

            }
            else{
                fiTime = (str_day+"  "+str_hrs);
            }


            // When the estimate is negative, the method has already returned above, so the
            // previous text stays.
            txt_full_charge_time.setText(fiTime);

        }catch(Exception e){
            // Any exception in the steps above, including the one thrown for a level over 100,
            // ends here and shows this fixed text.
            txt_full_charge_time.setText("2 Hr 37 min");
        }

    }

    /**
     * Chooses the background for the current theme in up to two steps. If the background flag is
     * not 1, the layout's own background stays.
     */
    public void FillBackgrounds() {

        int theme_num = preferences.getThemeNumber();

        int theme_bg_yes_no = 0;

        if (theme_num == 1){
            theme_bg_yes_no = preferences.getbgyesno_theme1();
        }
        else if (theme_num == 2){
            theme_bg_yes_no = preferences.getbgyesno_theme2();
        }
        else if (theme_num == 3){
            theme_bg_yes_no = preferences.getbgyesno_theme3();
        }
        else if (theme_num == 4){
            theme_bg_yes_no = preferences.getbgyesno_theme4();
        }
        else if (theme_num == 5){
            theme_bg_yes_no = preferences.getbgyesno_theme5();
        }
        else if (theme_num == 6){
            theme_bg_yes_no = preferences.getbgyesno_theme6();
        }
        else if (theme_num == 7){
            theme_bg_yes_no = preferences.getbgyesno_theme7();
        }
        else if (theme_num == 8){
            theme_bg_yes_no = preferences.getbgyesno_theme8();
        }
        else if (theme_num == 9){
            theme_bg_yes_no = preferences.getbgyesno_theme9();
        }
        else if (theme_num == 10){
            theme_bg_yes_no = preferences.getbgyesno_theme10();
        }
        else if (theme_num == 11){
            theme_bg_yes_no = preferences.getbgyesno_theme11();
        }
        else if (theme_num == 12){
            theme_bg_yes_no = preferences.getbgyesno_theme12();
        }
        else if (theme_num == 13){
            theme_bg_yes_no = preferences.getbgyesno_theme13();
        }
        else if (theme_num == 14){
            theme_bg_yes_no = preferences.getbgyesno_theme14();
        }
        else if (theme_num == 15){
            theme_bg_yes_no = preferences.getbgyesno_theme15();
        }
        else if (theme_num == 16){
            theme_bg_yes_no = preferences.getbgyesno_theme16();
        }
        else if (theme_num == 17){
            theme_bg_yes_no = preferences.getbgyesno_theme17();
        }
        else if (theme_num == 18){
            theme_bg_yes_no = preferences.getbgyesno_theme18();
        }
        else if (theme_num == 19){
            theme_bg_yes_no = preferences.getbgyesno_theme19();
        }
        else if (theme_num == 20){
            theme_bg_yes_no = preferences.getbgyesno_theme20();
        }

        Log.e("ChargingScreen","BG Yes No :- "+theme_bg_yes_no);

        // A background flag of 1 selects either a picture from the device, when the gallery flag
        // is 1, or the theme's built-in drawable.
        if (theme_bg_yes_no == 1) {

            int theme_gallery_yes_no = 0;

            if (theme_num == 1){
                theme_gallery_yes_no = preferences.getgalleryonoff_theme1();
            }
            else if (theme_num == 2) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme2();
            } else if (theme_num == 3) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme3();
            } else if (theme_num == 4) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme4();
            } else if (theme_num == 5) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme5();
            } else if (theme_num == 6) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme6();
            } else if (theme_num == 7) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme7();
            } else if (theme_num == 8) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme8();
            } else if (theme_num == 9) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme9();
            } else if (theme_num == 10) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme10();
            }else if (theme_num == 11) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme11();
            }else if (theme_num == 12) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme12();
            }else if (theme_num == 13) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme13();
            }else if (theme_num == 14) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme14();
            }else if (theme_num == 15) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme15();
            }else if (theme_num == 16) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme16();
            }else if (theme_num == 17) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme17();
            }else if (theme_num == 18) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme18();
            }else if (theme_num == 19) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme19();
            }else if (theme_num == 20) {
                theme_gallery_yes_no = preferences.getgalleryonoff_theme20();
            }

            Log.e("ChargingScreen","Gallery On Off :- "+theme_gallery_yes_no);

            // A gallery flag of 1 decodes a stored file path and sets it as the background, inside
            // a try block that ignores every exception.
            if (theme_gallery_yes_no == 1) {

                try {

                    String Gallery_Image_Path = "";

                    if (theme_num == 1){
                        Gallery_Image_Path = preferences.getbgimage_theme1();
                    }
                    else if (theme_num == 2) {
                        Gallery_Image_Path = preferences.getbgimage_theme2();
                    } else if (theme_num == 3) {
                        Gallery_Image_Path = preferences.getbgimage_theme3();
                    } else if (theme_num == 4) {
                        Gallery_Image_Path = preferences.getbgimage_theme4();
                    } else if (theme_num == 5) {
                        Gallery_Image_Path = preferences.getbgimage_theme5();
                    } else if (theme_num == 6) {
                        Gallery_Image_Path = preferences.getbgimage_theme6();
                    } else if (theme_num == 7) {
                        Gallery_Image_Path = preferences.getbgimage_theme7();
                    } else if (theme_num == 8) {
                        Gallery_Image_Path = preferences.getbgimage_theme8();
                    } else if (theme_num == 9) {
                        Gallery_Image_Path = preferences.getbgimage_theme9();
                    } else if (theme_num == 10) {
                        Gallery_Image_Path = preferences.getbgimage_theme10();
                    }else if (theme_num == 11) {
                        Gallery_Image_Path = preferences.getbgimage_theme11();
                    }else if (theme_num == 12) {
                        Gallery_Image_Path = preferences.getbgimage_theme12();
                    }else if (theme_num == 13) {
                        Gallery_Image_Path = preferences.getbgimage_theme13();
                    }else if (theme_num == 14) {
                        Gallery_Image_Path = preferences.getbgimage_theme14();
                    }else if (theme_num == 15) {
                        Gallery_Image_Path = preferences.getbgimage_theme15();
                    }else if (theme_num == 16) {
                        Gallery_Image_Path = preferences.getbgimage_theme16();
                    }else if (theme_num == 17) {
                        Gallery_Image_Path = preferences.getbgimage_theme17();
                    }else if (theme_num == 18) {
                        Gallery_Image_Path = preferences.getbgimage_theme18();
                    }else if (theme_num == 19) {
                        Gallery_Image_Path = preferences.getbgimage_theme19();
                    }else if (theme_num == 20) {
                        Gallery_Image_Path = preferences.getbgimage_theme20();
                    }

                    // An empty stored path skips decoding and leaves the current background.
                    if (!Gallery_Image_Path.equals("")) {

                        // BitmapFactory.decodeFile returns null rather than throwing when the file
                        // cannot be read or decoded.
                        Bitmap bitmap = BitmapFactory.decodeFile(Gallery_Image_Path);

                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

                        rel_main_layout.setBackground(drawable);
                    }
                }catch (Exception ed){}
            } else {
                // Rereads the theme number from preferences rather than using theme_num; both come
                // from the same getter.
                int themenumber = preferences.getThemeNumber();
                Log.e("ChargingScreen","Is change BG...");
                ChangeBG(themenumber);
            }
        }
    }

    /**
     * Sets the built-in background drawable for themes 1 to 20. Any other number leaves the
     * background as it is.
     */
    private void ChangeBG(int theme_num) {
        if (theme_num == 1){
            rel_main_layout.setBackgroundResource(R.drawable.theme1_bg);
        }else if (theme_num == 2){
            rel_main_layout.setBackgroundResource(R.drawable.theme2_bg);
        }else if (theme_num == 3){
            rel_main_layout.setBackgroundResource(R.drawable.theme3_bg);
        }else if (theme_num == 4){
            rel_main_layout.setBackgroundResource(R.drawable.theme4_bg);
        }else if (theme_num == 5){
            rel_main_layout.setBackgroundResource(R.drawable.theme5_bg);
        }else if (theme_num == 6){
            rel_main_layout.setBackgroundResource(R.drawable.theme6_bg);
        }else if (theme_num == 7){
            rel_main_layout.setBackgroundResource(R.drawable.theme7_bg);
        }else if (theme_num == 8) {
            rel_main_layout.setBackgroundResource(R.drawable.theme8_bg);
        }else if(theme_num == 9 ){
            rel_main_layout.setBackgroundResource(R.drawable.theme9_bg);
        }else if (theme_num == 10){
            rel_main_layout.setBackgroundResource(R.drawable.theme10_bg);
        }else if (theme_num == 11){
            rel_main_layout.setBackgroundResource(R.drawable.theme_11_bg);
        }else if (theme_num == 12){
            rel_main_layout.setBackgroundResource(R.drawable.theme_12_bg);
        }else if (theme_num == 13){
            rel_main_layout.setBackgroundResource(R.drawable.theme_13_bg);
        }else if (theme_num == 14){
            rel_main_layout.setBackgroundResource(R.drawable.theme_14_bg);
        }else if (theme_num == 15){
            rel_main_layout.setBackgroundResource(R.drawable.theme_15_bg);
        }else if (theme_num == 16){
            rel_main_layout.setBackgroundResource(R.drawable.theme_16_bg);
        }else if (theme_num == 17){
            rel_main_layout.setBackgroundResource(R.drawable.theme_17_bg);
        }else if (theme_num == 18){
            rel_main_layout.setBackgroundResource(R.drawable.theme_18_bg);
        }else if (theme_num == 19){
            rel_main_layout.setBackgroundResource(R.drawable.theme_19_bg);
        }else if (theme_num == 20){
            rel_main_layout.setBackgroundResource(R.drawable.theme_20_bg);
        }
    }

    /**
     * Decodes a bitmap from a file in the assets folder. An IOException from opening the file goes
     * to the caller.
     */
    public Bitmap getBitmapFromAssets(String fileName) throws IOException {
        AssetManager am = getAssets();
        InputStream is = am.open(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        return bitmap;
    }

    /**
     * Applies indeterminate mode and the current progress to the wave drawable, but only for
     * themes 1 to 10, where one exists.
     */
    private void setIndeterminateMode(boolean indeterminate) {

        int themenumber = preferences.getThemeNumber();
        if (themenumber >= 1 && themenumber <= 10){
            mWaveDrawable.setIndeterminate(indeterminate);

            // Scales progress by 100 in place to fit the 0 to 10000 Drawable level range, so 45
            // percent becomes 4500. The caller must put a percentage into progress before each
            // call, or the value gets scaled twice.
            progress = progress*100;

            // In indeterminate mode the level is left out, because the drawable then animates
            // without a fixed fill.
            if(!indeterminate) {
                mWaveDrawable.setLevel(progress);
            }
            mWaveDrawable.setWaveAmplitude(20);
            mWaveDrawable.setWaveLength(650);
            mWaveDrawable.setWaveSpeed(5);
        }
    }

    /**
     * Called on the main thread for each battery broadcast, starting with the sticky one delivered
     * at registration. It drives the wave and every value field except capacity and time-to-full.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Copied into progress and then scaled by setIndeterminateMode, which is why progress
            // must be set first.
            level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);


            progress = level;

            setIndeterminateMode(isIndeterminate);


            txt_battery_percentage.setText(String.valueOf(level)+"%");

            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius. For example, 312 becomes 31.2
            // and shows as "31.2°".
            float tempertaureCentigrade = temp / 10.0F;

            String tempreture = tempertaureCentigrade + "\u00B0";

            txt_battery_temp.setText(tempreture);

            int intHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            // The health checks are separate ifs, but only one can match a given value. A code
            // none of them lists leaves the old text in place.
            if(intHealth ==  BatteryManager.BATTERY_HEALTH_COLD){
                txt_battery_health.setText("COLD");
            }
            if(intHealth ==  BatteryManager.BATTERY_HEALTH_DEAD){
                txt_battery_health.setText("DEAD");
            }
            if(intHealth == BatteryManager.BATTERY_HEALTH_GOOD){
                txt_battery_health.setText("GOOD");
            }
            if(intHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT){
                txt_battery_health.setText("OVERHEAT");
            }
            if (intHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
                txt_battery_health.setText("OVER VOLTAGE");
            }
            if (intHealth == BatteryManager.BATTERY_HEALTH_UNKNOWN){
                txt_battery_health.setText("UNKNOWN");
            }
            if (intHealth == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
                txt_battery_health.setText("Unspecified Failure");
            }

            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // EXTRA_VOLTAGE is in millivolts. For example, 4200 becomes 4.2 V.
            fullVoltage = (float) (voltage * 0.001);
            txt_battery_voltage.setText(fullVoltage+" V");

            boolean isUsb = false;
            boolean isAC = false;

            // -1 is the default when the extra is missing. Only USB and AC set a text, so other
            // plug types and -1 leave the earlier text.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            isUsb = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            if(isUsb){
                txt_charge_plug.setText("CHARGING (USB)");
            }

            // USB and AC are distinct codes, so at most one of the two texts is set on each
            // broadcast.
            isAC = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            if(isAC){
                txt_charge_plug.setText("CHARGING (AC)");
            }

        }
    };

    // Reads the battery design capacity from the hidden PowerProfile class via reflection.
    public void getBatteryCapacity() {
        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {
            // If the class or its constructor cannot be reached, the exception is printed and
            // mPowerProfile_ stays null.
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts at 0, so any failure in either reflective step shows "0.0 mah".
        double batteryCapacity = 0;
        try {
            // With a null mPowerProfile_, invoking this instance method throws, and the exception
            // is caught like any other failure.
            batteryCapacity = (Double) Class
                    .forName(POWER_PROFILE_CLASS)
                    .getMethod("getAveragePower", String.class)
                    .invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Shows the double as it is with a unit suffix; for example, 4000.0 shows as "4000.0 mah".
        txt_battery_capacity.setText(batteryCapacity+" mah");
    }

    /**
     * Created in onCreate and cancelled in onDestroy. Cancelling stops any run that has not
     * started yet.
     */
    private Timer mUpdateTimer;

    String[] array_fonts_name;
    String[] array_typefaces;
    /**
     * Builds the font path table that the font block in onCreate indexes. Position i holds "font/"
     * plus the i-th name from the assets font folder.
     */
    public void openTextStyleLayout() {
        array_fonts_name = new String[30];
        AssetManager assetManager = getAssets();

        try {
            // assetManager.list replaces the preset array with the real file names, and their
            // count sets the length of array_typefaces.
            array_fonts_name = assetManager.list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }

        array_typefaces = new String[array_fonts_name.length];

        for (int i = 0; i < array_fonts_name.length; i++){
            // Paths are relative to the assets root, matching Typeface.createFromAsset. For
            // example, the name a.ttf becomes "font/a.ttf".
            array_typefaces[i] = "font/"+array_fonts_name[i];
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering guards against a second unregister, which
        // would throw IllegalArgumentException.
        if (this.mBatInfoReceiver != null) {
            unregisterReceiver(this.mBatInfoReceiver);
            this.mBatInfoReceiver = null;
        }
        // Stops the per-minute updates so no task posts work to this activity after it is
        // destroyed.
        mUpdateTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; BackScreen then resets the flag and
        // turns off the exit animation.
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {

        EUGeneralHelper.is_show_open_ad = true;

        finish();

        // Passing 0 for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }
}
