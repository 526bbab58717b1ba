/*
 * Binds a list of stored alarm entries to rows that show each alarm's kind, its threshold and an
 * on/off switch, and lets the user toggle, edit or delete an entry. getView fills a cached
 * ViewHolder and tags the menu button and the switch with the row index. It then attaches
 * listeners that read that tag when they fire. A toggle writes the new flag through DBHelper and
 * restarts the alarm service through Utils. A confirmed delete removes the row, restarts the
 * service and restarts SetAlarmActivity, while edit hands the entry's fields to
 * SetAlarmActivity.editdialog.
 */
package jad.battery.charging.animation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;
import jad.battery.charging.animation.service.Utils;

import java.util.ArrayList;

public class AlarmListAdapter extends BaseAdapter {

    Activity activity;
    /**
     * The constructor replaces this with the caller's own list reference, so changes the caller
     * makes to that list show on the next getCount or getView.
     */
    ArrayList<AlarmListClass> alarmclass = new ArrayList<>();
    /**
     * Static, so it is shared by every adapter instance and replaced by each constructor call.
     */
    static LayoutInflater mLayoutInflater;
    /**
     * Row index of the last menu button tapped, read back by the popup's item handler; one field
     * serves all rows.
     */
    int menu_position;
    Animation push_animation;
    /**
     * Overwritten on each getView call with the item being bound; the listeners look entries up in
     * alarmclass by tag instead.
     */
    AlarmListClass alrmlist;

    int i;
    int switch_position;
    /**
     * Replaced with a new DBHelper on every getView call, and the listeners use whichever instance
     * is current when they fire.
     */
    DBHelper db;

    public AlarmListAdapter(Activity activity, ArrayList<AlarmListClass> alarmclass) {
        this.activity = activity;
        this.alarmclass = alarmclass;
        mLayoutInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.alarmclass.size();
    }

    @Override
    public AlarmListClass getItem(int i) {
        // An out-of-range index throws IndexOutOfBoundsException from ArrayList.
        return this.alarmclass.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0; the database id is held in the entry's row_id instead.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row is inflated and its views are cached in a ViewHolder stored as the view's
        // tag; a recycled row reuses that holder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.alarm_list_item, parent, false);
            holder = new ViewHolder();

            holder.tyle_txt = convertView.findViewById(R.id.tyle_txt);
            holder.value_txt = convertView.findViewById(R.id.value_txt);
            holder.menubtn = convertView.findViewById(R.id.menubtn);
            holder.switchButton = convertView.findViewById(R.id.switch_button);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        alrmlist = getItem(position);

        String type = alrmlist.type;
        String value = alrmlist.value;
        String onoff = alrmlist.onoff;


        // The match is exact and case-sensitive. Any stored flag other than "on" shows the switch
        // as off. A recycled view's listener is dropped first, so setting the switch writes nothing.
        holder.switchButton.setOnCheckedChangeListener(null);
        if (onoff.equals("on")) {
            holder.switchButton.setChecked(true);

        } else {
            holder.switchButton.setChecked(false);
        }

        // Type strings are matched exactly, and a type outside these five sets neither text view.
        // Percent types append the value, so a value of 80 shows "  :  80%".
        if (type.equals("full")) {

            holder.tyle_txt.setText("On full charge");
            holder.value_txt.setText("");
        } else if (type.equals("charge_below")) {
            holder.tyle_txt.setText("Charge drop below");
            holder.value_txt.setText("  :  " + value + "%");
        } else if (type.equals("charge_above")) {
            holder.tyle_txt.setText("Charge rises above");
            holder.value_txt.setText("  :  " + value + "%");
        } else if (type.equals("temp_above")) {

            holder.tyle_txt.setText("Temperature rises\n above");
            settempture(value, holder);
        } else if (type.equals("temp_below")) {
            holder.tyle_txt.setText("Temperature drops\n below");
            settempture(value, holder);
        }

        push_animation = AnimationUtils.loadAnimation(activity, R.anim.viewpush);

        // The current row index is stored in each tag at bind time, so a recycled view's listeners
        // act on the row it now shows.
        holder.menubtn.setTag(position);
        holder.switchButton.setTag(position);

        db = new DBHelper(activity);

        holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // row_id must hold a decimal integer; Integer.parseInt throws
                // NumberFormatException otherwise, including on the empty default.
                switch_position = (int) buttonView.getTag();
                int id = Integer.parseInt(alarmclass.get(switch_position).row_id);
                String type = alarmclass.get(switch_position).type;
                String value = alarmclass.get(switch_position).value;
                String tone = alarmclass.get(switch_position).tone;
                // Updating the in-memory entry keeps the switch state right when this row is
                // rebound without reloading the list.
                alarmclass.get(switch_position).onoff = b ? "on" : "off";
                if (b) {
                    String flag = "on";
                    // The row is rewritten with its stored type, value and tone; only the flag
                    // takes the new state.
                    db.UpdateDATAItem(id, type, value, flag, tone);
                    Toast.makeText(activity, "Alarm On", Toast.LENGTH_SHORT).show();

                } else {
                    String flag = "off";
                    db.UpdateDATAItem(id, type, value, flag, tone);
                    Toast.makeText(activity, "Alarm Off", Toast.LENGTH_SHORT).show();
                }
                // The alarm service is restarted so that it runs with the rows as they now are.
                Utils.stopAlarm(activity);
                Utils.startAlarm(activity);

            }
        });

        holder.menubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read at click time rather than using the bound position, for the same
                // recycling reason as the switch.
                menu_position = (int) v.getTag();

                PopupMenu menu = new PopupMenu(activity, v);
                MenuInflater inflater = menu.getMenuInflater();
                inflater.inflate(R.menu.main_menu, menu.getMenu());
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Delete asks for confirmation first through Dailogcall; Edit passes the
                        // entry's current fields to SetAlarmActivity.editdialog together with the
                        // static SetAlarmActivity.setAlarmActivity instance.
                        switch (menuItem.getItemId()) {
                            case R.id.Delete:
                                int id = Integer.parseInt(alarmclass.get(menu_position).row_id);
                                Dailogcall(id);

                                break;
                            case R.id.Edit:
                                String id_ = alarmclass.get(menu_position).row_id;
                                String typ = alarmclass.get(menu_position).type;
                                String val = alarmclass.get(menu_position).value;
                                String flg = alarmclass.get(menu_position).onoff;
                                String tones = alarmclass.get(menu_position).tone;

                                SetAlarmActivity.editdialog(SetAlarmActivity.setAlarmActivity,id_, typ, val, flg, tones);

                                break;
                        }
                        // Returning false tells PopupMenu the click was not consumed; each case
                        // has already acted by then.
                        return false;
                    }
                });
                menu.show();

            }
        });
        return convertView;
    }

    /**
     * Shows a YES/NO dialog; only YES deletes the row with the given id, and NO just dismisses the
     * dialog.
     */
    public void Dailogcall(final int id) {

        final AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setMessage("Are you sure you want to Delete this item ?");
        builder1.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id1) {
                        // The service is stopped and started after the delete, in the same order
                        // as after a toggle.
                        db.DeleteDataItem(id);
                        Utils.stopAlarm(activity);
                        Utils.startAlarm(activity);
                        // alarmclass is not changed here, so this redraws the same entries;
                        // SetAlarmActivity.restartActivity is then called on the static activity
                        // reference.
                        notifyDataSetChanged();
                        SetAlarmActivity.restartActivity(SetAlarmActivity.setAlarmActivity);

                    }
                });

        builder1.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }


    /**
     * Child views of one row, looked up once and kept as the row view's tag.
     */
    static class ViewHolder {
        RelativeLayout menubtn;
        SwitchCompat switchButton;
        TextView tyle_txt;
        TextView value_txt;

    }

    /**
     * Only the eleven multiples of 6 from 0 to 60 have a label; for example 24 shows "  :  24°C /
     * 75°F". Any other value, such as 25, leaves value_txt unchanged.
     */
    public void settempture(String value, ViewHolder holder) {


        if (value.equals("0")) {
            holder.value_txt.setText("  :  0°C / 32°F");
        } else if (value.equals("6")) {
            holder.value_txt.setText("  :  6°C / 43°F");
        } else if (value.equals("12")) {
            holder.value_txt.setText("  :  12°C / 54°F");
        } else if (value.equals("18")) {
            holder.value_txt.setText("  :  18°C / 64°F");
        } else if (value.equals("24")) {
            holder.value_txt.setText("  :  24°C / 75°F");
        } else if (value.equals("30")) {
            holder.value_txt.setText("  :  30°C / 86°F");
        } else if (value.equals("36")) {
            holder.value_txt.setText("  :  36°C / 97°F");
        } else if (value.equals("42")) {
            holder.value_txt.setText("  :  42°C / 108°F");
        } else if (value.equals("48")) {
            holder.value_txt.setText("  :  48°C / 118°F");
        } else if (value.equals("54")) {
            holder.value_txt.setText(" : 54°C / 129°F");
        } else if (value.equals("60")) {
            holder.value_txt.setText(" : 60°C / 140°F");
        }

    }
}
