/*
 * Shared static values: rewarded-ad dialog texts, string codes for alarm states and alarm kinds,
 * and two mutable fields that pass alarm-edit state between screens. None of them is final, so any
 * class can reassign them.
 */
package jad.battery.charging.animation;

import jad.battery.charging.animation.classes.AlarmListClass;

public class AppConstants {

    public static int select_animation_no;
    public static String reward_ad_battery_anim_dialog_header = "Reward Ad";
    public static String reward_ad_battery_anim_dialog_message = "This battery animation is in rewarded category.\n" +
            "To set this animation you have to watch full video Ad.\n" +
            "Theme will set successfully after watching full video ad.";
    public static String reward_ad_dialog_header = "Reward Ad";
    public static String reward_ad_dialog_message = "This theme is in rewarded category.\n" +
            "To set this theme you have to watch full video Ad.\n" +
            "Theme will set successfully after watching full video ad.";
    /**
     * Stored string codes for whether an alarm is active.
     */
    public static String ALARM_ON = "on";
    public static String ALARM_OFF = "off";

    /**
     * String codes for the five alarm conditions: full charge, charge rising above or dropping
     * below a level, and temperature rising above or dropping below a level.
     */
    public static String SET_FULL_ALARM = "full";
    public static String CHARGE_RISE_ABOVE = "charge_above";
    public static String CHARGE_DROP_BELOW = "charge_below";
    public static String TEMP_RISE_ABOVE = "temp_above";
    public static String TEMP_DROP_BELOW = "temp_below";

    /**
     * AllAlarmsActivity sets this to false before it opens EditAlarmActivity.
     */
    public static boolean IS_ALARM_EDIT = false;

    public static AlarmListClass selected_alarm_data;
}
