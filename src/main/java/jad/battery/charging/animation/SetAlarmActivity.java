package jad.battery.charging.animation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdesekamdem.library.mdtoast.MDToast;

import jad.battery.charging.animation.classes.AlarmListClass;
import jad.battery.charging.animation.classes.DBHelper;
import jad.battery.charging.animation.service.Preferences;
import jad.battery.charging.animation.service.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetAlarmActivity extends AppCompatActivity {


    /**
     * All state is static and shared across instances. The view fields point at whichever dialog
     * built them last, so each dialog method reassigns them before use.
     */
    public static Activity setAlarmActivity;
    public static ArrayList<AlarmListClass> AlarmList = new ArrayList<>();
    public static DBHelper db;
    public static ListView alamr_list;
    public static Dialog dialog, type_dialog;
    public static TextView alrmtypetextview, select_number_value, select_temp_value, tonetextview;
    public static RelativeLayout select_time, select_temp, select_tone;
    public static ImageView set_full, set_c_belo, set_c_above, set_temp_above, set_temp_below;
    /**
     * Defaults apply until a value is picked, and they are not reset between alarms, so a new
     * alarm starts from the last chosen value. They must be listed steps for the choosers to show
     * a check.
     */
    public static String valueofcharge = "20", valueoftemp = "30";
    public static ImageView set_value_5, set_value_10, set_value_20, set_value_30, set_value_40, set_value_50, set_value_60, set_value_70, set_value_80, set_value_90, set_value_95;
    public static ImageView set_temp_0, set_temp_6, set_temp_12, set_temp_18, set_temp_24, set_temp_30, set_temp_36, set_temp_42, set_temp_48, set_temp_54, set_temp_60;
    public static RelativeLayout add_btn;
    public static String typeEdit, valueEdit, onofEdit, toneEdit, idEdit;
    public static String editonoff = "off";
    public static Boolean swt = false;
    public static int tonenumber = 0;
    public static Preferences preferences;
    public static final int MSG_UPDATE_SEEK_BAR = 1845;

    /**
     * Names are indexed by adapter position. The array needs at least as many entries as
     * audioItemList, which has 7, or onBindViewHolder throws ArrayIndexOutOfBoundsException.
     */
    public static String[] prgmNameList = {"Tone 1", "Tone 2", "Tone 3", "Tone 4", "Tone 5", "Tone 6", "Tone 7"};

    public static Handler uiUpdateHandler;
    public static MediaPlayer mediaPlayer;

    public static AudioItemAdapter audioItemAdapter;
    Animation push_animation;
    RelativeLayout rel_native_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alarm);

        push_animation = AnimationUtils.loadAnimation(SetAlarmActivity.this, R.anim.viewpush);

        // The static reference is used by the static dialog code and by restartActivity to reach
        // this screen's list.
        setAlarmActivity = SetAlarmActivity.this;
        add_btn = findViewById(R.id.add_btn);
        alamr_list = findViewById(R.id.alamr_list);
        db = new DBHelper(this);

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // This forces add mode, so the editor opens blank instead of prefilled from the
                // last edited alarm.
                editonoff="off";
                opendialog(SetAlarmActivity.this);
            }
        });

        // clear empties the list held by the previous adapter. The field is then replaced by a new
        // list from the database.
        AlarmList.clear();
        AlarmList = db.getFavList();
        // restartActivity reverses the list the same way. Keep the two in step, or positions will
        // differ after a refresh.
        Collections.reverse(AlarmList);
        AlarmListAdapter mAdapterStar = new AlarmListAdapter(SetAlarmActivity.this, AlarmList);
        alamr_list.setAdapter(mAdapterStar);

    }

    /**
     * This builds the alarm editor. Its views are stored in static fields, which the chooser
     * dialogs write into.
     */
    public static void opendialog(final Activity activity) {
        dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.setContentView(R.layout.set_alarm);
        RelativeLayout select_alarm_type = dialog.findViewById(R.id.select_alarm_type);
        alrmtypetextview = dialog.findViewById(R.id.alrmtypetextview);
        select_number_value = dialog.findViewById(R.id.select_number_value);
        select_temp_value = dialog.findViewById(R.id.select_temp_value);
        tonetextview = dialog.findViewById(R.id.tonetextview);
        select_time = dialog.findViewById(R.id.select_time);
        select_temp = dialog.findViewById(R.id.select_temp);
        select_tone = dialog.findViewById(R.id.select_tone);
        RelativeLayout setbtn = dialog.findViewById(R.id.save_btn);
        RelativeLayout cancelbtn = dialog.findViewById(R.id.cancel_btn);

        if (editonoff.equals("on")) {

            // This opens the type chooser only to create its check icons. set_full through
            // set_temp_below are assigned only inside tylelist, so the branches below would use
            // null or stale views without it.
            tylelist(activity);
            if (typeEdit.equals("full")) {
                alrmtypetextview.setText("Set on full charge");
                set_full.setVisibility(View.VISIBLE);
                select_tone.setVisibility(View.VISIBLE);
                select_time.setVisibility(View.GONE);
                select_temp.setVisibility(View.GONE);
                select_number_value.setText("");
                tonetextview.setText(toneEdit);
            } else if (typeEdit.equals("charge_below")) {
                set_c_belo.setVisibility(View.VISIBLE);
                select_tone.setVisibility(View.VISIBLE);
                select_time.setVisibility(View.VISIBLE);
                select_temp.setVisibility(View.GONE);
                alrmtypetextview.setText("Charge drop below : ");
                select_number_value.setText(valueEdit + "%");
                tonetextview.setText(toneEdit);
                // This seeds the value with the stored one, so saving without reopening the value
                // list keeps it.
                valueofcharge = valueEdit;
            } else if (typeEdit.equals("charge_above")) {
                set_c_above.setVisibility(View.VISIBLE);
                select_time.setVisibility(View.VISIBLE);
                select_temp.setVisibility(View.GONE);
                select_tone.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Charge rises above : ");
                select_number_value.setText(valueEdit + "%");
                tonetextview.setText(toneEdit);
                valueofcharge = valueEdit;
            } else if (typeEdit.equals("temp_above")) {
                set_temp_above.setVisibility(View.VISIBLE);
                select_time.setVisibility(View.GONE);
                select_temp.setVisibility(View.VISIBLE);
                select_tone.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Temperature rises above : ");
                // This fills the value text from the stored temperature. A value that is not a
                // step from 0 to 60 in sixes leaves the text as the layout set it.
                settempture(valueEdit);
                tonetextview.setText(toneEdit);
                valueoftemp = valueEdit;
            } else if (typeEdit.equals("temp_below")) {
                set_temp_below.setVisibility(View.VISIBLE);
                select_time.setVisibility(View.GONE);
                select_temp.setVisibility(View.VISIBLE);
                select_tone.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Temperature drops below : ");
                settempture(valueEdit);
                tonetextview.setText(toneEdit);
                valueoftemp = valueEdit;
            }
            // This closes the chooser that was opened only for its icons. The user sees the editor
            // already filled from the stored alarm. If typeEdit matches none of the five keys,
            // nothing is preset, but the chooser is still closed.
            type_dialog.dismiss();
        }

        select_alarm_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tylelist(activity);
            }
        });

        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valuelist(activity);
            }
        });

        select_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tempvaluelist(activity);
            }
        });

        select_tone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTone(activity);
            }
        });
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type, value, tone;
                type = alrmtypetextview.getText().toString();
                value = select_number_value.getText().toString();
                tone = tonetextview.getText().toString();

                // Save turns the label back into a stored type key by substring match on the exact
                // texts set in tylelist and in the edit branch above. If a label changes in one
                // place but not the others, no branch matches, and the raw label and the displayed
                // text are passed on unchanged.
                if (type.contains("Set on full charge")) {
                    type = "full";
                    // A full-charge alarm is always stored with value "100", whatever the value
                    // text shows.
                    value = "100";
                } else if (type.contains("Charge drop below : ")) {
                    type = "charge_below";
                    // Charge and temperature values come from valueofcharge and valueoftemp, not
                    // from the text views. The views hold display strings such as "Currently set
                    // to : 20%", while the stored value is the bare step, such as "20".
                    value = valueofcharge;
                } else if (type.contains("Charge rises above : ")) {
                    type = "charge_above";
                    value = valueofcharge;
                } else if (type.contains("Temperature rises above : ")) {
                    type = "temp_above";
                    value = valueoftemp;
                } else if (type.contains("Temperature drops below : ")) {
                    type = "temp_below";
                    value = valueoftemp;
                }

                // editonoff decides between updating and inserting. An edit keeps the stored
                // on/off state, while a new alarm is always stored as "on".
                if (editonoff.equals("on")) {
                    Update_Dialog_view(type, value, onofEdit, activity, tone);
                } else {
                    Dialog_view(type, value, "on", activity, tone);
                }
            }
        });

        dialog.show();
    }

    /**
     * This asks for confirmation, then inserts the alarm, refreshes the list, restarts the alarm
     * and closes the editor.
     */
    public static void Dialog_view(final String typestr, final String valuestr, final String onoff, final Activity activity, final String tone) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("Are you sure you want to Set this Alarm ?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        db.addDataItem(typestr, valuestr, onoff, tone);
                        restartActivity(setAlarmActivity);
                        MDToast customToast = MDToast.makeText(activity, "Alarm Set", MDToast.LENGTH_SHORT, 1);
                        customToast.show();
                        // The alarm service is restarted so that it runs with the rows as they now
                        // are; the update path does the same.
                        Utils.stopAlarm(activity);
                        Utils.startAlarm(activity);

                        // This refers to the static editor dialog, not the confirm dialog, whose
                        // name is shadowed here. Dismissing it closes the editor once the alarm is
                        // saved.
                        SetAlarmActivity.dialog.dismiss();

                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        dialog.show();
    }

    /**
     * This asks for confirmation, then updates row idEdit and refreshes the list.
     */
    public static void Update_Dialog_view(final String typestr, final String valuestr, final String onoff, final Activity activity, final String tone) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("Are you sure you want to Update this Alarm ?")
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // idEdit comes from editdialog and must be a decimal integer string, or
                        // parseInt throws NumberFormatException and nothing is updated.
                        int storeid = Integer.parseInt(idEdit);
                        db.UpdateDATAItem(storeid, typestr, valuestr, onoff, tone);
                        Utils.stopAlarm(activity);
                        Utils.startAlarm(activity);
                        restartActivity(setAlarmActivity);
                        // This resets to add mode, so later calls to opendialog do not reuse the
                        // edited alarm's fields.
                        editonoff = "off";
                        restartActivity(activity);
                        MDToast customToast = MDToast.makeText(activity, "Alarm Update", MDToast.LENGTH_SHORT, 1);
                        customToast.show();
                        // This closes the editor through the static field. The local name refers
                        // to the confirm dialog.
                        SetAlarmActivity.dialog.dismiss();

                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        dialog.show();
    }

    /**
     * This is the type chooser. Each option clears all checks, shows its own, sets the label text
     * that save parses, and shows only the relevant value row.
     */
    public static void tylelist(final Activity activity) {
        type_dialog = new Dialog(activity, R.style.TransparentBackground);
        type_dialog.setContentView(R.layout.choose_type);
        RelativeLayout setfull = type_dialog.findViewById(R.id.setfullcharge);
        RelativeLayout setchargebelo = type_dialog.findViewById(R.id.setchargebelow);
        RelativeLayout setchargeabove = type_dialog.findViewById(R.id.setchargeabove);
        RelativeLayout settempabove = type_dialog.findViewById(R.id.settempabove);
        RelativeLayout settempdropbelow = type_dialog.findViewById(R.id.settempdropbelow);

        set_full = type_dialog.findViewById(R.id.set_full);
        set_c_belo = type_dialog.findViewById(R.id.set_c_belo);
        set_c_above = type_dialog.findViewById(R.id.set_c_above);
        set_temp_above = type_dialog.findViewById(R.id.set_temp_above);
        set_temp_below = type_dialog.findViewById(R.id.set_temp_below);

        setfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselect();
                set_full.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Set on full charge");
                select_time.setVisibility(View.GONE);
                select_temp.setVisibility(View.GONE);
                select_tone.setVisibility(View.VISIBLE);
                type_dialog.dismiss();
            }
        });

        setchargebelo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselect();
                set_c_belo.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Charge drop below : ");
                select_time.setVisibility(View.VISIBLE);
                select_temp.setVisibility(View.GONE);
                select_tone.setVisibility(View.VISIBLE);
                type_dialog.dismiss();
            }
        });

        setchargeabove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselect();
                set_c_above.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Charge rises above : ");
                select_time.setVisibility(View.VISIBLE);
                select_temp.setVisibility(View.GONE);
                select_tone.setVisibility(View.VISIBLE);
                type_dialog.dismiss();
            }
        });

        settempabove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselect();
                set_temp_above.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Temperature rises above : ");
                select_time.setVisibility(View.GONE);
                select_temp.setVisibility(View.VISIBLE);
                select_tone.setVisibility(View.VISIBLE);
                type_dialog.dismiss();
            }
        });

        settempdropbelow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselect();
                set_temp_below.setVisibility(View.VISIBLE);
                alrmtypetextview.setText("Temperature drops below : ");
                select_time.setVisibility(View.GONE);
                select_temp.setVisibility(View.VISIBLE);
                select_tone.setVisibility(View.VISIBLE);
                type_dialog.dismiss();
            }
        });

        type_dialog.show();
    }

    /**
     * Precondition: tylelist has run, so the five check views are non-null.
     */
    public static void notselect() {
        set_full.setVisibility(View.GONE);
        set_c_belo.setVisibility(View.GONE);
        set_c_above.setVisibility(View.GONE);
        set_temp_above.setVisibility(View.GONE);
        set_temp_below.setVisibility(View.GONE);
    }

    /**
     * Precondition: valuelist has built its dialog, so the eleven check views are non-null.
     */
    public static void notselectvalue() {
        set_value_5.setVisibility(View.GONE);
        set_value_10.setVisibility(View.GONE);
        set_value_20.setVisibility(View.GONE);
        set_value_30.setVisibility(View.GONE);
        set_value_40.setVisibility(View.GONE);
        set_value_50.setVisibility(View.GONE);
        set_value_60.setVisibility(View.GONE);
        set_value_70.setVisibility(View.GONE);
        set_value_80.setVisibility(View.GONE);
        set_value_90.setVisibility(View.GONE);
        set_value_95.setVisibility(View.GONE);
    }

    /**
     * Precondition: Tempvaluelist has built its dialog, so the eleven check views are non-null.
     */
    public static void notselecttemp() {
        set_temp_0.setVisibility(View.GONE);
        set_temp_6.setVisibility(View.GONE);
        set_temp_12.setVisibility(View.GONE);
        set_temp_18.setVisibility(View.GONE);
        set_temp_24.setVisibility(View.GONE);
        set_temp_30.setVisibility(View.GONE);
        set_temp_36.setVisibility(View.GONE);
        set_temp_42.setVisibility(View.GONE);
        set_temp_48.setVisibility(View.GONE);
        set_temp_54.setVisibility(View.GONE);
        set_temp_60.setVisibility(View.GONE);
    }

    /**
     * This is the charge chooser with eleven steps from 5 to 95. A valueofcharge that is not a
     * step shows no check.
     */
    public static void valuelist(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.setContentView(R.layout.choose_value);
        RelativeLayout setvalue5 = dialog.findViewById(R.id.set5);
        RelativeLayout setvalue10 = dialog.findViewById(R.id.set10);
        RelativeLayout setvalue20 = dialog.findViewById(R.id.set20);
        RelativeLayout setvalue30 = dialog.findViewById(R.id.set30);
        RelativeLayout setvalue40 = dialog.findViewById(R.id.set40);
        RelativeLayout setvalue50 = dialog.findViewById(R.id.set50);
        RelativeLayout setvalue60 = dialog.findViewById(R.id.set60);
        RelativeLayout setvalue70 = dialog.findViewById(R.id.set70);
        RelativeLayout setvalue80 = dialog.findViewById(R.id.set80);
        RelativeLayout setvalue90 = dialog.findViewById(R.id.set90);
        RelativeLayout setvalue95 = dialog.findViewById(R.id.set95);

        set_value_5 = dialog.findViewById(R.id.set_value_5);
        set_value_10 = dialog.findViewById(R.id.set_value_10);
        set_value_20 = dialog.findViewById(R.id.set_value_20);
        set_value_30 = dialog.findViewById(R.id.set_value_30);
        set_value_40 = dialog.findViewById(R.id.set_value_40);
        set_value_50 = dialog.findViewById(R.id.set_value_50);
        set_value_60 = dialog.findViewById(R.id.set_value_60);
        set_value_70 = dialog.findViewById(R.id.set_value_70);
        set_value_80 = dialog.findViewById(R.id.set_value_80);
        set_value_90 = dialog.findViewById(R.id.set_value_90);
        set_value_95 = dialog.findViewById(R.id.set_value_95);

        notselectvalue();

        if (valueofcharge.equals("5")) {
            set_value_5.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("10")) {
            set_value_10.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("20")) {
            set_value_20.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("30")) {
            set_value_30.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("40")) {
            set_value_40.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("50")) {
            set_value_50.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("60")) {
            set_value_60.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("70")) {
            set_value_70.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("80")) {
            set_value_80.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("90")) {
            set_value_90.setVisibility(View.VISIBLE);
        } else if (valueofcharge.equals("95")) {
            set_value_95.setVisibility(View.VISIBLE);
        }

        setvalue5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_5.setVisibility(View.VISIBLE);
                // The text is for display only. Save reads valueofcharge.
                select_number_value.setText("Currently set to : " + "5%");
                valueofcharge = "5";
                dialog.dismiss();
            }
        });

        setvalue10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_10.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "10%");
                valueofcharge = "10";
                dialog.dismiss();
            }
        });

        setvalue20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_20.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "20%");
                valueofcharge = "20";
                dialog.dismiss();
            }
        });

        setvalue30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_30.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "30%");
                valueofcharge = "30";
                dialog.dismiss();
            }
        });

        setvalue40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_40.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "40%");
                valueofcharge = "40";
                dialog.dismiss();
            }
        });

        setvalue50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_50.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "50%");
                valueofcharge = "50";
                dialog.dismiss();
            }
        });

        setvalue60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_60.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "60%");
                valueofcharge = "60";
                dialog.dismiss();
            }
        });

        setvalue70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_70.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "70%");
                valueofcharge = "70";
                dialog.dismiss();
            }
        });

        setvalue80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_80.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "80%");
                valueofcharge = "80";
                dialog.dismiss();
            }
        });

        setvalue90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_90.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "90%");
                valueofcharge = "90";
                dialog.dismiss();
            }
        });

        setvalue95.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselectvalue();
                set_value_95.setVisibility(View.VISIBLE);
                select_number_value.setText("Currently set to : " + "95%");
                valueofcharge = "95";
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * This is the temperature chooser with steps 0 to 60 in sixes. The Fahrenheit labels are
     * rounded, for example 6°C is 42.8°F and shown as 43°F.
     */
    public static void Tempvaluelist(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
        dialog.setContentView(R.layout.choose_temp_value);
        RelativeLayout setvalue0 = dialog.findViewById(R.id.set0);
        RelativeLayout setvalue6 = dialog.findViewById(R.id.set6);
        RelativeLayout setvalue12 = dialog.findViewById(R.id.set12);
        RelativeLayout setvalue18 = dialog.findViewById(R.id.set18);
        RelativeLayout setvalue24 = dialog.findViewById(R.id.set24);
        RelativeLayout setvalue30 = dialog.findViewById(R.id.set30);
        RelativeLayout setvalue36 = dialog.findViewById(R.id.set36);
        RelativeLayout setvalue42 = dialog.findViewById(R.id.set42);
        RelativeLayout setvalue48 = dialog.findViewById(R.id.set48);
        RelativeLayout setvalue54 = dialog.findViewById(R.id.set54);
        RelativeLayout setvalue60 = dialog.findViewById(R.id.set60);

        set_temp_0 = dialog.findViewById(R.id.set_temp_0);
        set_temp_6 = dialog.findViewById(R.id.set_temp_6);
        set_temp_12 = dialog.findViewById(R.id.set_temp_12);
        set_temp_18 = dialog.findViewById(R.id.set_temp_18);
        set_temp_24 = dialog.findViewById(R.id.set_temp_24);
        set_temp_30 = dialog.findViewById(R.id.set_temp_30);
        set_temp_36 = dialog.findViewById(R.id.set_temp_36);
        set_temp_42 = dialog.findViewById(R.id.set_temp_42);
        set_temp_48 = dialog.findViewById(R.id.set_temp_48);
        set_temp_54 = dialog.findViewById(R.id.set_temp_54);
        set_temp_60 = dialog.findViewById(R.id.set_temp_60);

        notselecttemp();

        if (valueoftemp.equals("0")) {
            set_temp_0.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("6")) {
            set_temp_6.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("12")) {
            set_temp_12.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("18")) {
            set_temp_18.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("24")) {
            set_temp_24.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("30")) {
            set_temp_30.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("36")) {
            set_temp_36.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("42")) {
            set_temp_42.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("48")) {
            set_temp_48.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("54")) {
            set_temp_54.setVisibility(View.VISIBLE);
        } else if (valueoftemp.equals("60")) {
            set_temp_60.setVisibility(View.VISIBLE);
        } else {
            // For a value that is not a step, the 24 check is shown, but valueoftemp itself is
            // left unchanged.
            set_temp_24.setVisibility(View.VISIBLE);
        }

        setvalue0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_0.setVisibility(View.VISIBLE);
                // The text is for display only. Save reads valueoftemp.
                select_temp_value.setText("Currently set to : " + "0°C / 32°F");
                valueoftemp = "0";
                dialog.dismiss();
            }
        });

        setvalue6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_6.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "6°C / 43°F");
                valueoftemp = "6";
                dialog.dismiss();
            }
        });

        setvalue12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_12.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "12°C / 54°F");
                valueoftemp = "12";
                dialog.dismiss();
            }
        });

        setvalue18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_18.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "18°C / 64°F");
                valueoftemp = "18";
                dialog.dismiss();
            }
        });

        setvalue24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_24.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "24°C / 75°F");
                valueoftemp = "24";
                dialog.dismiss();
            }
        });

        setvalue30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_30.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "30°C / 86°F");
                valueoftemp = "30";
                dialog.dismiss();
            }
        });

        setvalue36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_36.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "36°C / 97°F");
                valueoftemp = "36";
                dialog.dismiss();
            }
        });

        setvalue42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_42.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "42°C / 108°F");
                valueoftemp = "42";
                dialog.dismiss();
            }
        });

        setvalue48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_48.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "48°C / 118°F");
                valueoftemp = "48";
                dialog.dismiss();
            }
        });

        setvalue54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_54.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "54°C / 129°F");
                valueoftemp = "54";
                dialog.dismiss();
            }
        });

        setvalue60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notselecttemp();
                set_temp_60.setVisibility(View.VISIBLE);
                select_temp_value.setText("Currently set to : " + "60°C / 140°F");
                valueoftemp = "60";
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * This rebuilds the alarm list from the database through a new DBHelper on act. act only
     * supplies the context, and the view updated is the static alamr_list.
     */
    public static void restartActivity(Activity act) {
        DBHelper db = new DBHelper(act);
        AlarmList.clear();
        AlarmList = db.getFavList();
        Collections.reverse(AlarmList);
        AlarmListAdapter mAdapterStar = new AlarmListAdapter(act, AlarmList);
        alamr_list.setAdapter(mAdapterStar);
    }

    /**
     * This stores the alarm being edited and opens the editor in edit mode. The fields stay set
     * until the next edit.
     */
    public static void editdialog(Activity act, String id, String type, String value, String onoff, String tone) {
        editonoff = "on";
        idEdit = id;
        typeEdit = type;
        valueEdit = value;
        onofEdit = onoff;
        toneEdit = tone;
        opendialog(act);
    }

    /**
     * These are the same labels as in Tempvaluelist without the prefix. An unmatched value leaves
     * the text unchanged.
     */
    public static void settempture(String value) {

        if (value.equals("0")) {
            select_temp_value.setText("0°C / 32°F");
        } else if (value.equals("6")) {
            select_temp_value.setText("6°C / 43°F");
        } else if (value.equals("12")) {
            select_temp_value.setText("12°C / 54°F");
        } else if (value.equals("18")) {
            select_temp_value.setText("18°C / 64°F");
        } else if (value.equals("24")) {
            select_temp_value.setText("24°C / 75°F");
        } else if (value.equals("30")) {
            select_temp_value.setText("30°C / 86°F");
        } else if (value.equals("36")) {
            select_temp_value.setText("36°C / 97°F");
        } else if (value.equals("42")) {
            select_temp_value.setText("42°C / 108°F");
        } else if (value.equals("48")) {
            select_temp_value.setText("48°C / 118°F");
        } else if (value.equals("54")) {
            select_temp_value.setText("54°C / 129°F");
        } else if (value.equals("60")) {
            select_temp_value.setText("60°C / 140°F");
        }
    }

    /**
     * This is the tone picker. Tapping a row plays it in a loop, and Set stores the last tapped
     * position in preferences.
     */
    public static void AddTone(final Activity act) {

        final Dialog dialog = new Dialog(act, R.style.TransparentBackground);
        dialog.setContentView(R.layout.addtone);

        TextView dialogtitletxt = dialog.findViewById(R.id.dialogtitletxt);
        RelativeLayout setbtn = dialog.findViewById(R.id.setbtn);
        preferences = new Preferences(act);
        // This is seeded from the stored preference. Any tap on a row replaces it with that row's
        // position.
        tonenumber = preferences.gettonenumber();

        RecyclerView rv = dialog.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(act));
        // Item order must match prgmNameList: position n plays tone n+1 and is labelled
        // prgmNameList[n]. For example, position 2 plays tone3 and is labelled "Tone 3".
        ArrayList<AudioItem> audioItemList = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            audioItemList.add(new AudioItem(R.raw.tone1));
            audioItemList.add(new AudioItem(R.raw.tone2));
            audioItemList.add(new AudioItem(R.raw.tone3));
            audioItemList.add(new AudioItem(R.raw.tone4));
            audioItemList.add(new AudioItem(R.raw.tone5));
            audioItemList.add(new AudioItem(R.raw.tone6));
            audioItemList.add(new AudioItem(R.raw.tone7));
        }
        audioItemAdapter = new AudioItemAdapter(audioItemList, act);
        rv.setAdapter(audioItemAdapter);

        setbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved only when a player exists, that is, after a tone was tapped
                // in this dialog; closing the dialog releases it. With no player, the dialog just
                // closes and the stored tone stays as it was.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    preferences.settonenumber(tonenumber);
                    preferences.toneStop(false);
                    swt = true;
                    // tonenumber is a 0-based adapter position, shown 1-based. For example,
                    // position 2 gives "Tone 3", matching prgmNameList[2].
                    tonetextview.setText("Tone " + (tonenumber + 1));
                }
                dialog.dismiss();
            }
        });
        // Set or back closes the dialog; the tone playing stops and its player is released.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                audioItemAdapter.stopPlayer();
            }
        });
        dialog.show();
    }

    /**
     * One adapter is created per tone dialog. The player and handler are static and shared with
     * AddTone's Set button.
     */
    public static class AudioItemAdapter extends RecyclerView.Adapter<AudioItemAdapter.AudioItemsViewHolder> implements Handler.Callback {
        private List<AudioItem> audioItems;
        Activity act;
        private int playingPosition;
        private AudioItemsViewHolder playingHolder;

        AudioItemAdapter(List<AudioItem> audioItems, Activity act) {
            this.audioItems = audioItems;
            this.act = act;
            // -1 means nothing is playing, since no adapter position equals it.
            playingPosition = -1;
            // The Handler binds to the looper of the constructing thread, here the UI thread that
            // opened the tone dialog. Each new adapter replaces the shared static handler.
            uiUpdateHandler = new Handler(this);
        }

        public AudioItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AudioItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sounditem, parent, false));
        }

        public void onBindViewHolder(AudioItemsViewHolder holder, int position) {
            // update if index is playing audio otherwise default
            if (position == playingPosition) {
                // Rebinding the playing position moves playingHolder to the holder now showing it.
                playingHolder = holder;
                updatePlayingView();
            } else {
                updateNonPlayingView(holder);
            }
            holder.tvIndex.setText(prgmNameList[position]);
            if (position == tonenumber) {
                holder.checkdon.setVisibility(View.GONE);
            }
        }

        public int getItemCount() {
            return audioItems.size();
        }

        public void onViewRecycled(AudioItemsViewHolder holder) {
            super.onViewRecycled(holder);
            // just resetting UI without managing player
            if (playingPosition == holder.getAdapterPosition()) {
                updateNonPlayingView(playingHolder);
                playingHolder = null;
            }
        }

        private void updateNonPlayingView(AudioItemsViewHolder holder) {
            // Pending update messages are removed only when this holder is the playing one.
            if (holder == playingHolder) {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
            }
            holder.checkdon.setVisibility(View.GONE);
        }

        private void updatePlayingView() {
            // Precondition: mediaPlayer is non-null. Callers reach this only after creating or
            // toggling a player.
            if (mediaPlayer.isPlaying()) {
                uiUpdateHandler.sendEmptyMessageDelayed(MSG_UPDATE_SEEK_BAR, 100);
                playingHolder.checkdon.setVisibility(View.VISIBLE);
            } else {
                uiUpdateHandler.removeMessages(MSG_UPDATE_SEEK_BAR);
                playingHolder.checkdon.setVisibility(View.GONE);
            }
        }

        public void stopPlayer() {
            if (mediaPlayer != null) {
                releaseMediaPlayer();
            }
        }

        /**
         * Returning true marks MSG_UPDATE_SEEK_BAR as handled. Any other message falls through to
         * the Handler's own handleMessage.
         */
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_SEEK_BAR) {
                return true;
            }
            return false;
        }

        class AudioItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvIndex;
            ImageView checkdon;
            RelativeLayout mainrel;

            AudioItemsViewHolder(View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tvIndex);
                mainrel = itemView.findViewById(R.id.mainrel);
                checkdon = itemView.findViewById(R.id.checkdon);
                mainrel.setOnClickListener(this);
            }

            public void onClick(View view) {
                // Every tap takes the tapped position, including a tap that stops playback, so Set
                // saves the last tapped row.
                tonenumber = getAdapterPosition();
                if (getAdapterPosition() == playingPosition) {
                    // same index is clicked so toggle start/pause
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                        mediaPlayer.setLooping(true);
                    }
                } else {
                    // so different audio selected
                    playingPosition = getAdapterPosition();
                    if (mediaPlayer != null) {
                        // first update the view of playing audio
                        if (playingHolder != null) {
                            updateNonPlayingView(playingHolder);
                        }
                        // release to re-create MediaPlayer
                        mediaPlayer.release();
                    }
                    // This is assigned before updatePlayingView, which dereferences playingHolder.
                    playingHolder = this;

                    // re-create MediaPlayer and start playing audio
                    startMediaPlayer(audioItems.get(playingPosition).audioResId);
                }

                // now update the view of the viewHolder whom audio is playing
                updatePlayingView();
            }
        }

        private void startMediaPlayer(int audioIndex) {
            // MediaPlayer.create returns a player that is already prepared, so start can follow
            // directly.
            mediaPlayer = MediaPlayer.create(act, audioIndex);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    releaseMediaPlayer();
                }
            });
            mediaPlayer.start();
            // With looping on, the completion listener does not fire. The player stays alive until
            // another row is tapped, Set is pressed, or stopPlayer runs.
            mediaPlayer.setLooping(true);
        }

        private void releaseMediaPlayer() {
            if (playingHolder != null) {
                updateNonPlayingView(playingHolder);
            }
            // After release the field is nulled, and later users check it for null. Resetting
            // playingPosition to -1 makes the next tap on any row create a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }
    }

    /**
     * This holds the raw resource id of one tone.
     */
    private static class AudioItem {
        final int audioResId;

        private AudioItem(int audioResId) {
            this.audioResId = audioResId;
        }
    }

    // On Resume Function
    @Override
    public void onResume() {
        try {
            super.onResume();
            // The static reference is refreshed on resume, so dialogs and list refreshes started
            // afterwards use the visible instance.
            setAlarmActivity = SetAlarmActivity.this;
            AdMobConsent();
        } catch (Exception e) {
            e.toString();
        }

    }

    private void AdMobConsent() {
        // Gate order: the remove-ads flag, then connectivity, then for EEA users the stored
        // consent. Every negative path hides the ad container. The consent flow runs only for EEA
        // users without consent.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) { // GET VALUE
            if (EUGeneralClass.isOnline(this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) { // GET VALUE
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) { // GET VALUE
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(this, setAlarmActivity);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }

    }

    private void AdsProcess() {
        // Ads load only when this stored flag is true; otherwise the container is hidden.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) { // GET VALUE
            LoadAd();
        } else {
            HideViews();
        }
    }

    /**
     * This hides the native ad container.
     */
    private void HideViews() {
        rel_native_ad = findViewById(R.id.ad_layout);
        rel_native_ad.setVisibility(View.GONE);
    }

    private void LoadAd() {
        try {
            rel_native_ad = findViewById(R.id.ad_layout);
            rel_native_ad.setVisibility(View.VISIBLE);
            LoadUnifiedNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadUnifiedNativeAd() {
        AdLoader.Builder unified_builder = new AdLoader.Builder(this, EUGeneralHelper.ad_mob_native_banner_ad_id);
        unified_builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                FrameLayout frame = findViewById(R.id.native_ad_layout);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_ad_unified_banner, null);
                PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                // Old views are cleared so a newly loaded ad replaces the previous one instead of
                // stacking below it.
                frame.removeAllViews();
                frame.addView(adView);
            }
        });

        // Video creatives start muted.
        VideoOptions video_options = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions ad_options = new NativeAdOptions.Builder().setVideoOptions(video_options).build();
        unified_builder.withNativeAdOptions(ad_options);
        AdLoader unified_ad_loader = unified_builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Unified Native:", "Failed to load native ad!");
            }
        }).build();

        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) { // GET VALUE
            Bundle extras = new Bundle();
            // The AdMob "npa" extra set to "1" requests non-personalized ads.
            extras.putString("npa", "1");
            native_ad_request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            native_ad_request = new AdRequest.Builder().build();
        }

        unified_ad_loader.loadAd(native_ad_request);
    }

    AdRequest native_ad_request;
    UnifiedNativeAd unified_native_ad;

    /**
     * The casts assume the layout's view types: TextView, Button, ImageView and RatingBar.
     */
    private void PopulateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // A reference is kept so onPause and onDestroy can destroy this ad.
        unified_native_ad = nativeAd;
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        View adAppIconView = adView.findViewById(R.id.ad_app_icon);
        View adHeadlineView = adView.findViewById(R.id.ad_headline);
        View adBodyView = adView.findViewById(R.id.ad_body);
        View adStarRating = adView.findViewById(R.id.ad_stars);
        View adPriceView = adView.findViewById(R.id.ad_price);
        View adStoreView = adView.findViewById(R.id.ad_store);
        View adAdvertiserView = adView.findViewById(R.id.ad_advertiser);
        View adActionButton = adView.findViewById(R.id.ad_call_to_action);

        adView.setIconView(adAppIconView);
        adView.setHeadlineView(adHeadlineView);
        adView.setBodyView(adBodyView);
        adView.setStarRatingView(adStarRating);
        adView.setPriceView(adPriceView);
        adView.setStoreView(adStoreView);
        adView.setAdvertiserView(adAdvertiserView);
        adView.setCallToActionView(adActionButton);

        MediaView adMediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(adMediaView);

        ((TextView) adHeadlineView).setText(nativeAd.getHeadline());
        ((TextView) adBodyView).setText(nativeAd.getBody());
        ((Button) adActionButton).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adAppIconView.setVisibility(View.GONE);
        } else {
            ((ImageView) adAppIconView).setImageDrawable(nativeAd.getIcon().getDrawable());
            adAppIconView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adPriceView.setVisibility(View.INVISIBLE);
        } else {
            adPriceView.setVisibility(View.VISIBLE);
            ((TextView) adPriceView).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adStoreView.setVisibility(View.INVISIBLE);
        } else {
            adStoreView.setVisibility(View.VISIBLE);
            ((TextView) adStoreView).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adStarRating.setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adStarRating).setRating(nativeAd.getStarRating().floatValue());
            adStarRating.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adAdvertiserView.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adAdvertiserView).setText(nativeAd.getAdvertiser());
            adAdvertiserView.setVisibility(View.VISIBLE);
        }

        // These lines run after the null checks above and override them. Body, star rating and
        // advertiser are always visible, and store and price are always gone.
        adBodyView.setVisibility(View.VISIBLE);
        adStarRating.setVisibility(View.VISIBLE);
        adAdvertiserView.setVisibility(View.VISIBLE);
        adStoreView.setVisibility(View.GONE);
        adPriceView.setVisibility(View.GONE);
        // This is called last, after every asset view is registered and filled, so the SDK binds
        // the ad to the finished view.
        adView.setNativeAd(nativeAd);
    }

    // On Destroy Function
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad is destroyed only if one was loaded.
        if (unified_native_ad != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            unified_native_ad.destroy();
        }
    }

    // On Pause Function
    @Override
    protected void onPause() {
        super.onPause();
        if (unified_native_ad != null) {
            Log.e("Pause :", "Native Ad paused...");
            unified_native_ad.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    // Back Screen
    private void BackScreen() {
        finish();
    }

}
