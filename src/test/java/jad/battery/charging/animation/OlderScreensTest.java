/*
 * Drives the older alarm, charging and editor screens under Robolectric, starting each activity
 * directly and checking what it shows and stores. Each test first seeds state: SQLite rows through
 * DBHelper, Preferences values, the sticky battery broadcast from setUp or a MediaPlayer info
 * provider. It then clicks through views and dialogs, advancing the main looper's clock with
 * runFor so posted work and animations run. Results are read back from views, from DBHelper and
 * Preferences, and from started intents. Two tests also check that timer threads started by the
 * screens end when the screen is destroyed. The private helpers do the tapping, the row checks and
 * the drawable matching.
 */
package jad.battery.charging.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;
import jad.battery.charging.animation.customview.WaveDrawable;
import jad.battery.charging.animation.service.Preferences;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The older version's screens, started directly as nothing in the app routes to them: the alarm list
 * and its add dialogs, the older charging screen, and the charging screen editor with its carousel,
 * backgrounds and fonts.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Both fields are set again in setUp before every test, so each test writes and reads the same
     * stored settings the screens use.
     */
    private Application app;
    private Preferences preferences;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        preferences = new Preferences(app);
        // Sets the battery state the screens read on start. Level 76 of scale 100 is 76%,
        // temperature 312 in tenths of a degree shows as 31.2°, and voltage 4150 mV shows as 4.15
        // V. Health 2 is BatteryManager.BATTERY_HEALTH_GOOD and plugged 1 is BATTERY_PLUGGED_AC.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76).putExtra("scale", 100)
                .putExtra("temperature", 312).putExtra("health", 2).putExtra("voltage", 4150).putExtra("plugged", 1));
    }

    @Test
    public void setAlarmListsStoredAlarmsNewestFirst() {
        // Rows are stored oldest first, and getFavList keeps that order. The screen's list shows
        // them reversed, so the charge row, added second, becomes child 0.
        DBHelper db = new DBHelper(app);
        db.addDataItem("temp_above", "36", "off", "Tone 1");
        db.addDataItem("charge_above", "80", "on", "Tone 2");

        Activity activity = Robolectric.buildActivity(SetAlarmActivity.class).setup().visible().get();
        // Three 100 ms steps of looper time let the list bind and lay out its rows before they are
        // read.
        runFor(300);
        ListView list = activity.findViewById(R.id.alamr_list);
        assertTrue(list.getAdapter() instanceof AlarmListAdapter);
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "Charge rises above", "  :  80%", true);
        // 36°C converts as 36 × 9 / 5 + 32 = 96.8, which the row shows rounded to 97°F.
        assertRow(list.getChildAt(1), "Temperature rises\n above", "  :  36°C / 97°F", false);

        // the row's switch stores the flag
        ((SwitchCompat) list.getChildAt(1).findViewById(R.id.switch_button)).performClick();
        // Index 0 of getFavList is the temperature row, the same one tapped as list child 1, so
        // its stored flag turns from "off" to "on".
        assertEquals("on", db.getFavList().get(0).onoff);
    }

    @Test
    public void addingAlarmThroughDialogsStoresIt() {
        // Every data source reports a 1000 ms length and no preparation delay, so tones can be
        // prepared and started without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The static player is cleared first so the checks below read the player created in this
        // test, not one left over from an earlier test.
        SetAlarmActivity.mediaPlayer = null;
        Activity activity = Robolectric.buildActivity(SetAlarmActivity.class).setup().visible().get();

        activity.findViewById(R.id.add_btn).performClick();
        // Each picker opens as a new dialog above the editor. The editor is held here, while
        // getLatestDialog returns whichever picker is open at the moment.
        Dialog editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.select_alarm_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setchargebelow).performClick();
        editor.findViewById(R.id.select_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.set40).performClick();
        editor.findViewById(R.id.select_tone).performClick();
        Dialog tones = ShadowDialog.getLatestDialog();
        runFor(300);
        RecyclerView rv = tones.findViewById(R.id.rv);
        // Seven tones are offered. Position 2 is the third, so it is stored as "Tone 3" with tone
        // number 2.
        assertEquals(7, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(SetAlarmActivity.mediaPlayer.isPlaying());
        tones.findViewById(R.id.setbtn).performClick();
        // Saving asks for confirmation in an AlertDialog. Its positive button writes the row and
        // closes the editor.
        editor.findViewById(R.id.save_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(300);

        List<AlarmListClass> rows = new DBHelper(app).getFavList();
        assertEquals(1, rows.size());
        assertEquals("charge_below", rows.get(0).type);
        assertEquals("40", rows.get(0).value);
        assertEquals("on", rows.get(0).onoff);
        assertEquals("Tone 3", rows.get(0).tone);
        assertEquals(2, preferences.gettonenumber());
        assertFalse(editor.isShowing());
        ListView list = activity.findViewById(R.id.alamr_list);
        assertRow(list.getChildAt(0), "Charge drop below", "  :  40%", true);
    }

    @Test
    public void olderChargingScreenShowsThemeTwoAndBatteryValues() {
        // Theme 2 is stored before launch, and the older screen shows theme2_bg for it.
        preferences.settheme(2);
        Activity activity = Robolectric.buildActivity(ChargingScreen_OnCharge_Activity.class).setup().visible().get();
        runFor(500);

        ViewGroup mainrel = activity.findViewById(R.id.mainrel);
        assertEquals(1, mainrel.getChildCount());
        // The themed background is the only child of mainrel. It is matched to theme2_bg by its
        // constant state.
        assertSameImage(R.drawable.theme2_bg, mainrel.getChildAt(0).getBackground());
        Drawable wave = ((ImageView) activity.findViewById(R.id.image_battery_charging_screen)).getDrawable();
        assertTrue(wave instanceof WaveDrawable);
        // Drawable levels run from 0 to 10000, so the 76% from setUp becomes 76 × 100 = 7600.
        assertEquals(7600, wave.getLevel());
        assertEquals("76%", text(activity, R.id.batterypercentage_charging_screen));
        assertEquals("31.2°", text(activity, R.id.tempture_screen));
        assertEquals("GOOD", text(activity, R.id.health_screen));
        assertEquals("4.15 V", text(activity, R.id.voltagetxt_screen));
        assertEquals("CHARGING (AC)", text(activity, R.id.charginusborac));
    }

    @Test
    public void carouselShowsFiveThemesAndTappingOneStoresIt() {
        ChargingScreenActivity activity = Robolectric.buildActivity(ChargingScreenActivity.class).setup().visible().get();
        // The settings button opens the floating menu, and its theme entry shows the carousel.
        activity.findViewById(R.id.fabSetting).performClick();
        activity.findViewById(R.id.layoutFabTheme).performClick();
        runFor(500);

        ViewPager pager = activity.findViewById(R.id.myviewpager);
        // The adapter and the pager both hold five pages, so every page is laid out at once and
        // can be walked by child index.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(5, pager.getChildCount());
        ImageView third = null;
        for (int i = 0; i < 5; i++) {
            View page = pager.getChildAt(i);
            ImageView image = page.findViewById(R.id.pagerImg);
            // Child order need not follow theme order, so each page's theme number is worked out
            // from its image.
            int theme = themeOf(image.getDrawable());
            // the page it opens on is full size, the others smaller
            assertEquals(theme == 2 ? 1f : 0.7f, page.getScaleX(), 0.01f);
            if (theme == 3) {
                third = image;
            }
        }
        // Tapping the theme 3 page stores that theme, finishes this activity and starts a new
        // ChargingScreenActivity.
        third.performClick();
        assertEquals(3, preferences.gettheme());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargingScreenActivity.class.getName(), next.getComponent().getClassName());

        // the older animation list adapter renders a row
        View row = new AnimatedAdapter(activity, new int[]{R.drawable.theme_1}).getView(0, null, pager);
        assertNotNull(row.findViewById(R.id.imageViewanim));
    }

    @Test
    public void pickingBackgroundAndFontStoresThem() {
        // Every background and font setting starts from a known value, so the changes asserted
        // below can only come from the taps.
        preferences.setchangetheme(0);
        preferences.setbgpos(0);
        preferences.setbgyesno(0);
        preferences.setgalleryonoff(1);
        preferences.setfont(0);
        preferences.setfontyesno(0);
        Activity activity = Robolectric.buildActivity(ChargingScreenActivity.class).setup().visible().get();
        activity.findViewById(R.id.fabSetting).performClick();
        activity.findViewById(R.id.layoutFabEdit).performClick();
        activity.findViewById(R.id.bg_btn).performClick();
        runFor(300);
        // Sends a down event and an up event through the RecyclerView at the centre of row 2, the
        // way a finger does, instead of calling performClick on the row.
        tap(activity.findViewById(R.id.rv_stickerbday_list), 2);
        // Picking background 2 stores its position, sets the background flag to 1, turns the
        // gallery flag off and sets changetheme to 1.
        assertEquals(2, preferences.getbgpos());
        assertEquals(1, preferences.getbgyesno());
        assertEquals(0, preferences.getgalleryonoff());
        assertEquals(1, preferences.getchangetheme());
        // The chosen background is then drawn as a bitmap behind mainrel_bg.
        assertTrue(activity.findViewById(R.id.mainrel_bg).getBackground() instanceof BitmapDrawable);

        // The edit entry is clicked again to reach the fonts button after the background pick.
        activity.findViewById(R.id.layoutFabEdit).performClick();
        activity.findViewById(R.id.fonts_btn).performClick();
        runFor(300);
        TextView temperature = activity.findViewById(R.id.tempture_screen);
        // The typeface is saved before the pick so the check can tell whether the font list
        // replaced it on the text view.
        Typeface before = temperature.getTypeface();
        tap(activity.findViewById(R.id.rv_font_list), 1);
        assertEquals(1, preferences.getfont());
        assertEquals(1, preferences.getfontyesno());
        // assertNotSame compares references, so any new Typeface object passes this check.
        assertNotSame(before, temperature.getTypeface());
    }

    /** A finger's tap at the centre of the row at that position, as the touch system delivers it. */
    private static void tap(RecyclerView rv, int position) {
        // findViewByPosition returns only rows that are laid out, so callers run the looper before
        // tapping.
        View child = rv.getLayoutManager().findViewByPosition(position);
        // The point is the row's centre in the RecyclerView's own coordinates, because a child's
        // left and top are measured from its parent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, with the up event 100 ms later. The looper runs after
        // each event so that handlers posted by either one finish before the caller checks
        // results.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        runFor(100);
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        runFor(100);
    }

    /**
     * Checks one rendered alarm row: its type label, its value text and the state of its switch.
     */
    private static void assertRow(View row, String type, String value, boolean on) {
        assertEquals(type, ((TextView) row.findViewById(R.id.tyle_txt)).getText().toString());
        assertEquals(value, ((TextView) row.findViewById(R.id.value_txt)).getText().toString());
        assertEquals(on, ((SwitchCompat) row.findViewById(R.id.switch_button)).isChecked());
    }

    /**
     * Drawables loaded from the same resource share a ConstantState, so equal states mean the view
     * shows that resource.
     */
    private void assertSameImage(int drawableRes, Drawable drawable) {
        assertEquals(app.getDrawable(drawableRes).getConstantState(), drawable.getConstantState());
    }

    /**
     * Maps a drawable to a theme from 1 to 5 by comparing ConstantState identity with theme_1 to
     * theme_5. For example, theme_3 returns 3, and any other drawable returns 0.
     */
    private int themeOf(Drawable drawable) {
        int[] themes = {R.drawable.theme_1, R.drawable.theme_2, R.drawable.theme_3, R.drawable.theme_4, R.drawable.theme_5};
        for (int i = 0; i < themes.length; i++) {
            if (app.getDrawable(themes[i]).getConstantState() == drawable.getConstantState()) {
                return i + 1;
            }
        }
        return 0;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock in 100 ms steps, running the tasks due at each step. The
     * count rounds up, so 300 gives three steps and 250 would also give three.
     */
    private static void runFor(int millis) {
        for (int step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void backClosesTheOpenPanelBeforeTheScreen() {
        ChargingScreenActivity activity = Robolectric.buildActivity(ChargingScreenActivity.class).setup().visible().get();
        activity.findViewById(R.id.fabSetting).performClick();
        activity.findViewById(R.id.layoutFabTheme).performClick();
        // With the theme panel open, back hides that panel and leaves the screen running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.Theme_layout).getVisibility());

        activity.findViewById(R.id.layoutFabEdit).performClick();
        activity.findViewById(R.id.bg_btn).performClick();
        // With the background panel open, back hides it in the same way. Only a back press with no
        // panel open finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.bg_layout).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullBatteryShowsFullChargeAndTheTimerStopsWithTheScreen() throws Exception {
        // This sticky broadcast replaces the one from setUp, so the screen reads a battery at 100
        // of 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 100).putExtra("scale", 100));
        // Taking a snapshot of live threads before setup lets ThemesTest.timerStartedAfter pick
        // out the timer thread the screen starts.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ChargingScreenActivity> screen = Robolectric.buildActivity(ChargingScreenActivity.class).setup();
        Thread timer = ThemesTest.timerStartedAfter(before);
        TextView time = screen.get().findViewById(R.id.timertodischarge);
        ThemesTest.awaitText(time);
        assertEquals("Full Charge", time.getText().toString());

        screen.destroy();
        // join waits at most 2000 ms. The timer thread must have ended within that time once the
        // screen is destroyed.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    /** An estimate of a day or more shows days and hours; the screen's timer stops with it. */
    @Test
    public void olderChargingScreenShowsLongEstimateInDaysAndStopsItsTimer() throws Exception {
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setChargeTimeRemaining(Duration.ofMinutes(26 * 60 + 30).toMillis());
        preferences.settheme(2);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<ChargingScreen_OnCharge_Activity> screen = Robolectric.buildActivity(ChargingScreen_OnCharge_Activity.class).setup();
        Thread timer = ThemesTest.timerStartedAfter(before);
        TextView time = screen.get().findViewById(R.id.timertodischarge);
        ThemesTest.awaitText(time);
        assertEquals("1 days   2 hr", time.getText().toString());

        screen.destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void recycledAlarmRowWritesNoFlag() {
        DBHelper db = new DBHelper(app);
        // Stored oldest first, these rows appear with charge_above as child 0 and charge_below at
        // position 1.
        db.addDataItem("charge_below", "20", "off", "Tone 1");
        db.addDataItem("charge_above", "80", "on", "Tone 2");
        Activity activity = Robolectric.buildActivity(SetAlarmActivity.class).setup().visible().get();
        runFor(300);
        ListView list = activity.findViewById(R.id.alamr_list);

        // the first row's view is bound to the second row, as when the list scrolls
        assertRow(list.getAdapter().getView(1, list.getChildAt(0), list), "Charge drop below", "  :  20%", false);
        assertEquals("off", db.getFavList().get(0).onoff);
        assertEquals("on", db.getFavList().get(1).onoff);
    }

    @Test
    public void tonePlaysAgainAfterAPauseAndIsReleasedWhenThePickerCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SetAlarmActivity.mediaPlayer = null;
        Activity activity = Robolectric.buildActivity(SetAlarmActivity.class).setup().visible().get();
        activity.findViewById(R.id.add_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_tone).performClick();
        Dialog tones = ShadowDialog.getLatestDialog();
        runFor(300);

        // The second tone row is tapped three times, all on one player, which must be playing at
        // the end.
        View row = ((RecyclerView) tones.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        MediaPlayer player = SetAlarmActivity.mediaPlayer;
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device does
        // The two further taps on the same row run with invalid-state calls handled as on a
        // device, and the player must still be playing afterwards.
        row.performClick();
        row.performClick();
        assertTrue(player.isPlaying());

        // Closing the tone picker with back must release the player, which leaves it in the END
        // state.
        tones.onBackPressed();
        runFor(100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
