/*
 * Robolectric tests with native graphics that drive the theme grid, the theme editor and the
 * charging screen, and then check what the activities stored through SavedPreferences and what
 * their views show. A test sets the theme number and sends a sticky battery broadcast before it
 * builds a charging screen, so the screen finds both when it is created. runFor then advances the
 * main looper so that posted work and layout can finish. row scrolls the grid before it looks up a
 * holder. resIdOf and bitmapWidth tell a background loaded from a resource apart from one decoded
 * from a file.
 */
package jad.battery.charging.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Set;

import jad.battery.charging.animation.customview.WaveDrawable;
import jad.battery.charging.animation.service.SavedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Themes: picking one in the grid, editing its colour, font and background, and the charging screen
 * that shows the picked theme with the battery's values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest {

    /**
     * Made again for each test on the application context, so it reads the same stored theme
     * number that the activities write.
     */
    private SavedPreferences prefs;

    @Before
    public void setUp() {
        prefs = new SavedPreferences(RuntimeEnvironment.getApplication());
        // Ads stay on and the user is not Play-only unless a test changes this after setUp, as the
        // locked-theme test does before it builds its activity.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
    }

    @Test
    public void choosingTheme5StoresItAndMovesTheMark() {
        // setup() runs the activity through create, start, resume and visible, so the grid is laid
        // out and its rows can be clicked.
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        RecyclerView rv = themes.findViewById(R.id.themes_rv_data);
        // Grid positions start at zero and theme numbers at one, so the default theme 1 carries
        // the mark at position 0 and position 4 is theme 5.
        assertEquals(R.drawable.ic_row_theme_selected, resIdOf(row(rv, 0, R.id.row_theme_img_selection)));

        row(rv, 4, R.id.row_theme_rel_main).performClick();

        assertEquals(5, prefs.getThemeNumber());
        assertEquals(R.drawable.ic_row_theme_selected, resIdOf(row(rv, 4, R.id.row_theme_img_selection)));
        // The premium badge is hidden on the chosen row.
        assertEquals(View.GONE, row(rv, 4, R.id.row_theme_img_premium).getVisibility());
        // Only one row keeps the selected mark, so the rows on either side of the choice, 0 and 5,
        // switch back to the normal icon.
        assertEquals(R.drawable.ic_row_theme_normal, resIdOf(row(rv, 0, R.id.row_theme_img_selection)));
        assertEquals(R.drawable.ic_row_theme_normal, resIdOf(row(rv, 5, R.id.row_theme_img_selection)));
    }

    /** A Play user who sees ads is asked to watch one; Cancel keeps the theme, with no ad the theme is applied. */
    @Test
    public void lockedThemeForPlayUserGoesThroughTheRewardDialog() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        RecyclerView rv = themes.findViewById(R.id.themes_rv_data);

        row(rv, 4, R.id.row_theme_rel_main).performClick();
        // getLatestDialog gives the dialog shown most recently, which is the one the click on the
        // locked row opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        // After No the stored theme is still the default, 1.
        assertEquals(1, prefs.getThemeNumber());

        row(rv, 4, R.id.row_theme_rel_main).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertEquals(5, prefs.getThemeNumber());

        // once rewarded, the theme is applied again without another dialog
        row(rv, 0, R.id.row_theme_rel_main).performClick();
        // The dialog is kept before theme 5 is clicked again, so assertSame shows that the second
        // click opened no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        row(rv, 4, R.id.row_theme_rel_main).performClick();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(5, prefs.getThemeNumber());
    }

    @Test
    public void chargingScreenForTheme12ShowsTheBatteryValues() {
        prefs.setThemeNumber(12);
        // Health 2 is BATTERY_HEALTH_GOOD and plugged 1 is BATTERY_PLUGGED_AC in BatteryManager.
        sendBattery(64, 2, 1);
        Activity screen = Robolectric.buildActivity(ChargingScreenOnChargeActivity.class).setup().get();
        runFor(300);

        assertEquals(R.drawable.theme_12_bg, resIdOf(screen.findViewById(R.id.charging_rel_main_bg).getBackground()));
        assertEquals("64%", text(screen, R.id.charging_txt_charge_percentage));
        // The temperature extra 312 is in tenths of a degree, so it shows as 31.2 with a degree
        // sign. The voltage 4150 is in millivolts and shows as 4.15 V.
        assertEquals("31.2\u00B0", text(screen, R.id.charging_txt_battery_temp));
        assertEquals("GOOD", text(screen, R.id.charging_txt_battery_health));
        assertEquals("4.15 V", text(screen, R.id.charging_txt_battery_voltage));
        assertEquals("CHARGING (AC)", text(screen, R.id.charging_txt_charge_plug));

        // The new sticky broadcast reaches the screen while it is open. Health 1 is
        // BATTERY_HEALTH_UNKNOWN and plugged 2 is BATTERY_PLUGGED_USB.
        sendBattery(65, 1, 2);
        runFor(300);
        assertEquals("UNKNOWN", text(screen, R.id.charging_txt_battery_health));
        assertEquals("CHARGING (USB)", text(screen, R.id.charging_txt_charge_plug));
    }

    @Test
    public void waveFollowsTheBatteryLevel() {
        prefs.setThemeNumber(7);
        sendBattery(64, 2, 1);
        Activity screen = Robolectric.buildActivity(ChargingScreenOnChargeActivity.class).setup().get();
        runFor(300);
        Drawable wave = ((ImageView) screen.findViewById(R.id.charging_img_wave_image)).getDrawable();
        assertTrue(wave instanceof WaveDrawable);
        // Drawable levels run from 0 to 10000, so 64% becomes 6400.
        assertEquals(6400, wave.getLevel());

        sendBattery(80, 2, 1);
        runFor(300);
        // The level is read from the same drawable object, so the screen must update that drawable
        // and not replace it.
        assertEquals(8000, wave.getLevel());
    }

    @Test
    public void editingTheme3ShowsOnItsChargingScreenOnly() throws Exception {
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        // The edit icon at position 2 opens the editor for theme 3, and the theme number is passed
        // as the string extra "3".
        row(themes.findViewById(R.id.themes_rv_data), 2, R.id.row_theme_img_edit).performClick();
        Intent open = shadowOf(themes).getNextStartedActivity();
        assertEquals(EditChargingScreenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("number"));

        // The editor is built from the captured intent, so it gets the same extra.
        Activity edit = Robolectric.buildActivity(EditChargingScreenActivity.class, open).setup().get();
        runFor(300);
        TextView preview = edit.findViewById(R.id.charging_txt_charge_percentage);
        View bar = edit.findViewById(R.id.edit_screen_color_seekbar);
        // The tap is a third of the way across the bar. The stub's fraction (w/3 − r)/(w − 2r) is
        // then below 1/3, so the colour lies below index 2.33 of the 7 gaps in the gradient, well
        // short of the white at the far end.
        tap(bar, bar.getWidth() / 3, bar.getHeight() / 2);
        int color = preview.getCurrentTextColor();
        assertNotEquals(Color.WHITE, color);

        tapFirstRow(edit.findViewById(R.id.edit_screen_rv_fonts));
        // assertSame needs the preview's typeface to be the very object that createFromAsset
        // returns here for the first file listed under font/.
        Typeface font = Typeface.createFromAsset(edit.getAssets(), "font/" + edit.getAssets().list("font")[0]);
        assertSame(font, preview.getTypeface());

        edit.findViewById(R.id.edit_screen_btn_gallery).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The editor gets a picked content URI back as if the picker had returned it, and then
        // starts a crop activity for result with an EXTRA_OUTPUT URI.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/photo/1")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the crop result itself: a 30×20 PNG at the path the editor gave in
        // EXTRA_OUTPUT.
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // A width of 30 shows that the background is the decoded file and not a theme resource.
        assertEquals(30, bitmapWidth(edit.findViewById(R.id.charging_rel_main_bg).getBackground()));

        Activity three = chargingScreen(3);
        TextView percentage = three.findViewById(R.id.charging_txt_charge_percentage);
        assertEquals(color, percentage.getCurrentTextColor());
        // The colour also reaches labels such as the temperature label, not just the percentage.
        assertEquals(color, ((TextView) three.findViewById(R.id.charging_lbl_battery_temp)).getCurrentTextColor());
        assertSame(font, percentage.getTypeface());
        assertEquals(30, bitmapWidth(three.findViewById(R.id.charging_rel_main_bg).getBackground()));

        // Theme 4 keeps white text, its own font and its own background resource, so the edits
        // belong to theme 3 alone.
        Activity four = chargingScreen(4);
        percentage = four.findViewById(R.id.charging_txt_charge_percentage);
        assertEquals(Color.WHITE, percentage.getCurrentTextColor());
        assertNotEquals(font, percentage.getTypeface());
        assertEquals(R.drawable.theme4_bg, resIdOf(four.findViewById(R.id.charging_rel_main_bg).getBackground()));

        // back to the theme's own background
        tapFirstRow(edit.findViewById(R.id.edit_screen_rv_backgrounds));
        assertEquals(R.drawable.theme3_bg, resIdOf(edit.findViewById(R.id.charging_rel_main_bg).getBackground()));
        three = chargingScreen(3);
        assertEquals(R.drawable.theme3_bg, resIdOf(three.findViewById(R.id.charging_rel_main_bg).getBackground()));
    }

    /**
     * Builds a fresh charging screen for the given theme at 64%, good health and on AC power.
     */
    private Activity chargingScreen(int theme) {
        prefs.setThemeNumber(theme);
        sendBattery(64, 2, 1);
        Activity screen = Robolectric.buildActivity(ChargingScreenOnChargeActivity.class).setup().get();
        runFor(300);
        return screen;
    }

    private static void sendBattery(int level, int health, int plugged) {
        // A sticky broadcast stays available to receivers that register later. Scale 100 makes the
        // level a plain percent, and status 2 is BATTERY_STATUS_CHARGING.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("temperature", 312)
                .putExtra("health", health).putExtra("voltage", 4150).putExtra("plugged", plugged)
                .putExtra("status", 2));
    }

    /** The view with that id in the grid's row for that position, scrolled into view. */
    private static View row(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the grid
        // is scrolled first and the looper is run for the layout pass.
        rv.scrollToPosition(position);
        runFor(300);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A finger put down and lifted at once at (x, y) inside the view. */
    private static void tap(View view, float x, float y) {
        // Both events share the same down time, and the up event comes 50 ms after the down event.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        runFor(300);
    }

    private static void tapFirstRow(RecyclerView rv) {
        // getChildAt(0) is the first child that is laid out, which is position 0 only while the
        // list is not scrolled.
        View child = rv.getChildAt(0);
        tap(rv, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
    }

    private static int resIdOf(View view) {
        // The cast fails for any view that is not an ImageView.
        return resIdOf(((ImageView) view).getDrawable());
    }

    private static int resIdOf(Drawable drawable) {
        assertNotNull(drawable);
        // The shadow reports the resource id the drawable was loaded from, which lets a theme
        // resource be told apart from a decoded file.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int bitmapWidth(Drawable drawable) {
        // The type is checked first, so a background that is not a bitmap fails as an assertion
        // and not as a ClassCastException.
        assertTrue(drawable instanceof BitmapDrawable);
        return ((BitmapDrawable) drawable).getBitmap().getWidth();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void runFor(int millis) {
        // The looper advances in 100 ms steps and rounds up to a whole step: 300 gives three
        // steps, and 250 also gives three (0, 100, 200).
        for (int step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The time to full is the system's estimate; the timer that refreshes it stops with the screen. */
    @Test
    public void fullChargeTimeIsTheSystemEstimateAndItsTimerStopsWithTheScreen() throws Exception {
        // 150 minutes is 9,000,000 ms, which the screen shows as 2 hr and 30 min.
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setChargeTimeRemaining(Duration.ofMinutes(150).toMillis());
        prefs.setThemeNumber(1);
        sendBattery(64, 2, 1);
        // The threads alive before the screen exists are noted, so the timer that the screen
        // starts can be picked out afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ChargingScreenOnChargeActivity> screen = Robolectric.buildActivity(ChargingScreenOnChargeActivity.class).setup();
        Thread timer = timerStartedAfter(before);
        TextView time = screen.get().findViewById(R.id.charging_txt_full_charge_time);
        awaitText(time);
        assertEquals(" 2 hr   30 min", time.getText().toString());

        // Destroying the screen must end its timer thread within the 2 s join.
        screen.destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    /** The timer thread started since the threads in before were listed. */
    static Thread timerStartedAfter(Set<Thread> before) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number. If more than one new timer
            // appears, the first one met in the set is returned.
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                return thread;
            }
        }
        throw new AssertionError("no timer started");
    }

    /** Runs the main looper until a screen's timer thread has posted a text into the view. */
    static void awaitText(TextView view) throws InterruptedException {
        // The loop waits at most 100 × 20 ms, about 2 s, and idle() runs the text updates that the
        // timer thread posted. If time runs out it returns quietly, and the caller's assertion
        // fails.
        for (int i = 0; i < 100 && view.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
