/*
 * Drives the alarm screens and AlarmService under Robolectric. Results are checked through the
 * alarms table, the list rows, started and stopped services, toasts and media players. Each screen
 * test seeds the table through DBHelper, builds AllAlarmsActivity and works through the helpers:
 * save clicks an opener, builds EditAlarmActivity from the intent it started and confirms; row and
 * rowText read laid-out list items; stored flattens the table into one string. Service tests post
 * a sticky battery broadcast before creating the service, and runFor moves the main looper on in
 * 100 ms steps so delayed work runs.
 */
package jad.battery.charging.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;
import jad.battery.charging.animation.service.AlarmService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The battery alarms: the list screen, the edit screen it opens, and the service that rings them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test that opens the list screen. save, row and rowText read it, so it must be
     * built before they are called.
     */
    private AllAlarmsActivity list;

    /** Spinners report a selection after layout, as on a device, not at once from setSelection. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        // Cleared after each test so the property does not carry over into other test classes run
        // in the same process.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void addedAlarmsAreListedNewestFirstWithTheirTexts() {
        AppConstants.IS_ALARM_EDIT = true; // left over from an earlier edit: the add button clears it
        list = Robolectric.buildActivity(AllAlarmsActivity.class).setup().get();
        // With an empty table the list shows its no-alarm label.
        assertEquals(View.VISIBLE, list.findViewById(R.id.lbl_no_alarm).getVisibility());

        save(list.findViewById(R.id.toolbar_rel_add), 2, 8, 2); // Charge Rises Above, 80 %, Tone 3
        // Only the next started service is taken, so this checks the first save alone.
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        save(list.findViewById(R.id.toolbar_rel_add), 3, 6, 0); // Temperature Rises Above, 36 °C, Tone 1

        // stored lists rows in id order, oldest first, while the screen lists newest first, so row
        // 0 is the temperature alarm saved second. 36 °C is 96.8 °F, shown as 97.
        assertEquals("charge_above 80 on Tone 3, temp_above 36 on Tone 1", stored());
        assertEquals("Temperature Rises Above  : 36°C / 97°F", rowText(0));
        assertEquals("Charge Rises Above  : 80%", rowText(1));
        // Once any row exists the empty label is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.lbl_no_alarm).getVisibility());
    }

    @Test
    public void switchImagesTurnAnAlarmOffAndOn() {
        // Seeded straight into the table, so the list shows the alarm without going through the
        // edit screen.
        new DBHelper(app).addDataItem(AppConstants.SET_FULL_ALARM, "100", AppConstants.ALARM_ON, "Tone 1");
        list = Robolectric.buildActivity(AllAlarmsActivity.class).setup().get();
        assertEquals("On Full Charge : 100 %", rowText(0));

        // Clicking the on image stores the off flag and swaps which switch image is visible. The
        // type, value and tone columns stay as they were.
        row(0).findViewById(R.id.row_alarms_img_switch_on).performClick();
        assertEquals("full 100 off Tone 1", stored());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.row_alarms_img_switch_off).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.row_alarms_img_switch_on).getVisibility());

        // The off image reverses the same step.
        row(0).findViewById(R.id.row_alarms_img_switch_off).performClick();
        assertEquals("full 100 on Tone 1", stored());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.row_alarms_img_switch_on).getVisibility());
    }

    @Test
    public void editChangesTheThresholdAndKeepsOnOffAndTone() {
        // Seeded off and with Tone 3, so the test can show that an edit leaves both untouched.
        new DBHelper(app).addDataItem(AppConstants.CHARGE_RISE_ABOVE, "80", AppConstants.ALARM_OFF, "Tone 3");
        list = Robolectric.buildActivity(AllAlarmsActivity.class).setup().get();

        // the user picks the type and the new threshold, and leaves the tone the screen shows
        EditAlarmActivity edit = save(row(0).findViewById(R.id.row_alarms_rel_edit), 2, 9, -1); // 90 %
        // Opened from a row's edit view, the screen labels its save button Update.
        assertEquals("Update", ((TextView) edit.findViewById(R.id.edit_alarm_txt_save)).getText().toString());
        assertEquals("charge_above 90 off Tone 3", stored());
        assertEquals("Charge Rises Above  : 90%", rowText(0));
    }

    @Test
    public void deleteAsksFirstAndTheEmptyLabelShowsOnceNoneAreLeft() {
        // 6 °C is 42.8 °F, shown as 43 in the row text.
        new DBHelper(app).addDataItem(AppConstants.TEMP_DROP_BELOW, "6", AppConstants.ALARM_ON, "Tone 2");
        list = Robolectric.buildActivity(AllAlarmsActivity.class).setup().get();
        assertEquals("Temperature Drops Below  : 6°C / 43°F", rowText(0));
        assertEquals(View.GONE, list.findViewById(R.id.lbl_no_alarm).getVisibility());

        // The delete view opens a confirm dialog. Cancel must close it and leave the row in the
        // table.
        row(0).findViewById(R.id.row_alarms_rel_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("temp_below 6 on Tone 2", stored());

        row(0).findViewById(R.id.row_alarms_rel_delete).performClick();
        // OK deletes the row. The list is given time to refresh before the table, the adapter
        // count and the empty label are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        runFor(200);
        assertEquals("", stored());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.alarms_rv_data)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lbl_no_alarm).getVisibility());
    }

    @Test
    public void serviceRingsTheOnAlarmsThatMatchTheBatteryOnly() {
        DBHelper db = new DBHelper(app);
        db.addDataItem(AppConstants.CHARGE_RISE_ABOVE, "80", AppConstants.ALARM_ON, "Tone 2");
        db.addDataItem(AppConstants.SET_FULL_ALARM, "100", AppConstants.ALARM_ON, "Tone 1");
        db.addDataItem(AppConstants.CHARGE_DROP_BELOW, "70", AppConstants.ALARM_OFF, "Tone 3"); // would ring at 69
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer the service creates, in creation order, so
        // later checks can read each player's tone and state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (int tone : new int[]{R.raw.tone1, R.raw.tone2, R.raw.tone3}) {
            // Registers a two-second clip for each tone's android.resource URI, the source form
            // the service's players are given.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + tone),
                    new ShadowMediaPlayer.MediaInfo(2000, 0));
        }

        // At 81 only the rise-above-80 alarm matches, so one player starts with Tone 2 and the
        // toast names that alarm.
        assertEquals("Charge rises above", ringsAt(81));
        assertEquals(1, players.size());
        assertEquals(R.raw.tone2, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        assertEquals("full charge", ringsAt(100)); // 100 is above 80 as well
        // A fresh service rings both matching alarms. The Tone 2 player is created first, then
        // Tone 1, and the latest toast is the full-charge one.
        assertEquals(R.raw.tone2, players.get(1).getSourceResId());
        assertEquals(R.raw.tone1, players.get(2).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(2).getState());

        // 69 is below 70, but that alarm is off, so no toast appears and no player is created.
        assertEquals(null, ringsAt(69));
        assertEquals(3, players.size());
    }

    /**
     * Kept between ringsAt calls so each call can destroy the previous service before creating the
     * next.
     */
    private ServiceController<AlarmService> service;

    /** Stops the last service, starts one at that battery level and returns the toast it shows 5 s later, if any. */
    private String ringsAt(int level) {
        if (service != null) {
            service.destroy();
        }
        // Reset so a toast from the last run cannot be read as this run's.
        ShadowToast.reset();
        // Sticky, so the service created next receives this level as soon as it registers for
        // battery changes.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("temperature", 300));
        service = Robolectric.buildService(AlarmService.class).create();
        // 5200 ms covers the 5 s wait named above, plus two more 100 ms steps.
        runFor(5200);
        return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view that opens the edit screen, picks the spinner positions (-1: left as shown), confirms save. */
    private EditAlarmActivity save(View opener, int type, int threshold, int tone) {
        // The opener only records a started intent. The test builds EditAlarmActivity itself from
        // that intent.
        opener.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        EditAlarmActivity edit = Robolectric.buildActivity(EditAlarmActivity.class, intent).setup().get();
        int[] ids = {R.id.edit_alarm_spinner_alarm_type, R.id.edit_alarm_spinner_currently_set, R.id.edit_alarm_spinner_alarm_tone};
        int[] positions = {type, threshold, tone};
        for (int i = 0; i < ids.length; i++) {
            // A position of -1 skips that spinner, so it keeps the selection the screen loaded.
            if (positions[i] >= 0) {
                ((Spinner) edit.findViewById(ids[i])).setSelection(positions[i]);
                // With real spinner selection the listener fires only once the looper runs, so
                // each pick is given 200 ms before the next one.
                runFor(200);
            }
        }
        edit.findViewById(R.id.edit_alarm_rel_save).performClick();
        // Save opens a confirm dialog, and its OK button does the write.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        runFor(200);
        // The edit screen finishes after saving. It is returned so callers can check its labels.
        assertTrue(edit.isFinishing());
        return edit;
    }

    private View row(int position) {
        // Lets the RecyclerView lay out before asking for a holder. A position that is not laid
        // out gives a null holder, and the next line then throws.
        runFor(200);
        RecyclerView rv = list.findViewById(R.id.alarms_rv_data);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position) {
        View row = row(position);
        // The type text and value text are joined with one space.
        return ((TextView) row.findViewById(R.id.row_alarms_txt_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.row_alarms_txt_value)).getText();
    }

    /** The alarms table in row order: type, value, on/off and tone of each row. */
    private String stored() {
        StringBuilder sb = new StringBuilder();
        // Reads through a fresh DBHelper, so it sees whatever the activities wrote. An empty table
        // gives the empty string.
        for (AlarmListClass alarm : new DBHelper(app).getFavList()) {
            sb.append(sb.length() > 0 ? ", " : "").append(alarm.type).append(' ').append(alarm.value)
                    .append(' ').append(alarm.onoff).append(' ').append(alarm.tone);
        }
        return sb.toString();
    }

    private static void runFor(int millis) {
        // idleFor runs posted tasks as the clock reaches their time. The 100 ms steps let tasks
        // that post further delayed tasks run within one call. A millis that is not a multiple of
        // 100 rounds up, so 250 runs for 300 ms.
        for (int step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void editShowsTheStoredTypeAndThresholdOfEachKind() {
        DBHelper db = new DBHelper(app);
        db.addDataItem(AppConstants.CHARGE_RISE_ABOVE, "80", AppConstants.ALARM_OFF, "Tone 3");
        db.addDataItem(AppConstants.TEMP_RISE_ABOVE, "42", AppConstants.ALARM_ON, "Tone 2");
        list = Robolectric.buildActivity(AllAlarmsActivity.class).setup().get();

        // the user picks only the tone the screen already shows
        save(row(1).findViewById(R.id.row_alarms_rel_edit), -1, -1, 2);
        // Row 0 is the newer temperature alarm, and position 1 picks its own Tone 2 again. The
        // unchanged result below therefore shows that the screen loaded each stored type and
        // threshold.
        save(row(0).findViewById(R.id.row_alarms_rel_edit), -1, -1, 1);
        assertEquals("charge_above 80 off Tone 3, temp_above 42 on Tone 2", stored());
    }

    @Test
    public void serviceKeepsWatchingAndRingsEachAlarmOncePastItsThreshold() {
        DBHelper db = new DBHelper(app);
        db.addDataItem(AppConstants.CHARGE_DROP_BELOW, "20", AppConstants.ALARM_ON, "Tone 1");
        db.addDataItem(AppConstants.TEMP_RISE_ABOVE, "36", AppConstants.ALARM_ON, "Tone 2");
        db.addDataItem(AppConstants.TEMP_RISE_ABOVE, "42", AppConstants.ALARM_ON, "Tone 3");
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));

        // Level 50 and 35° match none of the three alarms.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("temperature", 350));
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class).create();
        runFor(5200);
        assertEquals(0, ShadowToast.shownToastCount()); // 35° is not above 36

        // The same service sees a new broadcast at 15 % and 38°. That crosses drop-below-20 and
        // rise-above-36, but not rise-above-42.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15).putExtra("temperature", 380));
        runFor(15000);
        assertTrue(ShadowToast.showedToast("Charge drop below"));
        assertTrue(ShadowToast.showedToast("Temperature rises above"));
        // Exactly two toasts over 15 s of checks. Each alarm rings once, even though later checks
        // still find its threshold passed.
        assertEquals(2, ShadowToast.shownToastCount());
        // the second tone replaces the first; the looping one stops with the service
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        service.destroy();
        // Destroying the service releases the player that was still looping.
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void turningAnAlarmOffRestartsTheServiceThatRingsIt() {
        new DBHelper(app).addDataItem(AppConstants.TEMP_RISE_ABOVE, "36", AppConstants.ALARM_ON, "Tone 1");
        list = Robolectric.buildActivity(AllAlarmsActivity.class).setup().get();

        // Switching an alarm off records both a stop and a start of AlarmService.
        row(0).findViewById(R.id.row_alarms_img_switch_on).performClick();
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
