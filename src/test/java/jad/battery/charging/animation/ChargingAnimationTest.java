/*
 * Drives ChargingAnimationActivity, SelectAnimationActivity, ChargingAnimationService and the
 * power broadcasts under Robolectric. It checks what each stores in SavedPreferences, which
 * services are stopped and started, and what overlay window the service adds. setUp sets both ad
 * flags to false, clears the static charging-screen reference and grants overlay permission.
 * Settings changes are detected by assertRestarted, which expects one stop and one start of
 * ChargingAnimationService after drainServices has emptied both queues. createServiceWindow builds
 * the service and returns the last view the window manager holds.
 */
package jad.battery.charging.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;

import java.time.Duration;
import java.util.List;

import jad.battery.charging.animation.service.ChargingAnimationService;
import jad.battery.charging.animation.service.SavedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Choosing, sizing and placing the charging animation, the overlay window of
 * ChargingAnimationService and PowerConnectionReceiver's plug and unplug handling.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingAnimationTest {

    private Application app;
    private SavedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SavedPreferences(app);
        // Both ad flags start false. The ad-dialog test switches the store-user flag on for
        // itself.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        // The field is static, so a screen set by an earlier test would otherwise still be
        // referenced here.
        ChargingScreenOnChargeActivity.chargingScreenActivity = null;
        // Overlay permission is granted by default. The no-permission tests take it back.
        ShadowSettings.setCanDrawOverlays(true);
    }

    // "Animation 7" is R.drawable.anim7, which sits at index (and grid position) 6: the first
    // position past the always-free 0..5, so the tap takes the reward path's no-ads branch.
    @Test
    public void tappingAnimationSevenStoresItAndMovesTheCheck() {
        // Position 2 is checked first so the test can see the check move.
        prefs.setBatteryAnimationNo(2);
        RecyclerView grid = openGrid();
        assertEquals(View.VISIBLE, row(grid, 2, R.id.row_animation_img_checked));

        // The click goes to the row's inner main view, not to the item view itself.
        grid.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.row_animation_rel_main).performClick();
        // The choice and the grid refresh are given time on the looper before they are read.
        runFor(500);

        assertEquals(6, prefs.getBatteryAnimationNo());
        // Each of the first nine rows is checked, and only row 6 may show the check.
        for (int p = 0; p < 9; p++) {
            assertEquals("check on row " + p, p == 6 ? View.VISIBLE : View.GONE,
                    row(grid, p, R.id.row_animation_img_checked));
        }
        // premium badge: only past position 5 and never on the chosen row
        assertEquals(View.GONE, row(grid, 5, R.id.row_animation_img_premium));
        assertEquals(View.GONE, row(grid, 6, R.id.row_animation_img_premium));
        assertEquals(View.VISIBLE, row(grid, 7, R.id.row_animation_img_premium));
    }

    // A Play user who sees ads is asked to watch an ad first; no ad ever fills, so "Watch AD"
    // applies the choice at once, while "Cancel" keeps the old one.
    @Test
    public void playUserConfirmsLockedAnimationThroughTheAdDialog() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        prefs.setBatteryAnimationNo(2);
        RecyclerView grid = openGrid();

        // Position 7 is past the free ones, so this tap opens the ad dialog instead of applying
        // the choice.
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.dialog_conform_btn_no)).performClick();
        // Cancel closes the dialog and leaves the stored number at 2.
        assertFalse(dialog.isShowing());
        assertEquals(2, prefs.getBatteryAnimationNo());

        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.dialog_conform_btn_yes)).performClick();
        // The choice is applied after the dialog, so the looper runs before the stored value is
        // read.
        runFor(300);
        assertEquals(7, prefs.getBatteryAnimationNo());
        assertEquals(View.VISIBLE, row(grid, 7, R.id.row_animation_img_checked));
    }

    @Test
    public void eachSeekBarStoresItsValueAndRestartsTheService() {
        ChargingAnimationActivity activity = Robolectric.buildActivity(ChargingAnimationActivity.class).setup().get();

        // For size, progress and stored value differ: progress 25 is stored as 300. For opacity,
        // 127 is stored as 128. Rotation is stored as given.
        seek(activity, R.id.charging_seek_size, 25);
        assertEquals(300, prefs.getsize());
        seek(activity, R.id.charging_seek_opacity, 127);
        assertEquals(128, prefs.getopacity());
        seek(activity, R.id.charging_seek_rotation, 90);
        assertEquals(90, prefs.getrotation());
    }

    @Test
    public void eachPositionRowStoresItMarksItsIconAndRestartsTheService() {
        ChargingAnimationActivity activity = Robolectric.buildActivity(ChargingAnimationActivity.class).setup().get();
        int[] rows = {R.id.charging_rel_position_left, R.id.charging_rel_position_top,
                R.id.charging_rel_position_right, R.id.charging_rel_position_bottom};
        int[] icons = {R.id.charging_img_position_left, R.id.charging_img_position_top,
                R.id.charging_img_position_right, R.id.charging_img_position_bottom};
        int[] normal = {R.drawable.ic_position_left_normal, R.drawable.ic_position_top_normal,
                R.drawable.ic_position_right_normal, R.drawable.ic_position_bottom_normal};
        int[] selected = {R.drawable.ic_position_left_selected, R.drawable.ic_position_top_selected,
                R.drawable.ic_position_right_selected, R.drawable.ic_position_bottom_selected};
        String[] names = {"LEFT", "TOP", "RIGHT", "BOTTOM"};
        // Each round drains the service queues first, so assertRestarted sees only this click's
        // stop and start.
        for (int i = 0; i < 4; i++) {
            drainServices();
            activity.findViewById(rows[i]).performClick();
            assertEquals(names[i], prefs.GetBatteryAnimationPosition());
            for (int j = 0; j < 4; j++) {
                ImageView icon = activity.findViewById(icons[j]);
                // Icons are compared by the drawable resource they were created from. The clicked
                // row's icon must be the selected one and the other three the normal ones.
                assertEquals(names[i] + " icon " + j, i == j ? selected[j] : normal[j],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            assertRestarted();
        }
    }

    // The window is size + 20 square at the stored gravity; the image inside has the stored size,
    // alpha and rotation; the service listens for plug and unplug itself.
    @Test
    public void serviceAddsTheSizedWindowWhenPermittedAndSwitchedOn() {
        // Both switches are on. The blank-window test shows what the service adds when the
        // animation is switched off.
        prefs.setservicecompleteoff(1);
        prefs.setchargingonoff(1);
        prefs.setsize(300);
        prefs.SetBatteryAnimationPosition("TOP");
        prefs.setopacity(128);
        prefs.setrotation(90);
        prefs.setBatteryAnimationNo(6);

        // Counted before and after, so only the power-connected receiver that the service
        // registers is measured.
        int receivers = powerReceivers();
        ViewGroup window = createServiceWindow();
        assertEquals(receivers + 1, powerReceivers());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        // The stored size of 300 plus 20 gives 320 each way.
        assertEquals(320, lp.width);
        assertEquals(320, lp.height);
        assertEquals(Gravity.TOP, lp.gravity);
        // The image is the window's first child.
        ImageView image = (ImageView) window.getChildAt(0);
        assertEquals(300, image.getLayoutParams().width);
        assertEquals(128, image.getImageAlpha());
        assertEquals(90f, image.getRotation(), 0f);
    }

    // StopAnimation switches the overlay off for good: the next service shows the blank 0x0
    // window; StartAnimation switches it back on.
    @Test
    public void stopAnimationLeavesTheBlankWindowAndStartAnimationRestoresIt() {
        prefs.setsize(200);
        ChargingAnimationActivity activity = Robolectric.buildActivity(ChargingAnimationActivity.class).setup().get();
        // Drained so the stop from StopAnimation is the first recorded and no earlier start
        // remains.
        drainServices();

        activity.StopAnimation();
        assertNotNull(shadowOf(app).getNextStoppedService());
        // StopAnimation only stops the service; nothing is started again.
        assertNull(shadowOf(app).getNextStartedService());
        ViewGroup window = createServiceWindow();
        assertEquals(0, window.getLayoutParams().width);
        assertEquals(0, window.getLayoutParams().height);

        activity.StartAnimation();
        assertRestarted();
        // With the animation back on, the width is 200 + 20 = 220.
        assertEquals(220, createServiceWindow().getLayoutParams().width);
    }

    @Test
    public void powerConnectedOpensTheChargingScreenOnlyWhenItIsOn() {
        prefs.setpermison_ckeck("yes");
        prefs.setchargingonoff(0);
        prefs.setchargingscreen(1);
        drainServices();

        // Plugging in with the screen setting on stores 1, restarts the service and starts
        // ChargingScreenOnChargeActivity.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        runFor(100);
        assertEquals(1, prefs.getchargingonoff());
        assertRestarted();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargingScreenOnChargeActivity.class.getName(), screen.getComponent().getClassName());

        prefs.setchargingscreen(0);
        // With the screen setting off the service is still restarted, but no activity starts.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        runFor(100);
        assertRestarted();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void powerDisconnectedStoresOffAndClosesTheChargingScreen() {
        prefs.setpermison_ckeck("yes");
        prefs.setchargingonoff(1);
        // Built before the broadcast so there is an open screen for the receiver to close.
        Activity screen = Robolectric.buildActivity(ChargingScreenOnChargeActivity.class).setup().get();
        drainServices();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        runFor(100);
        assertEquals("Charging OFF", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getchargingonoff());
        assertRestarted();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutOverlayPermissionPowerConnectedOpensTheOverlaySettings() {
        ShadowSettings.setCanDrawOverlays(false);
        prefs.setpermison_ckeck("yes");
        prefs.setchargingonoff(0);
        drainServices();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        runFor(100);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings intent carries this app's package as package: data.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Without the permission, nothing is stored and no service is started.
        assertEquals(0, prefs.getchargingonoff());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Opens the picker through ChargingAnimationActivity's chooser row and lets the grid lay out. */
    private RecyclerView openGrid() {
        Activity settings = Robolectric.buildActivity(ChargingAnimationActivity.class).setup().get();
        settings.findViewById(R.id.charging_rel_select_anim).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelectAnimationActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window so the grid can lay out its rows.
        Activity activity = Robolectric.buildActivity(SelectAnimationActivity.class, next).setup().visible().get();
        runFor(500);
        return activity.findViewById(R.id.rv_battery_animations);
    }

    private static int row(RecyclerView grid, int position, int viewId) {
        // Throws if the position has no laid-out holder.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).getVisibility();
    }

    /** Moves the bar as a drag does, releases it and checks the service was restarted. */
    private void seek(Activity activity, int barId, int progress) {
        SeekBar bar = activity.findViewById(barId);
        drainServices();
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, change and stop are called in the order a drag delivers them. setProgress alone
        // would skip the touch callbacks.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
        assertRestarted();
    }

    private ViewGroup createServiceWindow() {
        // create() runs the service's onCreate, which adds the overlay window. Nothing is started
        // or bound.
        Robolectric.buildService(ChargingAnimationService.class).create();
        // The last view added belongs to the newest service, since earlier services in the same
        // test are not destroyed.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return (ViewGroup) views.get(views.size() - 1);
    }

    private int powerReceivers() {
        return shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_POWER_CONNECTED)).size();
    }

    private void drainServices() {
        // Started services are cleared in one call. Stopped ones are removed only as they are
        // taken, so the empty loop takes them until none is left.
        shadowOf(app).clearStartedServices();
        while (shadowOf(app).getNextStoppedService() != null) {
        }
    }

    private void assertRestarted() {
        String name = ChargingAnimationService.class.getName();
        assertEquals(name, shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(name, shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private static void runFor(int millis) {
        // Same stepping as in the other test classes: 100 ms at a time, rounding up.
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void seekBarsStartAtTheStoredValues() {
        prefs.setsize(300);
        prefs.setopacity(128);
        prefs.setrotation(90);
        ChargingAnimationActivity activity = Robolectric.buildActivity(ChargingAnimationActivity.class).setup().get();
        // The reverse mapping of the seek test: a stored 300 shows as progress 25 and 128 as 127.
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.charging_seek_size)).getProgress());
        assertEquals(127, ((SeekBar) activity.findViewById(R.id.charging_seek_opacity)).getProgress());
        assertEquals(90, ((SeekBar) activity.findViewById(R.id.charging_seek_rotation)).getProgress());
    }

    // Before Android 6 there is no overlay permission to ask for: plugging in switches the
    // animation on, restarts the service, which then shows its window, and opens the screen.
    @Test
    public void beforeAndroidSixPowerConnectedShowsTheAnimationAndOpensTheScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        prefs.setpermison_ckeck("yes");
        prefs.setservicecompleteoff(1);
        prefs.setchargingonoff(0);
        prefs.setchargingscreen(1);
        prefs.setsize(300);
        drainServices();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field read at run time, so this makes the app take its pre-Android-6
        // branch. The finally block puts it back, because the field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
            runFor(100);
            assertEquals(1, prefs.getchargingonoff());
            assertRestarted();
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(ChargingScreenOnChargeActivity.class.getName(), screen.getComponent().getClassName());
            // Even with canDrawOverlays false, the service still adds the 320-wide window for the
            // stored size of 300.
            assertEquals(320, createServiceWindow().getLayoutParams().width);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
