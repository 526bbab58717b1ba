/*
 * Posts the daily reminder notification when its broadcast arrives. It first makes sure the
 * notification channel exists, then wraps an intent for StartActivity in a pending intent, then
 * posts a notification whose text comes from GetText. Subclasses change only that text, so both
 * reminders share the channel, icon, title, tap action and notification id.
 */
package jad.battery.charging.animation.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import jad.battery.charging.animation.R;
import jad.battery.charging.animation.StartActivity;

/**
 * Fired daily by StartActivity.MorningTask; posts a reminder notification that opens StartActivity.
 * EveningReceiver posts the same notification with its own text.
 */
public class MorningReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String channel_id = "id_product";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating a channel whose id already exists does not
        // add a second one, so this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(
                    channel_id, "Product", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent resultIntent = new Intent(context, StartActivity.class);
        // If StartActivity is already running, CLEAR_TOP removes the activities above it instead
        // of stacking another copy on top.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the pending intent fire once. FLAG_IMMUTABLE keeps its intent from
        // being changed by whoever sends it.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channel_id)
                .setSmallIcon(R.drawable.ic_state_notify)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(GetText())
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);
        // One id for both reminders, so a newer one replaces the older.
        notificationManager.notify(1001, notificationBuilder.build());
    }

    /**
     * Package-private so EveningReceiver can override it. It is called once per onReceive, while
     * the notification is built.
     */
    String GetText() {
        return "Good morning! Check your battery and charge it for the day.";
    }
}
