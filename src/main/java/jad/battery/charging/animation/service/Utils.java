/*
 * Static helpers that start and stop the two services by explicit intent, plus the table of
 * animation drawables. Every start and stop call catches any exception and prints it, so callers
 * such as PowerConnectionReceiver carry on even after a failed stop or start. A stop followed by a
 * start is how both services are refreshed, because each reads its settings in onCreate.
 */
package jad.battery.charging.animation.service;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import jad.battery.charging.animation.R;

public class Utils {

    /**
     * Holds 80 entries, indexed from 0 by the saved animation number. Index 0 is anim1 and index
     * 79 is anim80.
     */
    public static int Animation_List[] = {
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

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A failure is printed and swallowed, so a following startSV still runs.
     */
    public static void stopSV(Context context) {
        try {
            context.stopService(new Intent(context, ChargingAnimationService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startService can throw, for example IllegalStateException when Android 8 or later refuses a
     * background start. The catch turns that into a printed stack trace.
     */
    public static void startSV(Context context) {
        try {
            Intent intent = new Intent(context, ChargingAnimationService.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopAlarm(Context context) {
        try {
            context.stopService(new Intent(context, AlarmService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling stopAlarm before this makes AlarmService run onCreate again, which reloads the ON
     * alarms from the database.
     */
    public static void startAlarm(Context context) {
        try {
            Intent intent = new Intent(context, AlarmService.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
