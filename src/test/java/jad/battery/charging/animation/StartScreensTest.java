/*
 * Checks the app's entry flow under Robolectric: the start screen's overlay-permission gate into
 * the hub, and the hub's links. It also covers the info screen, the exit dialog and the daily
 * reminder alarms with their notifications. The remaining tests cover push message notifications,
 * the ad-free purchase check, and the splash screen's route to the start screen. Each test builds
 * an activity or the messaging service directly and acts through views, dialogs, activity results
 * and pending intents. It then reads the started intents, posted notifications, scheduled alarms
 * and the FastSave preferences file. The main looper is run with idle or runFor so that posted
 * work finishes before the checks.
 */
package jad.battery.charging.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import jad.battery.charging.animation.firebase.EveningReceiver;
import jad.battery.charging.animation.firebase.MorningReceiver;
import jad.battery.charging.animation.firebase.MyFireBaseMessagingService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * StartActivity, the hub, the info screen, the daily reminders, push messages and the ad-free check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * JUnit creates a new test instance for every test, so this field is read again for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startWithOverlayPermissionOpensHub() {
        // When overlay drawing is allowed, a tap on the start layout goes straight to the hub
        // without showing a dialog.
        ShadowSettings.setCanDrawOverlays(true);
        Activity start = startScreen();
        start.findViewById(R.id.start_layout).performClick();
        assertStarted(HomeActivity.class, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void startWithoutPermissionAsksAndOpensHubOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity start = startScreen();
        start.findViewById(R.id.start_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining closes the dialog and starts no screen.
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());

        start.findViewById(R.id.start_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // The overlay settings screen is opened for a result with request code 101. The permission
        // is granted before the result comes back, so handling that result leads to the hub.
        assertEquals(101, settings.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(start).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertStarted(HomeActivity.class, shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void hubEntriesOpenTheirScreens() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Entries and screens are paired by index, so each click must start the screen at the same
        // position in the other array.
        int[] entries = {R.id.home_rel_charging_animation, R.id.home_rel_themes, R.id.home_rel_alarms};
        Class<?>[] screens = {ChargingAnimationActivity.class, ThemesActivity.class, AllAlarmsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertStarted(screens[i], shadowOf(home).getNextStartedActivity());
        }
    }

    @Test
    public void settingOpensInfoWithNameVersionAndBack() {
        Activity start = startScreen();
        start.findViewById(R.id.setting_layout).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertStarted(InfoActivity.class, next);
        Activity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.app_name), ((TextView) info.findViewById(R.id.info_lbl_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) info.findViewById(R.id.info_lbl_version)).getText().toString());
        info.findViewById(R.id.info_lbl_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void backAsksToExitYesLeavesNoStays() {
        Activity start = startScreen();
        // Back opens an exit AlertDialog instead of leaving the screen.
        start.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle runs the work posted by the dialog button before the checks.
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void tokenStoredThenDailyRemindersScheduledAndPosted() throws Exception {
        // Opening the start screen stores the Firebase token in the FastSave preferences under
        // fire_base_token and schedules the daily reminders.
        startScreen();
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                app.getSharedPreferences("FastSave", Context.MODE_PRIVATE).getString("fire_base_token", null));

        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Class<?>[] receivers = {MorningReceiver.class, EveningReceiver.class};
        for (Class<?> receiver : receivers) {
            // Each alarm is told apart by the receiver class its pending intent targets.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.stream()
                    .filter(a -> receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                    .findFirst().get();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            // Both alarms repeat every 24 × 60 × 60 × 1000 = 86,400,000 ms.
            assertEquals(24 * 60 * 60 * 1000L, alarm.interval);
            // Sending the pending intent delivers it to the receiver, and the receiver's
            // notification is posted once the looper runs.
            alarm.operation.send();
            idle();
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            // No notifications are cleared between the morning and evening passes, yet each pass
            // expects exactly one notification.
            assertEquals(1, posted.size());
            assertStarted(StartActivity.class, shadowOf(posted.get(0).contentIntent).getSavedIntent());
            assertEquals(receiver == MorningReceiver.class ? "Good morning! Check your battery and charge it for the day."
                            : "Good evening! Charge your phone with your charging animation.",
                    shadowOf(posted.get(0)).getContentText().toString());
        }
    }

    @Test
    public void messagePostsItsTextUnlessAdsRemoved() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle data = new Bundle();
        data.putString("message", "New animations are here");
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        // A message whose data has a "message" key posts a notification with that text, and
        // tapping it opens StartActivity.
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("New animations are here", shadowOf(posted.get(0)).getContentText().toString());
        assertStarted(StartActivity.class, shadowOf(posted.get(0).contentIntent).getSavedIntent());

        // Notifications are cleared first, so an empty list afterwards shows that the second
        // message posted nothing once REMOVE_ADS is true.
        notifications.cancelAll();
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void adPurchasedOnlyWhenRemoveAdsOwned() throws Exception {
        // With no purchase owned, the check reports false.
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
        // the stand-in keeps owned purchases in a static list for the JVM: emptied again below
        Field owned = BillingClient.class.getDeclaredField("owned_purchases");
        owned.setAccessible(true);
        // The purchase is added inside try so that the list is emptied even if the assertion
        // fails.
        try {
            BillingClient.addOwnedPurchase(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID);
            assertTrue(FireBaseInitializeApp.IsAdPurchased());
        } finally {
            ((List<?>) owned.get(null)).clear();
        }
    }

    @Test
    public void playUserOnlineGoesThroughConsentAndFailedAdToStart() {
        // Setting the store installer name together with GOOGLE_PLAY_STORE_USER_ONLY puts the
        // splash screen on its store-user path.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // With the choreographer paused and a 16 ms frame delay, frame callbacks run only as the
        // looper's clock advances, so the splash screen's timing follows runFor.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 200 steps of 100 ms give twenty seconds of looper time for the consent step, the ad
        // attempt and the move to the next screen.
        runFor(20000);
        // the consent stand-in answered: consent is not required
        assertTrue(app.getSharedPreferences("FastSave", Context.MODE_PRIVATE).contains("EEA_USER"));
        assertStarted(StartActivity.class, shadowOf(splash).getNextStartedActivity());
        // A second started activity here would mean the splash screen moved on more than once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    private Activity startScreen() {
        // setup runs create, start and resume, and idle then runs any work the start screen
        // posted.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return start;
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        // The null check fails first on a missing intent, so the component check never runs on
        // null.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void runFor(int millis) {
        for (int step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    // Each notification opens StartActivity with its own message's "AnotherActivity" value.
    @Test
    public void secondMessageOpensWithItsOwnActivityExtra() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        // Two messages are sent in turn, each with its own AnotherActivity value.
        for (String screen : new String[]{"themes", "alarms"}) {
            Bundle data = new Bundle();
            data.putString("message", "Open " + screen);
            data.putString("AnotherActivity", screen);
            // Clearing notifications before each message leaves only that message's notification
            // at index 0.
            notifications.cancelAll();
            service.onMessageReceived(new RemoteMessage(data));
            Notification posted = shadowOf(notifications).getAllNotifications().get(0);
            // A content intent carried over from the first message would still hold "themes" on
            // the second pass, so this check would fail.
            assertEquals(screen, shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("AnotherActivity"));
        }
    }
}
