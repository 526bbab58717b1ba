/*
 * Lets the user create a battery alarm or edit an existing one by choosing a type, a threshold and
 * a tone from spinners filled from string-array resources. The chosen type decides whether the
 * threshold spinner shows percentage labels, shows temperature labels or is hidden. Saving maps
 * the chosen labels to a type code and a stored value, asks for confirmation, then adds or updates
 * a row through DBHelper, calls AllAlarmsActivity.RefreshList, stops and restarts the alarm
 * through Utils, and leaves the screen. AppConstants.IS_ALARM_EDIT, and
 * AppConstants.selected_alarm_data when editing, must be set before the activity starts, because
 * onCreate and SaveProcess read them.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appizona.yehiahd.fastsave.FastSave;

import jad.battery.charging.animation.appads.AdNetworkClass;
import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;
import jad.battery.charging.animation.service.Utils;

import java.util.Arrays;

public class EditAlarmActivity extends AppCompatActivity {

    public DBHelper mDB;
    public Activity edit_alarm_activity;
    /**
     * Holds the row id of the alarm being edited, as text. onCreate sets it to "0" for a new
     * alarm, and FillSelectedData copies the row's id, which the update dialog parses as an int.
     * Because the field is static, it keeps its last value between instances until one of those
     * two paths overwrites it.
     */
    static String rowID = "";
    // Set Alarm Type variables
    Spinner spinner_alarm_type, spinner_currently_set, spinner_alarm_tone;
    RelativeLayout rel_currently_set, rel_cancel, rel_save;
    TextView txt_save;
    /**
     * These are the labels of the type spinner. SaveProcess recognises a type by checking whether
     * the label contains a string resource, while the selection listener compares the trimmed
     * label ignoring case, so the label text must satisfy both checks.
     */
    String[] arrayAlarmType;
    String[] arrayAlarmTone;
    ArrayAdapter<String> alarm_type_spinner_adapter;
    ArrayAdapter<String> alarm_tone_spinner_adapter;
    /**
     * Label and value arrays are read by position. The threshold spinner shows the label array,
     * and SaveProcess stores the value at the same index, so each label/value pair must have the
     * same length and order.
     */
    String[] arrayBatteryPercentage;
    String[] arrayBatteryPercentageValues;
    String[] arrayBatteryTemperature;
    String[] arrayBatteryTemperatureValues;
    ArrayAdapter<String> battery_percentage_spinner_adapter;
    ArrayAdapter<String> battery_temperature_spinner_adapter;
    /**
     * Holds the last saved charge threshold and starts at "20"; SaveProcess overwrites it for
     * either charge type. valueOfTemp below works the same way for the temperature types, starting
     * at "30".
     */
    public static String valueOfCharge = "20";
    public static String valueOfTemp = "30";
    /**
     * Holds the row being edited, copied from AppConstants.selected_alarm_data; it stays null for
     * a new alarm.
     */
    AlarmListClass alarm_data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_alarm);
        // The dialogs and toasts below use this reference as their context.
        edit_alarm_activity = this;
        EUGeneralHelper.is_show_open_ad = true;
        SetUpToolBar();
        mDB = new DBHelper(this);

        arrayAlarmType = getResources().getStringArray(R.array.set_alarm_type);
        arrayBatteryPercentage = getResources().getStringArray(R.array.battery_percentage_label);
        arrayBatteryPercentageValues = getResources().getStringArray(R.array.battery_percentage_values);
        arrayBatteryTemperature = getResources().getStringArray(R.array.temperature_label);
        arrayBatteryTemperatureValues = getResources().getStringArray(R.array.temperature_values);
        arrayAlarmTone = getResources().getStringArray(R.array.alarm_tone_label);

        spinner_alarm_type = findViewById(R.id.edit_alarm_spinner_alarm_type);
        spinner_currently_set = findViewById(R.id.edit_alarm_spinner_currently_set);
        spinner_alarm_tone = findViewById(R.id.edit_alarm_spinner_alarm_tone);

        rel_currently_set = findViewById(R.id.edit_alarm_rel_currently_set);
        rel_save = findViewById(R.id.edit_alarm_rel_save);
        rel_cancel = findViewById(R.id.edit_alarm_rel_cancel);
        txt_save = findViewById(R.id.edit_alarm_txt_save);

        // The adapters must exist before FillSelectedData runs, because it looks positions up in
        // them. The percentage list is loaded first, so the threshold spinner has entries before
        // any type is chosen.
        FillAlarmTypeSpinner();
        FillBatteryPercentageSpinner();
        FillAlarmToneSpinner();

        rel_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveProcess();
            }
        });

        rel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // In edit mode the button reads Update and the spinners are set from the stored row.
        // Otherwise rowID is reset to "0", replacing any id the static field kept from an earlier
        // edit.
        if (AppConstants.IS_ALARM_EDIT) {
            txt_save.setText(getResources().getString(R.string.lbl_update));
            FillSelectedData();
        } else {
            rowID = "0";
            txt_save.setText(getResources().getString(R.string.lbl_save));
        }
    }

    /**
     * Turns the current spinner choices into what the database stores (a type code, a threshold
     * value and the tone label), then opens the save or update confirmation. The threshold comes
     * from the value array at the threshold spinner's position, not from the label. For example,
     * with Charge drop below chosen and the threshold spinner at position 2, alarm_values becomes
     * arrayBatteryPercentageValues[2], and the same string is copied into valueOfCharge.
     */
    private void SaveProcess() {
        String alarm_type = spinner_alarm_type.getItemAtPosition(spinner_alarm_type.getSelectedItemPosition()).toString();
        String alarm_tone = spinner_alarm_tone.getItemAtPosition(spinner_alarm_tone.getSelectedItemPosition()).toString();
        String alarm_values = "";
        // A full-charge alarm has no threshold and always stores "100". If no branch matches, the
        // raw label is kept as the type and the value stays empty.
        if (alarm_type.contains(getResources().getString(R.string.lbl_set_on_full_charge))) {
            alarm_type = AppConstants.SET_FULL_ALARM;
            alarm_values = "100";
        } else if (alarm_type.contains(getResources().getString(R.string.lbl_charge_drop_below))) {
            alarm_type = AppConstants.CHARGE_DROP_BELOW;
            alarm_values = arrayBatteryPercentageValues[spinner_currently_set.getSelectedItemPosition()];
            valueOfCharge = alarm_values;
        } else if (alarm_type.contains(getResources().getString(R.string.lbl_charge_rises_above))) {
            alarm_type = AppConstants.CHARGE_RISE_ABOVE;
            alarm_values = arrayBatteryPercentageValues[spinner_currently_set.getSelectedItemPosition()];
            valueOfCharge = alarm_values;
        } else if (alarm_type.contains(getResources().getString(R.string.lbl_temp_rises_above))) {
            alarm_type = AppConstants.TEMP_RISE_ABOVE;
            alarm_values = arrayBatteryTemperatureValues[spinner_currently_set.getSelectedItemPosition()];
            valueOfTemp = alarm_values;
        } else if (alarm_type.contains(getResources().getString(R.string.lbl_temp_drop_below))) {
            alarm_type = AppConstants.TEMP_DROP_BELOW;
            alarm_values = arrayBatteryTemperatureValues[spinner_currently_set.getSelectedItemPosition()];
            valueOfTemp = alarm_values;
        }
        Log.e("EditAlarm", "Alarm Type :- " + alarm_type);
        Log.e("EditAlarm", "Alarm Value :- " + alarm_values);
        Log.e("EditAlarm", "Alarm Tone :- " + alarm_tone);
        // An edit keeps the row's current on/off state, so selected_alarm_data must still be set
        // at this point; a new alarm starts as AppConstants.ALARM_ON.
        if (AppConstants.IS_ALARM_EDIT) {
            ConformUpdateDialog(alarm_type, alarm_values, AppConstants.selected_alarm_data.onoff, edit_alarm_activity, alarm_tone);
        } else {
            ConformSaveDialog(alarm_type, alarm_values, AppConstants.ALARM_ON, edit_alarm_activity, alarm_tone);
        }
    }

    // Dialog for Save
    public void ConformSaveDialog(final String type, final String value, final String onoff, final Activity mActivity, final String tone) {

        // Nothing is written until Yes is pressed. Cancel only closes the dialog and leaves the
        // form open for further changes.
        final Dialog conform_dialog = new Dialog(this, R.style.TransparentBackground);
        conform_dialog.setContentView(R.layout.dialog_conform);
        TextView Cancel = conform_dialog.findViewById(R.id.cancel_btn);
        TextView yes = conform_dialog.findViewById(R.id.ok_btn);
        TextView text_v = conform_dialog.findViewById(R.id.text_v);
        text_v.setText("Are you sure you want to Set this Alarm ?");
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (conform_dialog != null) {
                    conform_dialog.dismiss();
                }
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the insert, the list screen is refreshed and the alarm is stopped and then
                // started through Utils, in that order and only after the write. The dialog is
                // then dismissed before onBackPressed closes this screen.
                mDB.addDataItem(type, value, onoff, tone);
                AllAlarmsActivity.RefreshList();
                EUGeneralClass.ShowSuccessToast(edit_alarm_activity, "Alarm Set Successfully!");

                Utils.stopAlarm(mActivity);
                Utils.startAlarm(mActivity);

                if (conform_dialog != null) {
                    conform_dialog.dismiss();
                }
                onBackPressed();
            }
        });

        conform_dialog.show();
    }

    // Dialog for Update
    public void ConformUpdateDialog(final String type, final String value, final String onoff, final Activity activity, final String tone) {

        // Works like the save dialog, except that Yes overwrites the row whose id is in rowID
        // instead of inserting a new one, and it keeps the on/off state passed in.
        final Dialog conform_update_dialog = new Dialog(edit_alarm_activity, R.style.TransparentBackground);
        conform_update_dialog.setContentView(R.layout.dialog_conform);
        TextView Cancel = conform_update_dialog.findViewById(R.id.cancel_btn);
        TextView yes = conform_update_dialog.findViewById(R.id.ok_btn);
        TextView text_v = conform_update_dialog.findViewById(R.id.text_v);
        text_v.setText("Are you sure you want to Update this Alarm ?");
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_update_dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rowID must hold a decimal integer here. Integer.parseInt throws
                    // NumberFormatException otherwise, before anything is written.
                    int id = Integer.parseInt(rowID);
                    mDB.UpdateDATAItem(id, type, value, onoff, tone);
                    AllAlarmsActivity.RefreshList();
                    Utils.stopAlarm(activity);
                    Utils.startAlarm(activity);
                    EUGeneralClass.ShowSuccessToast(edit_alarm_activity, "Alarm Update Successfully!");
                    if (conform_update_dialog != null) {
                        conform_update_dialog.dismiss();
                    }
                    // onBackPressed finishes the activity through BackScreen, so the dialog is
                    // dismissed first, while its window still belongs to a live activity.
                    onBackPressed();
                }
            });

        conform_update_dialog.show();
    }

    /**
     * Sets the three spinners from the row in AppConstants.selected_alarm_data and does nothing
     * when that is null. For temperature types it first swaps in the temperature adapter, because
     * the threshold spinner starts with the percentage list and a value's position can only be
     * looked up in the matching list.
     */
    private void FillSelectedData() {
        if (AppConstants.selected_alarm_data != null) {
            alarm_data = AppConstants.selected_alarm_data;
            rowID = alarm_data.row_id;
            String type = alarm_data.type;
            String value = alarm_data.value;
            String onoff = alarm_data.onoff;
            String tone = alarm_data.tone;
            if (type != null) {
                if (alarm_type_spinner_adapter != null) {
                    // The row holds a type code; the spinner lists the labels in the order of these codes.
                    int alarm_type_position = Arrays.asList(AppConstants.SET_FULL_ALARM, AppConstants.CHARGE_DROP_BELOW,
                            AppConstants.CHARGE_RISE_ABOVE, AppConstants.TEMP_RISE_ABOVE, AppConstants.TEMP_DROP_BELOW).indexOf(type);
                    spinner_alarm_type.setSelection(alarm_type_position);
                }
                // Only the temperature types need a different adapter here; both charge types
                // reuse the percentage list loaded in onCreate.
                if (type.equals(AppConstants.SET_FULL_ALARM)) {
                    rel_currently_set.setVisibility(View.GONE);
                } else if (type.equals(AppConstants.CHARGE_DROP_BELOW)) {
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else if (type.equals(AppConstants.CHARGE_RISE_ABOVE)) {
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else if (type.equals(AppConstants.TEMP_RISE_ABOVE)) {
                    FillBatteryTemperatureSpinner();
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else if (type.equals(AppConstants.TEMP_DROP_BELOW)) {
                    FillBatteryTemperatureSpinner();
                    rel_currently_set.setVisibility(View.VISIBLE);
                }
            }
            if (value != null) {
                // The row holds the value, not the label; labels and values share positions.
                if (type.equals(AppConstants.CHARGE_DROP_BELOW)) {
                    if (battery_percentage_spinner_adapter != null) {
                        int value_position = Arrays.asList(arrayBatteryPercentageValues).indexOf(value);
                        spinner_currently_set.setSelection(value_position);
                    }
                } else if (type.equals(AppConstants.CHARGE_RISE_ABOVE)) {
                    if (battery_percentage_spinner_adapter != null) {
                        int value_position = Arrays.asList(arrayBatteryPercentageValues).indexOf(value);
                        spinner_currently_set.setSelection(value_position);
                    }
                } else if (type.equals(AppConstants.TEMP_RISE_ABOVE)) {
                    if (battery_temperature_spinner_adapter != null) {
                        int value_position = Arrays.asList(arrayBatteryTemperatureValues).indexOf(value);
                        spinner_currently_set.setSelection(value_position);
                    }
                } else if (type.equals(AppConstants.TEMP_DROP_BELOW)) {
                    if (battery_temperature_spinner_adapter != null) {
                        int value_position = Arrays.asList(arrayBatteryTemperatureValues).indexOf(value);
                        spinner_currently_set.setSelection(value_position);
                    }
                }
            }
            // The tone is stored as its label text, so getPosition on the tone adapter finds it
            // directly.
            if (tone != null) {
                if (alarm_tone_spinner_adapter != null) {
                    int tone_position = alarm_tone_spinner_adapter.getPosition(tone);
                    spinner_alarm_tone.setSelection(tone_position);
                }
            }
        }
    }

    /**
     * Loads the type labels and installs the listener that keeps the threshold spinner in step
     * with the chosen type.
     */
    private void FillAlarmTypeSpinner() {

        alarm_type_spinner_adapter = new ArrayAdapter<String>(this, R.layout.spinner_list, arrayAlarmType);
        alarm_type_spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_list);
        spinner_alarm_type.setAdapter(alarm_type_spinner_adapter);

        // A type change that needs the other label set rebuilds the threshold spinner and resets
        // it to its default entry; otherwise the threshold shown stays.
        spinner_alarm_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //get selected item value
                String alarm_type = arrayAlarmType[i].trim();
                Log.e("EditAlarm :", "Alarm Type :" + alarm_type);
                // Any label that matches none of the four threshold types, such as the full-charge
                // label, hides the threshold row.
                if (alarm_type.equalsIgnoreCase(getResources().getString(R.string.lbl_charge_drop_below))) {
                    // The adapter check matters when editing. FillSelectedData has already
                    // installed the matching list and selected the stored threshold, so when the
                    // spinner reports the restored type, no rebuild happens and the stored value
                    // is not reset to the default.
                    if (spinner_currently_set.getAdapter() != battery_percentage_spinner_adapter) FillBatteryPercentageSpinner();
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else if (alarm_type.equalsIgnoreCase(getResources().getString(R.string.lbl_charge_rises_above))) {
                    if (spinner_currently_set.getAdapter() != battery_percentage_spinner_adapter) FillBatteryPercentageSpinner();
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else if (alarm_type.equalsIgnoreCase(getResources().getString(R.string.lbl_temp_rises_above))) {
                    if (spinner_currently_set.getAdapter() != battery_temperature_spinner_adapter) FillBatteryTemperatureSpinner();
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else if (alarm_type.equalsIgnoreCase(getResources().getString(R.string.lbl_temp_drop_below))) {
                    if (spinner_currently_set.getAdapter() != battery_temperature_spinner_adapter) FillBatteryTemperatureSpinner();
                    rel_currently_set.setVisibility(View.VISIBLE);
                } else {
                    rel_currently_set.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Installs a new percentage adapter and selects the entry whose label equals the
     * lbl_percentage_20 string. The field always points at the adapter installed last, which the
     * type listener compares against.
     */
    private void FillBatteryPercentageSpinner() {
        battery_percentage_spinner_adapter = new ArrayAdapter<String>(this, R.layout.spinner_list, arrayBatteryPercentage);
        battery_percentage_spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_list);
        spinner_currently_set.setAdapter(battery_percentage_spinner_adapter);
        if (battery_percentage_spinner_adapter != null) {
            int default_position = battery_percentage_spinner_adapter.getPosition(getResources().getString(R.string.lbl_percentage_20));
            spinner_currently_set.setSelection(default_position);
        }
    }

    /**
     * Works like the percentage version, but uses the temperature labels and selects the
     * lbl_temp_30 string as the default.
     */
    private void FillBatteryTemperatureSpinner() {
        battery_temperature_spinner_adapter = new ArrayAdapter<String>(this, R.layout.spinner_list, arrayBatteryTemperature);
        battery_temperature_spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_list);
        spinner_currently_set.setAdapter(battery_temperature_spinner_adapter);
        if (battery_temperature_spinner_adapter != null) {
            int default_position = battery_temperature_spinner_adapter.getPosition(getResources().getString(R.string.lbl_temp_30));
            spinner_currently_set.setSelection(default_position);
        }
    }

    /**
     * No default is chosen here, so the spinner shows the first tone label until FillSelectedData
     * or the user changes it.
     */
    private void FillAlarmToneSpinner() {
        alarm_tone_spinner_adapter = new ArrayAdapter<String>(this, R.layout.spinner_list, arrayAlarmTone);
        alarm_tone_spinner_adapter.setDropDownViewResource(R.layout.spinner_dropdown_list);
        spinner_alarm_tone.setAdapter(alarm_tone_spinner_adapter);
    }

    /**
     * getSupportActionBar returns the toolbar only after setSupportActionBar has been called, so
     * the order matters. The built-in title is hidden because toolbar_title shows the header text,
     * and the up arrow is handled in onOptionsItemSelected.
     */
    private void SetUpToolBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.lbl_header_set_alarm));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through the same exit path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so the banner request is repeated each time the screen
        // returns to the front.
        super.onResume();
        // Ads
        AdMobConsent();
    }

    private void AdMobConsent() {
        AdsProcess();
    }

    private void AdsProcess() {
        // The banner loads only when this FastSave flag is true; the flag reads as false when it
        // was never stored.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadBannerAd();
        }
    }

    private void LoadBannerAd() {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, ad_layout);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, BackScreen finishes the activity explicitly. Both
        // dialog Yes handlers and the Cancel button leave the screen through here.
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        // Passing 0 for both animations closes the screen with no transition, after setting the
        // same flag that onCreate sets.
        overridePendingTransition(0, 0);

    }

}
