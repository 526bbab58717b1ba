/*
 * Shows the stored alarms as RecyclerView rows, each with an on/off switch image, a label for its
 * kind and its threshold. Binding fills a row from its list entry and attaches click handlers that
 * edit, delete or toggle that alarm. Toggling writes the whole row back through DBHelper with the
 * new on/off value, then restarts the alarm service and calls the static
 * AllAlarmsActivity.RefreshList. Editing passes the chosen entry through the static
 * AppConstants.selected_alarm_data and IS_ALARM_EDIT before launching EditAlarmActivity. The
 * handlers and the delete dialog all use the mDB instance that onBindViewHolder creates, so they
 * depend on at least one row having been bound.
 */
package jad.battery.charging.animation.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jad.battery.charging.animation.AllAlarmsActivity;
import jad.battery.charging.animation.AppConstants;
import jad.battery.charging.animation.EUGeneralClass;
import jad.battery.charging.animation.EditAlarmActivity;
import jad.battery.charging.animation.R;
import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;
import jad.battery.charging.animation.service.Utils;

import java.util.ArrayList;

public class AlarmsAdapter extends RecyclerView.Adapter<AlarmsAdapter.AlarmsViewHolder> {

    private final Context mContext;
    Animation push_animation;
    ArrayList<AlarmListClass> array_alarms = new ArrayList<>();
    /**
     * Holds the entry of the row bound most recently; the click handlers do not read it and look
     * their entry up by tag instead.
     */
    AlarmListClass alarmData;
    /**
     * Replaced by a new DBHelper on every bind; each database write uses whichever instance is
     * current at click time.
     */
    DBHelper mDB;
    /**
     * Overwritten by each handler from the clicked view's tag before it reads array_alarms.
     */
    int selected_position;

    public AlarmsAdapter(Context mContext, ArrayList<AlarmListClass> array_alarms) {
        this.mContext = mContext;
        this.array_alarms = array_alarms;
        this.push_animation = AnimationUtils.loadAnimation(mContext, R.anim.viewpush);
    }

    @NonNull
    @Override
    public AlarmsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_alarms, null);
        return new AlarmsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return array_alarms.size();
    }

    public AlarmListClass getItem(int position) {
        return array_alarms.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmsViewHolder holder, int position) {
        // No bounds check here: the position must lie in 0..getItemCount()-1.
        alarmData = getItem(position);
        String type = alarmData.type;
        String value = alarmData.value;
        // Only an exact match with ALARM_ON counts as on, and any other value shows the off image.
        // Exactly one of the two images is visible, and tapping it switches the alarm to the other
        // state.
        if (alarmData.onoff.equals(AppConstants.ALARM_ON)) {
            holder.img_alarm_off.setVisibility(View.GONE);
            holder.img_alarm_on.setVisibility(View.VISIBLE);
        } else {
            holder.img_alarm_off.setVisibility(View.VISIBLE);
            holder.img_alarm_on.setVisibility(View.GONE);
        }

        // The type picks the label. A full-charge alarm always shows "100 %" and ignores its
        // value. The percentage kinds append "%", so value "20" shows "20%". The temperature kinds
        // go through SetTemperatureString.
        if (type.equals(AppConstants.SET_FULL_ALARM)) {
            holder.txt_alarm_type.setText("On Full Charge :");
            holder.txt_alarm_value.setText("100 %");
        } else if (type.equals(AppConstants.CHARGE_DROP_BELOW)) {
            holder.txt_alarm_type.setText("Charge Drop Below  :");
            holder.txt_alarm_value.setText(value+"%");
        } else if (type.equals(AppConstants.CHARGE_RISE_ABOVE)) {
            holder.txt_alarm_type.setText("Charge Rises Above  :");
            holder.txt_alarm_value.setText(value+"%");
        } else if (type.equals(AppConstants.TEMP_RISE_ABOVE)) {
            holder.txt_alarm_type.setText("Temperature Rises Above  :");
            SetTemperatureString(value, holder);
        } else if (type.equals(AppConstants.TEMP_DROP_BELOW)) {
            holder.txt_alarm_type.setText("Temperature Drops Below  :");
            SetTemperatureString(value, holder);
        }

        holder.img_alarm_off.setTag(position);

        mDB = new DBHelper(mContext);

        // Each listener reads the position from the view's tag, set here at bind time, rather than
        // capturing the position argument.
        holder.rel_edit.setTag(position);
        holder.rel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is published in a shared static field before the edit screen starts,
                // so that screen can find the alarm without intent extras.
                selected_position = (int)v.getTag();
                AppConstants.selected_alarm_data = array_alarms.get(selected_position);
                EditAlarmScreen();
            }
        });

        holder.rel_delete.setTag(position);
        holder.rel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_position = (int)v.getTag();
                // row_id is stored as a String, so a non-numeric value makes Integer.parseInt
                // throw NumberFormatException.
                int id = Integer.parseInt(array_alarms.get(selected_position).row_id);
                ConformDeleteDialog(id);


            }
        });

        holder.img_alarm_off.setTag(position);
        // Tapping the visible off image turns the alarm on. The row is rewritten with its existing
        // type, value and tone, and only the on/off column changes.
        holder.img_alarm_off.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                selected_position = (int)v.getTag();

                int id = Integer.parseInt(array_alarms.get(selected_position).row_id);
                String type = array_alarms.get(selected_position).type;
                String value = array_alarms.get(selected_position).value;
                String tone = array_alarms.get(selected_position).tone;
                String onoff = AppConstants.ALARM_ON;

                mDB.UpdateDATAItem(id, type, value ,onoff, tone);
                // The alarm service is restarted so that it runs with the rows as they now are.
                Utils.stopAlarm(mContext);
                Utils.startAlarm(mContext);

                EUGeneralClass.ShowSuccessToast(mContext ,"Alarm Set ON!");
                // This path does not call notifyDataSetChanged itself and relies on RefreshList to
                // redraw the list.
                AllAlarmsActivity.RefreshList();

            }
        });

        holder.img_alarm_on.setTag(position);
        // Tapping the visible on image turns the alarm off, again rewriting the row with its other
        // columns unchanged.
        holder.img_alarm_on.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                selected_position = (int)v.getTag();

                int id = Integer.parseInt(array_alarms.get(selected_position).row_id);
                String type = array_alarms.get(selected_position).type;
                String value = array_alarms.get(selected_position).value;
                String tone = array_alarms.get(selected_position).tone;
                String onoff = AppConstants.ALARM_OFF;

                mDB.UpdateDATAItem(id, type, value ,onoff, tone);
                // The alarm service is restarted so that it runs with the rows as they now are.
                Utils.stopAlarm(mContext);
                Utils.startAlarm(mContext);

                // The error-style toast is used for the off state, and the success-style toast for
                // the on state.
                EUGeneralClass.ShowErrorToast(mContext ,"Alarm Set OFF!");
                notifyDataSetChanged();
                AllAlarmsActivity.RefreshList();

            }
        });
    }

    private void EditAlarmScreen() {
        // The flag is set before startActivity so that it is already true when EditAlarmActivity
        // starts.
        AppConstants.IS_ALARM_EDIT = true;
        Intent intent = new Intent(mContext, EditAlarmActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Asks for confirmation before deleting the database row with the given id. Cancel only closes
     * the dialog. OK deletes the row, restarts the alarm service, refreshes both the adapter and
     * the activity list, and then closes the dialog.
     */
    public void ConformDeleteDialog(int id) {
        final Dialog dialog_delete = new Dialog(mContext, R.style.TransparentBackground);
        dialog_delete.setContentView(R.layout.dialog_conform);

        TextView cancel_btn = dialog_delete.findViewById(R.id.cancel_btn);
        TextView ok_btn = dialog_delete.findViewById(R.id.ok_btn);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_delete.dismiss();
            }
        });

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Uses the mDB created by the latest bind.
                mDB.DeleteDataItem(id);
                Utils.stopAlarm(mContext);
                Utils.startAlarm(mContext);
                notifyDataSetChanged();
                AllAlarmsActivity.RefreshList();
                dialog_delete.dismiss();
            }
        });
        dialog_delete.show();
    }

    /**
     * Maps only the eleven values 0 to 60 in steps of 6 to fixed Celsius/Fahrenheit labels; for
     * example, "24" shows "24°C / 75°F". Any other value leaves the row's value text as it was.
     */
    public void SetTemperatureString(String value, AlarmsAdapter.AlarmsViewHolder holder) {
        if (value.equals("0")) {
            holder.txt_alarm_value.setText("0°C / 32°F");
        } else if (value.equals("6")) {
            holder.txt_alarm_value.setText("6°C / 43°F");
        } else if (value.equals("12")) {
            holder.txt_alarm_value.setText("12°C / 54°F");
        } else if (value.equals("18")) {
            holder.txt_alarm_value.setText("18°C / 64°F");
        } else if (value.equals("24")) {
            holder.txt_alarm_value.setText("24°C / 75°F");
        } else if (value.equals("30")) {
            holder.txt_alarm_value.setText("30°C / 86°F");
        } else if (value.equals("36")) {
            holder.txt_alarm_value.setText("36°C / 97°F");
        } else if (value.equals("42")) {
            holder.txt_alarm_value.setText("42°C / 108°F");
        } else if (value.equals("48")) {
            holder.txt_alarm_value.setText("48°C / 118°F");
        } else if (value.equals("54")) {
            holder.txt_alarm_value.setText("54°C / 129°F");
        } else if (value.equals("60")) {
            holder.txt_alarm_value.setText("60°C / 140°F");
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets their content
     * and listeners.
     */
    public class AlarmsViewHolder extends RecyclerView.ViewHolder {
        TextView txt_alarm_type, txt_alarm_value;
        ImageView img_alarm_on, img_alarm_off;
        RelativeLayout rel_edit, rel_delete;

        public AlarmsViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_alarm_type =itemView.findViewById(R.id.row_alarms_txt_type);
            txt_alarm_value =itemView.findViewById(R.id.row_alarms_txt_value);

            img_alarm_off =itemView.findViewById(R.id.row_alarms_img_switch_off);
            img_alarm_on =itemView.findViewById(R.id.row_alarms_img_switch_on);

            rel_edit =itemView.findViewById(R.id.row_alarms_rel_edit);
            rel_delete =itemView.findViewById(R.id.row_alarms_rel_delete);
        }
    }
}
