/*
 * Handles Firebase Cloud Messaging events. A refreshed token is only logged. For each incoming
 * message, the "message" and "AnotherActivity" data values become a local notification unless the
 * FastSave flag "REMOVE_ADS" is set. sendNotification creates a notification channel on Android O
 * and later, builds a notification whose tap opens StartActivity with the "AnotherActivity" value
 * as an extra, and posts it under a random id. The channel_id and bitmap fields are overwritten on
 * every message before use, so they carry no state from one message to the next.
 */
package jad.battery.charging.animation.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jad.battery.charging.animation.R;
import jad.battery.charging.animation.StartActivity;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    public static final String FIRE_BASE_TOKEN = "fire_base_token";
    private static final String TAG = "FireBaseMessageService";
    String channel_id;
    Bitmap bitmap;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // The token passed in as s is not used; the value that is logged and passed on is the one
        // read back from FirebaseInstanceId.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }


    /**
     * Logs the refreshed token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.d("token", "" + token);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


        // A missing key gives null from the data map, and that null is passed on unchanged.
        String message = remoteMessage.getData().get("message");
        String image = remoteMessage.getData().get("image");
        String activity = remoteMessage.getData().get("AnotherActivity");

        try {
            // Every notification uses the launcher icon as its large image.
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            // FastSave must be initialised with a context before getInstance is used. The flag
            // defaults to false, so a notification is shown unless the flag was saved as true.
            FastSave.init(getApplicationContext());
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                sendNotification(message, bitmap, activity);
            }
        } catch (Exception e) {
            // A failure while decoding the icon, reading the flag or posting the notification is
            // logged and swallowed, so one bad message does not crash the service.
            e.printStackTrace();
            Log.e("Notification:", "App Crash!");
        }

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */

    private void sendNotification(String text, Bitmap image1, String activity) {

        // The id is the same every time; on Android O and later, calling createNotificationChannel
        // with an existing id does not add a second channel.
        channel_id = "id_product";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                this, channel_id);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel mChannel = new NotificationChannel(
                    channel_id, "Product",
                    NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            mChannel.setDescription("Notifications regarding our products");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mNotificationManager.createNotificationChannel(mChannel);
            notificationBuilder.setChannelId(channel_id);
        }

        // With CLEAR_TOP, if StartActivity is already in the task, the activities above it are
        // closed and it comes to the front instead of being stacked again.
        Intent resultIntent = new Intent(this, StartActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.putExtra("AnotherActivity", activity);

        // Request code 0 is shared by every notification, so FLAG_UPDATE_CURRENT puts this
        // message's extra into it. FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                resultIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT
        );

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int icon = getNotificationIcon();

        notificationBuilder.setLargeIcon(image1);
        notificationBuilder.setSmallIcon(icon);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(text);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // Auto-cancel removes the notification when the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Ids fall in 0 to 999, and a repeated id replaces the earlier notification that has that
        // id instead of adding a new one.
        notificationManager.notify(getRandomInteger(1000, 0), notificationBuilder.build());
    }

    /**
     * Returns a value from minimum (inclusive) up to maximum (exclusive). With 1000 and 0, a
     * random draw of 0.4567 gives (int) 456.7 = 456. If maximum equals minimum, the result is
     * minimum.
     */
    public int getRandomInteger(int maximum, int minimum) {
        return ((int) (Math.random() * (maximum - minimum))) + minimum;
    }

    private int getNotificationIcon() {
        // Lollipop (API 21) and later get the ic_state_notify drawable; older versions fall back
        // to the launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.ic_state_notify : R.mipmap.ic_launcher;
    }
}
