/*
 * Reacts to power connect and disconnect broadcasts by saving the new charging state and
 * restarting ChargingAnimationService, so that its onCreate picks the matching window. On connect
 * it can also open the charging screen; on disconnect it closes that screen if open. Nothing
 * happens unless the saved permission check reads "yes". If overlay permission is still missing,
 * the system settings page is opened instead.
 */
package jad.battery.charging.animation.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import jad.battery.charging.animation.ChargingScreenOnChargeActivity;

public class PowerConnectionReceiver extends BroadcastReceiver {
    SavedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Preferences are read fresh on each broadcast.
        preferences = new SavedPreferences(context);
        // Any action other than power connected falls into the else branch and is handled as a
        // disconnect.
        if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {

            String permisioncheck = preferences.getpermison_ckeck(); //check first time
            if (permisioncheck.equals("yes")) {
                // check for permission again when user grand permission from intent; before
                // Android 6 the overlay needs no such permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context.
                    permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(permissionIntent);
                } else {

                    int chargingScreen = preferences.getchargingscreen();
                    // Written before the restart, because the new service instance reads this
                    // value in its onCreate.
                    preferences.setchargingonoff(1);
                    preferences.setStop(true);
                    // Stopping first matters: startService on a running service does not run
                    // onCreate again, so the window would not be rebuilt.
                    Utils.stopSV(context);
                    preferences.setStop(false);
                    Utils.startSV(context);
                    preferences.setsetting(0);

                    // 1 opens the charging screen, any other value keeps it closed
                    if (chargingScreen == 1) {
                        Log.e("PowerConnectionReceiver", "Charging Screen Open!");
                        Intent screenIntent = new Intent(context, ChargingScreenOnChargeActivity.class);
                        screenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(screenIntent);
                    } else {
                        Log.e("PowerConnectionReceiver", "Charging Screen Not Open!");
                    }
                }
            }
        } else {
            String permisioncheck = preferences.getpermison_ckeck(); //check first time
            if (permisioncheck.equals("yes")) {
                intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED);
                // This toast is shown before the permission check, even when the settings page
                // opens instead.
                Toast.makeText(context, "Charging OFF", Toast.LENGTH_SHORT).show();

                // check for permission again when user grand permission from intent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    permissionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(permissionIntent);
                } else {
                    // Set to 0, the restarted service adds only the blank 0x0 window.
                    preferences.setchargingonoff(0);
                    preferences.setStop(true);
                    Utils.stopSV(context);
                    preferences.setStop(false);
                    Utils.startSV(context);
                    preferences.setsetting(1);
                    // The static reference is non-null only while that activity has set it.
                    if (ChargingScreenOnChargeActivity.chargingScreenActivity != null) {
                        ChargingScreenOnChargeActivity.chargingScreenActivity.finish();
                    }
                }
            }
        }
    }
}
