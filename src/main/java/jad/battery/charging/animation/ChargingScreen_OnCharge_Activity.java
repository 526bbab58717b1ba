/*
 * Shows a full-screen charging view that reports live battery state. onCreate inflates one of five
 * theme layouts chosen by a stored preference and binds its views. It attaches a WaveDrawable
 * whose fill follows the charge level, and registers a receiver for ACTION_BATTERY_CHANGED that
 * updates percentage, temperature, health, voltage and plug type. A Timer refreshes the
 * time-to-full text once a minute on the UI thread, and capacity is read once through reflection.
 * Background, text colour and font come from Preferences; a gallery image can be picked, cropped
 * to the screen's aspect ratio and stored as a Base64 PNG string, and onDestroy unregisters the
 * receiver and cancels the timer.
 */
package jad.battery.charging.animation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jad.battery.charging.animation.customview.WaveDrawable;
import com.soundcloud.android.crop.Crop;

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

public class ChargingScreen_OnCharge_Activity extends AppCompatActivity {
    RelativeLayout select_battery;
    LinearLayout select_acusb;
    LinearLayout select_temp;

    LinearLayout select_voltage;
    LinearLayout select_healgth;
    RelativeLayout select_durationtime;
    LinearLayout select_capacity;
    String[] stringarray_fontlist;
    String[] stringarray_typeface;
    /**
     * Battery voltage in volts, rewritten by the battery receiver on each broadcast.
     */
    float fullVoltage;
    /**
     * Last battery percentage from the receiver, kept as a float copy of level.
     */
    float lavelremaing;
    /**
     * Last time-to-full text built by update, such as " 1 hr   30 min".
     */
    String fiTime;
    Preferences preferences;
    /**
     * Static reference set in onCreate; with several instances it points at the most recently
     * created one.
     */
    public static ChargingScreen_OnCharge_Activity chargingScreenActivity;
    private Timer mUpdateTimer;
    /**
     * Static, so the view from the latest onCreate is the one update and the receiver write to.
     */
    static TextView timertodischarge;
    RelativeLayout mainrel_bg;
    RelativeLayout mainrel;

    TextView batterypercentage_charging_screen;
    ImageView image_battery_charging_screen;

    TextView tempture_screen;
    TextView health_screen;
    TextView capacity_screen;
    TextView voltagetxt_screen;
    static TextView charginusborac;

    TextView templabletxt;
    TextView healthlable;

    TextView capacitylable;
    TextView voltagelable;
    TextView fullchargelable;

    LinearLayout charginfplug;

    LinearLayout helgth__layout;
    LinearLayout tempture_layout;
    LinearLayout capacity_layout;

    LinearLayout voltage_layout;
    RelativeLayout batteryindicator;
    RelativeLayout timeremaining_layout;

    /**
     * Holds a percentage (0 to 100) until setIndeterminateMode scales it in place to a drawable
     * level of 0 to 10000.
     */
    int progress = 45;
    private BroadcastReceiver mBatInfoReceiver;
    int level = 10;

    Bitmap[] array_backgrounds;

    WaveDrawable mWaveDrawable;

    /**
     * Never reassigned here, so the wave always runs in determinate mode and follows progress.
     */
    Boolean isIndeterminate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_screen_on_charge);

        // Publishes this instance through the static field before any views are bound.
        chargingScreenActivity = this;
        mainrel = findViewById(R.id.mainrel);

        // The receiver only reads views and mWaveDrawable, so it is registered further down, after
        // both are set up; registering earlier would let the first sticky broadcast hit null
        // fields.
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives 0, shown as "0%".
                level = intent.getIntExtra("level", 0);
                lavelremaing = level;
                // Reset to the raw percentage before setIndeterminateMode multiplies it by 100;
                // without the reset each broadcast would compound the scaling.
                progress = level;
                setIndeterminateMode(isIndeterminate);

                batterypercentage_charging_screen.setText(String.valueOf(level) + "%");

                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius, e.g. 315 becomes 31.5°.
                float celsius = temp / 10f;
                String temperature = celsius + "°";
                tempture_screen.setText(temperature);


                int h = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                // Each health constant maps to its own label; a value matching none of them leaves
                // the previous text unchanged.
                if (h == BatteryManager.BATTERY_HEALTH_COLD) {
                    health_screen.setText("COLD");
                }
                if (h == BatteryManager.BATTERY_HEALTH_DEAD) {
                    health_screen.setText("DEAD");
                }
                if (h == BatteryManager.BATTERY_HEALTH_GOOD) {
                    health_screen.setText("GOOD");
                }
                if (h == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                    health_screen.setText("OVERHEAT");
                }
                if (h == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                    health_screen.setText("OVER VOLTAGE");
                }
                if (h == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                    health_screen.setText("UNKNOWN");
                }
                if (h == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                    health_screen.setText("Unspecified Failure");
                }


                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                // EXTRA_VOLTAGE is in millivolts, e.g. 4200 becomes 4.2 V.
                fullVoltage = (float) (voltage * 0.001);


                voltagetxt_screen.setText(fullVoltage + " V");

                // Are we charging/charged?
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Only USB and AC set a label; other plug values, including -1 when the extra is
                // absent, leave the text as it was.
                boolean usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
                if (usbCharge) {
                    charginusborac.setText("CHARGING (USB)");
                }

                boolean acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
                if (acCharge) {
                    charginusborac.setText("CHARGING (AC)");
                }


            }
        };


        preferences = new Preferences(this);

        // Theme 1 to 5 selects both the inflated layout and the wave drawable below; those calls
        // use mWaveDrawable, which only these five values assign.
        int theme = preferences.gettheme();
        if (theme == 1) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with mainrel as parent for layout params but attached manually with
            // addView.
            View view = inflater.inflate(R.layout.charging_screen_theme_1, mainrel, false);
            mainrel.addView(view);
        } else if (theme == 2) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.charging_screen_theme_2, mainrel, false);
            mainrel.addView(view);
        } else if (theme == 3) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.charging_screen_theme_3, mainrel, false);
            mainrel.addView(view);
        } else if (theme == 4) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.charging_screen_theme_4, mainrel, false);
            mainrel.addView(view);
        } else if (theme == 5) {
            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.charging_screen_theme_5, mainrel, false);
            mainrel.addView(view);
        }

        // Runs after the theme layout is attached to mainrel so that views declared in it can be
        // found by id.
        initview();

        if (theme == 1) {

            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_1_progress);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 2) {

            mWaveDrawable = new WaveDrawable(this, R.drawable.battery_2);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 3) {

            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_3);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 4) {

            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_4);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        } else if (theme == 5) {

            mWaveDrawable = new WaveDrawable(this, R.drawable.progress_5);
            image_battery_charging_screen.setImageDrawable(mWaveDrawable);
        }

        // progress is still the initial 45 here; setIndeterminateMode right after scales it to
        // 4500 and applies that level.
        mWaveDrawable.setLevel(progress);
        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
        setIndeterminateMode(isIndeterminate);

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state to
        // the receiver at once instead of waiting for the next change.
        IntentFilter mBatInfoIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        this.registerReceiver(mBatInfoReceiver, mBatInfoIntentFilter);
        getBatteryCapacity();

        preferences.setsetting(1);
        seybglist();
        // Fills stringarray_typeface, which the font block below indexes; it must run before that
        // block.
        openTextStyleLayout();

        mUpdateTimer = new Timer();
        // Timer tasks run on a background thread, so the update is posted to the UI thread where
        // views may be changed; the first run is immediate, then every 60000 ms.
        mUpdateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        update();
                    }

                });
            }
        }, 0, 60 * 1000);


        // Custom colours and fonts apply only when the change-theme flag is 1 and their own flag
        // is also 1.
        if (preferences.getchangetheme() == 1) {
            int change_color = preferences.getchangetxtcolor();
            if (change_color == 1) {
                int text_color = preferences.gettxtcolor();


                tempture_screen.setTextColor(text_color);
                templabletxt.setTextColor(text_color);
                health_screen.setTextColor(text_color);
                healthlable.setTextColor(text_color);
                capacity_screen.setTextColor(text_color);
                capacitylable.setTextColor(text_color);
                voltagetxt_screen.setTextColor(text_color);
                voltagelable.setTextColor(text_color);
                batterypercentage_charging_screen.setTextColor(text_color);
                timertodischarge.setTextColor(text_color);
                fullchargelable.setTextColor(text_color);
                charginusborac.setTextColor(text_color);
            }

            int change_font = preferences.getfontyesno();
            if (change_font == 1) {
                // pos indexes the asset font list built by openTextStyleLayout, so it depends on
                // the order am.list returns.
                int pos = preferences.getfont();
                Typeface myTypeface = Typeface.createFromAsset(getAssets(),
                        stringarray_typeface[pos]);

                tempture_screen.setTypeface(myTypeface);
                templabletxt.setTypeface(myTypeface);
                health_screen.setTypeface(myTypeface);
                healthlable.setTypeface(myTypeface);
                capacity_screen.setTypeface(myTypeface);
                capacitylable.setTypeface(myTypeface);
                voltagetxt_screen.setTypeface(myTypeface);
                voltagelable.setTypeface(myTypeface);
                batterypercentage_charging_screen.setTypeface(myTypeface);
                timertodischarge.setTypeface(myTypeface);
                fullchargelable.setTypeface(myTypeface);
                charginusborac.setTypeface(myTypeface);

            }
        }
    }

    private float currentBatteryLevel() {
        // A null receiver just returns the current sticky battery intent without registering
        // anything.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        float scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Percentage from level over scale, e.g. 50 of 100 gives 50.0.
        return (level / scale) * 100.0f;
    }

    public String formatDifference(Date startDate, Date endDate) {
        // Breaks the gap into days, hours, minutes and seconds by repeated division and remainder;
        // e.g. 3723000 ms gives 0 days, 1 hr, 2 min, 3 sec. Leftover milliseconds are dropped.
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return String.format("%d days, %d hr, %d min, %d sec", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);
    }


    private void update() {

        try {
            float maxChargedValue = 100;
            float batteryLevel = currentBatteryLevel();

            // Exactly 100 shows "Full Charge"; a value above 100 throws, and the catch then writes
            // a fixed text.
            if (batteryLevel >= maxChargedValue) {

                if (batteryLevel == maxChargedValue) {
                    timertodischarge.setText("Full Charge");
                } else {
                    throw new Exception("Charged");
                }
            } else {
                // The system's own estimate of the time left to a full charge, in ms. It is -1 when
                // the system cannot tell (not charging, or before Android 9); the text is then left.
                long totalMsLeft = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? ((BatteryManager) getSystemService(BATTERY_SERVICE)).computeChargeTimeRemaining() : -1;
                if (totalMsLeft < 0) {
                    return;
                }

                // Seconds are truncated to int when added to the calendar, so sub-second parts are
                // lost; e.g. 5400000 ms gives 5400 s, formatted as "0 days, 1 hr, 30 min, 0 sec".
                float totalSleft = totalMsLeft / 1000.0f;
                Calendar c = Calendar.getInstance();
                Date first = c.getTime();
                c.add(Calendar.SECOND, (int) totalSleft);

                SimpleDateFormat fmt = new SimpleDateFormat("h:mm a");
                String timeAmPm = fmt.format(c.getTime());

                String str = formatDifference(first, c.getTime());

                // After the split, every field but the first keeps a leading space, e.g. " 2 hr".
                // Under a day, hours and minutes are shown, otherwise days and hours.
                String[] curDurationTab = str.split(",");

                String curDurationDay = curDurationTab[0];
                String curDurationhr = curDurationTab[1];
                String curDurationmin = curDurationTab[2];

                // Matches only when formatDifference returned zero days, since the first field has
                // no leading space.
                if (curDurationDay.equals("0 days")) {
                    fiTime = curDurationhr + "  " + curDurationmin;
                } else {
                    fiTime = curDurationDay + "  " + curDurationhr;

                }
                timertodischarge.setText(fiTime);
            }
        } catch (Exception ex) {
            // Any exception in the steps above, including the thrown "Charged" case, ends here
            // with a fixed duration text.
            timertodischarge.setText("2 Hr 37 min");
        }


    }

    public void seybglist() {
        // Four built-in backgrounds per theme; a slot whose asset fails to load stays null after
        // the stack trace.
        array_backgrounds = new Bitmap[4];

        int theme = preferences.gettheme();

        for (int i = 0; i < array_backgrounds.length; i++) {
            try {
                // Each theme uses its own block of file numbers: theme 1 loads bgg_1 to bgg_4,
                // theme 3 loads bgg_11 to bgg_14, theme 5 loads bgg_21 to bgg_24.
                if (theme == 1) {
                    array_backgrounds[i] = this.getBitmapFromAssets("bg/bgg_" + (i + 1) + ".png");

                } else if (theme == 2) {
                    array_backgrounds[i] = this.getBitmapFromAssets("bg/bgg_" + (i + 6) + ".png");
                } else if (theme == 3) {
                    array_backgrounds[i] = this.getBitmapFromAssets("bg/bgg_" + (i + 11) + ".png");
                } else if (theme == 4) {
                    array_backgrounds[i] = this.getBitmapFromAssets("bg/bgg_" + (i + 16) + ".png");
                } else if (theme == 5) {
                    array_backgrounds[i] = this.getBitmapFromAssets("bg/bgg_" + (i + 21) + ".png");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        int change_theme = preferences.getchangetheme();
        // The stored gallery image wins over the built-in list only when change-theme, background
        // and gallery flags are all 1 and a Base64 string has been saved.
        if (change_theme == 1) {
            int change_bg = preferences.getbgyesno();
            if (change_bg == 1) {
                int gallery_on_off = preferences.getgalleryonoff();
                if (gallery_on_off == 1) {
                    String str = preferences.getbgimage();
                    if (!str.equals("")) {
                        // Decodes the string written by handleCrop back into a bitmap.
                        Bitmap bitMap = StringToBitMap(str);
                        BitmapDrawable bdrawable = new BitmapDrawable(getResources(), bitMap);
                        mainrel_bg.setBackground(bdrawable);
                    } else {
                        // getbgpos() must be 0 to 3 to index array_backgrounds.
                        int pos = preferences.getbgpos();
                        BitmapDrawable background = new BitmapDrawable(getResources(), array_backgrounds[pos]);
                        mainrel_bg.setBackground(background);
                    }

                } else {
                    int pos = preferences.getbgpos();
                    BitmapDrawable background = new BitmapDrawable(getResources(), array_backgrounds[pos]);
                    mainrel_bg.setBackground(background);
                }
            }
        }
    }

    public Bitmap getBitmapFromAssets(String fileName) throws IOException {
        AssetManager am = getAssets();
        // The stream is closed after decoding; BitmapFactory yields null for data it cannot
        // decode.
        InputStream is = am.open(fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        is.close();
        return bitmap;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);


        // A successful pick starts cropping; the crop result is handled whatever its result code,
        // and handleCrop sorts success from error.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        }

        switch (requestCode) {
            case 105:

                break;
        }
    }

    private void beginCrop(Uri source) {

        // The screen size sets the crop aspect so the chosen image fills the background without
        // distortion.
        WindowManager w = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();

        // The crop always writes to the same cache file, so each new crop replaces the previous
        // one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        new Crop(source).output(destination).withAspect(width, height).start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            try {
                // Reads the cropped file through the content resolver using the URI returned by
                // the crop library.
                Bitmap bitMap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(result));

                BitmapDrawable bdrawable = new BitmapDrawable(getResources(), bitMap);
                mainrel_bg.setBackground(bdrawable);


                // The image is kept in preferences as a Base64 PNG; the gallery and background
                // flags make seybglist reload it on later launches when the change-theme flag is
                // also 1.
                String image = BitMapToString(bitMap);

                preferences.setbgimage(image);
                preferences.setgalleryonoff(1);
                preferences.setbgyesno(1);


            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Shows the crop library's error message briefly; any other result code does nothing.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the round trip through
        // StringToBitMap keeps every pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public Bitmap StringToBitMap(String encodedString) {
        try {
            // Returns null for text that is not valid Base64; bytes that are not an image also
            // give null from decodeByteArray.
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    private void setIndeterminateMode(boolean indeterminate) {
        mWaveDrawable.setIndeterminate(indeterminate);
        // Drawable levels run from 0 to 10000, so a percentage is multiplied by 100, e.g. 72
        // becomes 7200.
        progress = progress * 100;
        if (!indeterminate) {
            mWaveDrawable.setLevel(progress);
        }
        // Resets the same wave shape as onCreate on every call.
        mWaveDrawable.setWaveAmplitude(20);
        mWaveDrawable.setWaveLength(650);
        mWaveDrawable.setWaveSpeed(5);
    }

    public void getBatteryCapacity() {
        Object mPowerProfile = null;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        // Reads the design capacity through the hidden PowerProfile class
        try {
            // If the hidden class or its constructor cannot be reached, mPowerProfile stays null
            // and the next call fails too, leaving capacity at 0.
            mPowerProfile = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads the battery capacity from the power profile as a double, shown like "4000.0
            // mah"; on failure the text is "0.0 mah".
            batteryCapacity = (double) Class.forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", String.class).invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        capacity_screen.setText(batteryCapacity + " mah");
    }

    public void openTextStyleLayout() {

        stringarray_fontlist = new String[30];

        AssetManager am = getAssets();

        try {
            // Replaces the placeholder array with the names in the assets font folder, in the
            // order the asset manager returns them.
            stringarray_fontlist = am.list("font");
        } catch (final IOException e) {
            e.printStackTrace();
        }

        stringarray_typeface = new String[stringarray_fontlist.length];

        for (int i = 0; i < stringarray_fontlist.length; i++) {
            // Prefixes each name with its folder so Typeface.createFromAsset can open it by path.
            stringarray_typeface[i] = "font/" + stringarray_fontlist[i];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset keep the receiver from being unregistered twice.
        if (mBatInfoReceiver != null) {
            this.unregisterReceiver(mBatInfoReceiver);
            mBatInfoReceiver = null;
        }
        // Stops the minute updates so no more tasks post to a destroyed activity.
        mUpdateTimer.cancel();
    }

    private void initview() {

        charginfplug = findViewById(R.id.charginfplug);
        image_battery_charging_screen = findViewById(R.id.image_battery_charging_screen);
        batterypercentage_charging_screen = findViewById(R.id.batterypercentage_charging_screen);
        tempture_screen = findViewById(R.id.tempture_screen);
        health_screen = findViewById(R.id.health_screen);
        capacity_screen = findViewById(R.id.capacity_screen);
        voltagetxt_screen = findViewById(R.id.voltagetxt_screen);
        charginusborac = findViewById(R.id.charginusborac);
        timertodischarge = findViewById(R.id.timertodischarge);
        mainrel_bg = findViewById(R.id.mainrel_bg);


        templabletxt = findViewById(R.id.templabletxt);
        healthlable = findViewById(R.id.healthlable);
        capacitylable = findViewById(R.id.capacitylable);
        voltagelable = findViewById(R.id.voltagelable);
        fullchargelable = findViewById(R.id.fullchargelable);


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
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity explicitly after the default back handling.
        BackScreen();
    }

    private void BackScreen() {
        ChargingScreen_OnCharge_Activity.this.finish();
    }
}
