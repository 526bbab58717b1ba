/*
 * Reads the alarms stored as ON from the database once, then polls battery state on a 5-second
 * handler loop and plays a tone with a toast when an alarm's condition becomes true. The broadcast
 * receiver only writes the two int fields charginglavel and chargingtemp, and the periodic
 * runnable only reads them. Both run on the main thread, because the Handler is built there and
 * the receiver is registered without a handler. Index i ties together AlarmList, ringing and the
 * tone picked by gettone. At most one MediaPlayer exists at a time; it is replaced on each new
 * ring and released in onDestroy.
 */
package jad.battery.charging.animation.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import jad.battery.charging.animation.AppConstants;
import jad.battery.charging.animation.R;
import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;

import java.util.ArrayList;

/**
 * Watches ACTION_BATTERY_CHANGED, keeps the latest level and whole-degree temperature, and checks
 * every alarm stored as ON against them every 5 seconds, starting 5 seconds after creation.
 */
public class AlarmService extends Service {
    private String TAG = "AlarmService";
    Context mcontext;
    MediaPlayer player;
    DBHelper db;
    /**
     * Shared through a static field; onCreate replaces it with the database result, and ringing is
     * sized from it right after, so both are indexed by the same i.
     */
    public static ArrayList<AlarmListClass> AlarmList = new ArrayList<>();
    Handler handler;
    /**
     * Battery percent from the last broadcast. It stays 0 until the receiver first runs.
     */
    int charginglavel=0;
    /**
     * Whole degrees Celsius, truncated from the broadcast's tenths.
     */
    int chargingtemp=0;
    /**
     * These once-flags, one per alarm in AlarmList, stop an alarm from replaying while its
     * condition still holds. They reset as soon as a check finds the condition false.
     */
    boolean[] ringing;

    public AlarmService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        mcontext = this;
        db = new DBHelper(mcontext);
        handler = new Handler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), RECEIVER_EXPORTED);
        } else registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Empties the list object held before this point, then the field is pointed at a new list
        // holding only alarms whose state is ON. Database rows saved later are not read until
        // onCreate runs again.
        AlarmList.clear();
        AlarmList = db.getAlarmList(AppConstants.ALARM_ON);
        ringing = new boolean[AlarmList.size()];

        // Runs every 5 seconds until onDestroy. The first delay lets the receiver store a level and
        // temperature before the comparison.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i=0; i<AlarmList.size();i++){

                    // The threshold comes from the stored text with every non-digit removed, so
                    // "45%" gives 45. It is parsed for every type, though the full-charge branch
                    // ignores it.
                    int threshold = Integer.parseInt(stripNonDigits(AlarmList.get(i).value));
                    String type = AlarmList.get(i).type;

                    if(type.equals(AppConstants.SET_FULL_ALARM)){
                        // Fires only at exactly 100, and resets as soon as the level reads 99 or
                        // lower.
                        if(charginglavel==100){
                            if(!ringing[i]){
                                Toast.makeText(mcontext, "full charge", Toast.LENGTH_SHORT).show();
                                // gettone releases the previous player, which stops its tone. If a
                                // second alarm rings later in the same pass, it cuts off the
                                // first.
                                gettone(i);
                                player.setVolume(100.00f, 100.00f);
                                player.start();
                                ringing[i] = true;
                            }

                        }else {
                            ringing[i] = false;
                        }

                    }
                    else if(type.equals(AppConstants.CHARGE_DROP_BELOW)){
                        // The comparison is strict. With a threshold of 20, a level of 20 does not
                        // ring, 19 does, and going back to 20 re-arms the alarm.
                        if(charginglavel<threshold){
                            if(!ringing[i]){
                                Toast.makeText(mcontext, "Charge drop below", Toast.LENGTH_SHORT).show();
                                gettone(i);
                                player.setVolume(100.00f, 100.00f);
                                player.start();
                                ringing[i] = true;
                            }

                        }else {
                            ringing[i] = false;
                        }
                    }
                    else if(type.equals(AppConstants.CHARGE_RISE_ABOVE)){

                        // Also strict. With a threshold of 80, the alarm rings at 81 and re-arms
                        // once the level falls to 80.
                        if(charginglavel>threshold){
                            if(!ringing[i]){
                                Toast.makeText(mcontext, "Charge rises above", Toast.LENGTH_SHORT).show();
                                gettone(i);
                                player.setVolume(100.00f, 100.00f);
                                player.start();
                                ringing[i] = true;
                            }

                        }else {
                            ringing[i] = false;
                        }
                    }
                    else if(type.equals(AppConstants.TEMP_RISE_ABOVE)){

                        // Compared in whole degrees. With a threshold of 40, a raw 409 (40.9) does
                        // not ring, and a raw 410 (41) does.
                        if(chargingtemp>threshold){
                            if(!ringing[i]){
                                Toast.makeText(mcontext, "Temperature rises above", Toast.LENGTH_SHORT).show();

                                gettone(i);
                                // With looping on, the tone repeats until the player is released.
                                player.setLooping(true);
                                player.setVolume(100.00f, 100.00f);
                                player.start();
                                ringing[i] = true;
                            }

                        }else {
                            ringing[i] = false;
                        }
                    }
                    else if(type.equals(AppConstants.TEMP_DROP_BELOW)){
                        // Strict as well. With a threshold of 10, the alarm rings at 9 degrees; a
                        // raw 99 truncates to 9.
                        if(chargingtemp<threshold) {
                            if(!ringing[i]){
                                Toast.makeText(mcontext, "Temperature drops below", Toast.LENGTH_SHORT).show();

                                gettone(i);
                                player.setLooping(true);
                                player.setVolume(100.00f, 100.00f);
                                player.start();
                                ringing[i] = true;
                            }

                        }else {
                            ringing[i] = false;
                        }
                    }
                }
                // Posts this same runnable again, which keeps the loop going. Only onDestroy's
                // removeCallbacksAndMessages ends it.
                handler.postDelayed(this, 5000);
            }
        }, 5000);
    }

    /**
     * Releases the previous player and replaces it with a new instance for the alarm's tone name.
     * Any name other than "Tone 1" to "Tone 7" falls back to tone1.
     */
    public void gettone(int i){
        if(player!=null) player.release();
        String tone = AlarmList.get(i).tone;
        if(tone.equals("Tone 1")){
            player = MediaPlayer.create(mcontext,R.raw.tone1);
        }else if(tone.equals("Tone 2")){
            player = MediaPlayer.create(mcontext,R.raw.tone2);
        }else if(tone.equals("Tone 3")){
            player = MediaPlayer.create(mcontext,R.raw.tone3);
        }else if(tone.equals("Tone 4")){
            player = MediaPlayer.create(mcontext,R.raw.tone4);
        }else if(tone.equals("Tone 5")){
            player = MediaPlayer.create(mcontext,R.raw.tone5);
        }else if(tone.equals("Tone 6")){
            player = MediaPlayer.create(mcontext,R.raw.tone6);
        }else if(tone.equals("Tone 7")){
            player = MediaPlayer.create(mcontext,R.raw.tone7);
        }else{
            player = MediaPlayer.create(mcontext,R.raw.tone1);
        }
    }

    /**
     * Keeps ASCII '0' to '9' and drops everything else, so "-4.5" becomes "45". A null input throws.
     */
    public static String stripNonDigits(final CharSequence input) {
        // Sized to the input length, the most characters that can be kept.
        final StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            final char c = input.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The level is used as reported, without scaling by the broadcast's "scale" extra. A
            // missing extra gives 0.
            int level = intent.getIntExtra("level", 0);
            charginglavel = level;
            // The extra is in tenths of a degree Celsius. The int cast then truncates toward zero:
            // 372 becomes 37, and -15 becomes -1.
            float temp = ((float) intent.getIntExtra("temperature", 0)) / 10;
            chargingtemp = ((int) temp);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // A sticky restart runs onCreate again, which reloads the alarm list and starts the checks
        // again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // A null token removes every pending post, including the 5-second runnable.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(mBatInfoReceiver);
        // Stops any tone still playing, looping temperature tones included.
        if(player!=null) player.release();
    }
}
