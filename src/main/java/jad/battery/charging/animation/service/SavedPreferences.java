/*
 * Persists charging-animation settings in Android SharedPreferences, using two separate stores.
 * The static methods read and write two rewarded numbers in the app's default preferences file. An
 * instance built from a Context opens a private file named by PREF_MANAGER_NAME and creates one
 * Editor that every instance setter reuses, putting one value and committing it straight away.
 * Getters return a fixed default whenever a key is absent. Beside a set of global values, five
 * groups of per-theme settings each hold one key for every theme number from 1 to 20.
 */
package jad.battery.charging.animation.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavedPreferences {

    /**
     * Name of the private file the constructor opens. Java runs every instance field initializer
     * before the constructor body, so this and all the key strings declared further down are
     * already set when the constructor uses them. Changing this string points every instance
     * getter at a new file, and values saved under the old name would then read back as defaults.
     */
    private String PREF_MANAGER_NAME = "Edge_Light_notification";
    /**
     * Filled once in the constructor, and every instance getter reads through it. Any other
     * instance built on the same file name sees the same saved values, because both open the same
     * named file.
     */
    SharedPreferences pref;
    /**
     * One editor created in the constructor and shared by all instance setters. Each setter puts a
     * single value and commits it at once, so no edit is left pending from one call to the next.
     */
    SharedPreferences.Editor editor;
    int APP_STA = 0;


    /**
     * This key lives in the default preferences file, not in the named file behind pref. An
     * instance's getters therefore never see it; only the static accessors below read or write it.
     */
    public static final String REWARDED_ANIMATION_NO_KEY = "rewarded_animation_no";
    /**
     * Also stored in the default file, but under its own key, so the rewarded theme number and the
     * rewarded animation number never overwrite each other.
     */
    public static final String REWARDED_THEME_NO_KEY = "rewarded_theme_no";

    /**
     * Opens the default preferences on every call instead of going through an instance, so any
     * code holding a Context can call it. commit writes synchronously on the calling thread, and
     * its boolean success result is not passed back to the caller.
     */
    public static void SetRewardedBatteryAnimationNo(int rewardedAnimationNo, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(REWARDED_ANIMATION_NO_KEY, rewardedAnimationNo);
        editor.commit();
    }

    /**
     * Returns 0 until SetRewardedBatteryAnimationNo has stored a value, so a caller cannot tell
     * "never set" apart from a stored 0. For example, after SetRewardedBatteryAnimationNo(5, ctx)
     * this returns 5, and on a fresh install it returns 0.
     */
    public static int GetRewardedBatteryAnimationNo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(REWARDED_ANIMATION_NO_KEY, 0);
    }

    /**
     * Same steps as the animation setter, but under REWARDED_THEME_NO_KEY in the same default
     * file.
     */
    public static void SetRewardedThemeNo(int rewardedThemeNo, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(REWARDED_THEME_NO_KEY, rewardedThemeNo);
        editor.commit();
    }

    /**
     * Like the animation getter, it falls back to 0 when no value is stored. This default is
     * separate from getThemeNumber's default of 1, which reads a different key in a different
     * file.
     */
    public static int GetRewardedThemeNo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(REWARDED_THEME_NO_KEY, 0);
    }

    /**
     * Opens the named file with MODE_PRIVATE, which keeps it private to this app, then creates the
     * shared editor. The setters depend on editor being set here; nothing else assigns it.
     */
    public SavedPreferences(Context context) {
        pref = context.getSharedPreferences(PREF_MANAGER_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Key strings for the global settings. Saved data is found by the string, not by the field
     * name. For example, the field charge_animation_position maps to the key "animation_position",
     * and isChangeBG maps to "changeBG". Renaming a field is harmless, but editing a string leaves
     * the value saved under the old key unreachable.
     */
    private String StopService = "StopService";
    /**
     * Declared public, so code outside this class can refer to the same key string. Inside the
     * class, only getservicecompleteoff and setservicecompleteoff use it.
     */
    public String markall = "markall";
    private String permission_check = "permission_check";
    public String Animationnumber = "Animationnumber";
    private String charge_animation_position = "animation_position";
    public String animation_opacity = "animation_opacity";
    public String animation_size = "animation_size";
    public String chargingonoff = "chargingonoff";
    private String animation_rotation = "animation_rotation";
    public String theme_number = "theme_number";
    public String charging_screen = "charging_screen";
    /**
     * The misspelled key string is what links saved data to whoever reads it. Correcting the
     * spelling would make earlier saves read back as absent.
     */
    private String settingbtn_visibale = "settingbtn_visibale";
    private String changetheme = "changetheme";
    private String isChangeBG = "changeBG";
    private String bgnum = "bgnum";
    private String changecoloryesno = "changecoloryesno";
    private String fontyesno = "fontyesno";
    /**
     * Used only as a prefix. The per-theme accessors append "_theme1" through "_theme20" to it,
     * and no method here reads or writes the bare key "bgyesno".
     */
    private String bgyesno = "bgyesno";


    /**
     * Twenty gallery keys, one per theme number from 1 to 20, each with its own getter/setter
     * pair. Nothing looks up a key by index, so adding a twenty-first theme means adding a field
     * and an accessor pair to every per-theme group.
     */
    private String galleryonoff_theme1 = "galleryonoff_theme1";
    private String galleryonoff_theme2 = "galleryonoff_theme2";
    private String galleryonoff_theme3 = "galleryonoff_theme3";
    private String galleryonoff_theme4 = "galleryonoff_theme4";
    private String galleryonoff_theme5 = "galleryonoff_theme5";
    private String galleryonoff_theme6 = "galleryonoff_theme6";
    private String galleryonoff_theme7 = "galleryonoff_theme7";
    private String galleryonoff_theme8 = "galleryonoff_theme8";
    private String galleryonoff_theme9 = "galleryonoff_theme9";
    private String galleryonoff_theme10 = "galleryonoff_theme10";
    private String galleryonoff_theme11 = "galleryonoff_theme11";
    private String galleryonoff_theme12 = "galleryonoff_theme12";
    private String galleryonoff_theme13 = "galleryonoff_theme13";
    private String galleryonoff_theme14 = "galleryonoff_theme14";
    private String galleryonoff_theme15 = "galleryonoff_theme15";
    private String galleryonoff_theme16 = "galleryonoff_theme16";
    private String galleryonoff_theme17 = "galleryonoff_theme17";
    private String galleryonoff_theme18 = "galleryonoff_theme18";
    private String galleryonoff_theme19 = "galleryonoff_theme19";
    private String galleryonoff_theme20 = "galleryonoff_theme20";

    /**
     * Font keys for themes 1 to 20. Their getters default to 1, while the per-theme flag groups
     * (bgyesno and changecolor) default to 0.
     */
    private String fonts_theme1 = "fonts_theme1";
    private String fonts_theme2 = "fonts_theme2";
    private String fonts_theme3 = "fonts_theme3";
    private String fonts_theme4 = "fonts_theme4";
    private String fonts_theme5 = "fonts_theme5";
    private String fonts_theme6 = "fonts_theme6";
    private String fonts_theme7 = "fonts_theme7";
    private String fonts_theme8 = "fonts_theme8";
    private String fonts_theme9 = "fonts_theme9";
    private String fonts_theme10 = "fonts_theme10";
    private String fonts_theme11 = "fonts_theme11";
    private String fonts_theme12 = "fonts_theme12";
    private String fonts_theme13 = "fonts_theme13";
    private String fonts_theme14 = "fonts_theme14";
    private String fonts_theme15 = "fonts_theme15";
    private String fonts_theme16 = "fonts_theme16";
    private String fonts_theme17 = "fonts_theme17";
    private String fonts_theme18 = "fonts_theme18";
    private String fonts_theme19 = "fonts_theme19";
    private String fonts_theme20 = "fonts_theme20";

    /**
     * Per-theme text-colour keys of the form "changecolor_themeN". They are stored apart from the
     * global changecoloryesno key, so setting one never changes the other.
     */
    private String changecolor_theme1 = "changecolor_theme1";
    private String changecolor_theme2 = "changecolor_theme2";
    private String changecolor_theme3 = "changecolor_theme3";
    private String changecolor_theme4 = "changecolor_theme4";
    private String changecolor_theme5 = "changecolor_theme5";
    private String changecolor_theme6 = "changecolor_theme6";
    private String changecolor_theme7 = "changecolor_theme7";
    private String changecolor_theme8 = "changecolor_theme8";
    private String changecolor_theme9 = "changecolor_theme9";
    private String changecolor_theme10 = "changecolor_theme10";
    private String changecolor_theme11 = "changecolor_theme11";
    private String changecolor_theme12 = "changecolor_theme12";
    private String changecolor_theme13 = "changecolor_theme13";
    private String changecolor_theme14 = "changecolor_theme14";
    private String changecolor_theme15 = "changecolor_theme15";
    private String changecolor_theme16= "changecolor_theme16";
    private String changecolor_theme17 = "changecolor_theme17";
    private String changecolor_theme18 = "changecolor_theme18";
    private String changecolor_theme19 = "changecolor_theme19";
    private String changecolor_theme20 = "changecolor_theme20";

    /**
     * Per-theme background keys. Unlike the other per-theme groups, these hold strings, not ints.
     */
    private String setbgimage_theme1 = "setbgimage_theme1";
    private String setbgimage_theme2 = "setbgimage_theme2";
    private String setbgimage_theme3 = "setbgimage_theme3";
    private String setbgimage_theme4 = "setbgimage_theme4";
    private String setbgimage_theme5 = "setbgimage_theme5";
    private String setbgimage_theme6 = "setbgimage_theme6";
    private String setbgimage_theme7 = "setbgimage_theme7";
    private String setbgimage_theme8 = "setbgimage_theme8";
    private String setbgimage_theme9 = "setbgimage_theme9";
    private String setbgimage_theme10 = "setbgimage_theme10";
    private String setbgimage_theme11 = "setbgimage_theme11";
    private String setbgimage_theme12 = "setbgimage_theme12";
    private String setbgimage_theme13 = "setbgimage_theme13";
    private String setbgimage_theme14 = "setbgimage_theme14";
    private String setbgimage_theme15= "setbgimage_theme15";
    private String setbgimage_theme16 = "setbgimage_theme16";
    private String setbgimage_theme17 = "setbgimage_theme17";
    private String setbgimage_theme18 = "setbgimage_theme18";
    private String setbgimage_theme19 = "setbgimage_theme19";
    private String setbgimage_theme20 = "setbgimage_theme20";


    /**
     * Reads the int under "markall", with a default of 1. Before setservicecompleteoff is first
     * called it returns 1, not 0. getInt throws ClassCastException if that key holds a non-int
     * value, so every writer must store an int under it.
     */
    public int getservicecompleteoff() {
        return pref.getInt(markall, 1);
    }

    /**
     * Writes through the shared editor and commits at once. For example, setservicecompleteoff(0)
     * followed by getservicecompleteoff() returns 0, even from a different instance on the same
     * file.
     */
    public void setservicecompleteoff(int checkmarkall) {
        editor.putInt(markall, checkmarkall);
        editor.commit();
    }
    /**
     * Defaults to 0, so until setchargingonoff is called this reads 0, unlike charging_screen,
     * which defaults to 1.
     */
    public int getchargingonoff() {
        return pref.getInt(chargingonoff, 0);
    }

    public void setchargingonoff(int onoff) {
        editor.putInt(chargingonoff, onoff);
        editor.commit();
    }

    /**
     * The only boolean in the instance store. It reads false until setStop stores a value, and
     * reading it with getInt would throw ClassCastException.
     */
    public boolean getStop() {
        return pref.getBoolean(StopService, false);
    }

    public void setStop(boolean stop) {
        editor.putBoolean(StopService, stop);
        editor.commit();
    }

    /**
     * Returns the stored string, or "no" when the key is absent. No other value is checked or
     * normalised, so whatever setpermison_ckeck stored comes back unchanged.
     */
    public String getpermison_ckeck() {
        return pref.getString(permission_check, "no");
    }

    /**
     * Passing null to putString removes the key, so a later getpermison_ckeck returns the default
     * "no" again.
     */
    public void setpermison_ckeck(String permission) {
        editor.putString(permission_check, permission);
        editor.commit();
    }

    /**
     * Defaults to 2. This value has no link to the rewarded animation number, which defaults to 0
     * and is kept in the default preferences file.
     */
    public int getBatteryAnimationNo() {
        return pref.getInt(Animationnumber, 2);
    }

    /**
     * Stores any int it is given; no range check happens here. Callers that index animations with
     * this value must keep it valid themselves.
     */
    public void setBatteryAnimationNo(int anum) {
        editor.putInt(Animationnumber, anum);
        editor.commit();
    }

    /**
     * Returns 30 until setsize is called. setsize stores whatever int it receives, including
     * negative numbers or zero, with no clamping.
     */
    public int getsize() {
        return pref.getInt(animation_size, 30);
    }

    public void setsize(int progress_val) {
        editor.putInt(animation_size, progress_val);
        editor.commit();
    }

    /**
     * Defaults to 1 while unset. The setter, like the size setter, stores its argument unchanged.
     */
    public int getopacity() {
        return pref.getInt(animation_opacity, 1);
    }

    public void setopacity(int progress_val) {
        editor.putInt(animation_opacity, progress_val);
        editor.commit();
    }

    /**
     * Returns 0 while unset, so code that reads the rotation before any save gets 0.
     */
    public int getrotation() {
        return pref.getInt(animation_rotation, 0);
    }

    public void setrotation(int progress_val) {
        editor.putInt(animation_rotation, progress_val);
        editor.commit();
    }

    /**
     * Defaults to 1. The per-theme accessor groups in this class are numbered 1 to 20, and a
     * stored number outside that range has no matching per-theme accessor here.
     */
    public int getThemeNumber() {
        return pref.getInt(theme_number, 1);
    }

    public void setThemeNumber(int themenumber) {
        editor.putInt(theme_number, themenumber);
        editor.commit();
    }

    /**
     * Stores the int under "settingbtn_visibale" and commits at once. Any reader must use that
     * exact spelling to get the value back.
     */
    public void setsetting(int settingbtn_visibl) {
        editor.putInt(settingbtn_visibale, settingbtn_visibl);
        editor.commit();
    }

    /**
     * Defaults to 1 when unset, so this reads 1 on a fresh install until setchargingscreen stores
     * something else.
     */
    public int getchargingscreen() {
        return pref.getInt(charging_screen, 1);
    }

    public void setchargingscreen(int charging_screenonoff) {
        editor.putInt(charging_screen, charging_screenonoff);
        editor.commit();
    }


    /**
     * Falls back to 0 when the "changetheme" key has never been written.
     */
    public int getchangetheme() {
        return pref.getInt(changetheme, 0);
    }

    public void setchangetheme(int changethemeinsetting) {
        editor.putInt(changetheme, changethemeinsetting);
        editor.commit();
    }
    /**
     * Global flag under the key "changeBG", default 0. It is kept apart from the per-theme keys
     * "bgyesno_theme1" to "bgyesno_theme20".
     */
    public int GetIsBGChange() {
        return pref.getInt(isChangeBG, 0);
    }

    /**
     * The int parameter shadows the field of the same name, so this.isChangeBG is what selects the
     * key "changeBG". Without "this." the int would be passed as the key, and the call would not
     * compile, because putInt takes a String key.
     */
    public void SetIsBGChange(int isChangeBG) {
        editor.putInt(this.isChangeBG, isChangeBG);
        editor.commit();
    }

    /**
     * Returns "BOTTOM" until SetBatteryAnimationPosition stores something. Any string stored is
     * returned as it is, with no check against a fixed set of positions.
     */
    public String GetBatteryAnimationPosition() {
        return pref.getString(charge_animation_position, "BOTTOM");
    }

    /**
     * A null value removes the key, so the getter returns "BOTTOM" again afterwards.
     */
    public void SetBatteryAnimationPosition(String value) {
        editor.putString(charge_animation_position, value);
        editor.commit();
    }

    /**
     * Each gallery getter defaults to 1. For example, theme 1 reads 1 until
     * setgalleryonoff_theme1(0) is called, and then it reads 0.
     */
    public int getgalleryonoff_theme1() {
        return pref.getInt(galleryonoff_theme1, 1);
    }

    /**
     * Commits right after the put, so the new value is on disk before this method returns.
     */
    public void setgalleryonoff_theme1(int galleryonoff) {
        editor.putInt(galleryonoff_theme1, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme2() {
        return pref.getInt(galleryonoff_theme2, 1);
    }

    public void setgalleryonoff_theme2(int galleryonoff) {
        editor.putInt(galleryonoff_theme2, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme3() {
        return pref.getInt(galleryonoff_theme3, 1);
    }

    public void setgalleryonoff_theme3(int galleryonoff) {
        editor.putInt(galleryonoff_theme3, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme4() {
        return pref.getInt(galleryonoff_theme4, 1);
    }

    public void setgalleryonoff_theme4(int galleryonoff) {
        editor.putInt(galleryonoff_theme4, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme5() {
        return pref.getInt(galleryonoff_theme5, 1);
    }

    public void setgalleryonoff_theme5(int galleryonoff) {
        editor.putInt(galleryonoff_theme5, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme6() {
        return pref.getInt(galleryonoff_theme6, 1);
    }

    public void setgalleryonoff_theme6(int galleryonoff) {
        editor.putInt(galleryonoff_theme6, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme7() {
        return pref.getInt(galleryonoff_theme7, 1);
    }

    public void setgalleryonoff_theme7(int galleryonoff) {
        editor.putInt(galleryonoff_theme7, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme8() {
        return pref.getInt(galleryonoff_theme8, 1);
    }

    public void setgalleryonoff_theme8(int galleryonoff) {
        editor.putInt(galleryonoff_theme8, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme9() {
        return pref.getInt(galleryonoff_theme9, 1);
    }

    public void setgalleryonoff_theme9(int galleryonoff) {
        editor.putInt(galleryonoff_theme9, galleryonoff);
        editor.commit();
    }
    /**
     * Theme 10's key is the whole string "galleryonoff_theme10". Keys are matched as complete
     * strings, so it never clashes with "galleryonoff_theme1".
     */
    public int getgalleryonoff_theme10() {
        return pref.getInt(galleryonoff_theme10, 1);
    }

    public void setgalleryonoff_theme10(int galleryonoff) {
        editor.putInt(galleryonoff_theme10, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme11() {
        return pref.getInt(galleryonoff_theme11, 1);
    }

    public void setgalleryonoff_theme11(int galleryonoff) {
        editor.putInt(galleryonoff_theme11, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme12() {
        return pref.getInt(galleryonoff_theme12, 1);
    }

    public void setgalleryonoff_theme12(int galleryonoff) {
        editor.putInt(galleryonoff_theme12, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme13() {
        return pref.getInt(galleryonoff_theme13, 1);
    }

    public void setgalleryonoff_theme13(int galleryonoff) {
        editor.putInt(galleryonoff_theme13, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme14() {
        return pref.getInt(galleryonoff_theme14, 1);
    }

    public void setgalleryonoff_theme14(int galleryonoff) {
        editor.putInt(galleryonoff_theme14, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme15() {
        return pref.getInt(galleryonoff_theme15, 1);
    }

    public void setgalleryonoff_theme15(int galleryonoff) {
        editor.putInt(galleryonoff_theme15, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme16() {
        return pref.getInt(galleryonoff_theme16, 1);
    }

    public void setgalleryonoff_theme16(int galleryonoff) {
        editor.putInt(galleryonoff_theme16, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme17() {
        return pref.getInt(galleryonoff_theme17, 1);
    }

    public void setgalleryonoff_theme17(int galleryonoff) {
        editor.putInt(galleryonoff_theme17, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme18() {
        return pref.getInt(galleryonoff_theme18, 1);
    }

    public void setgalleryonoff_theme18(int galleryonoff) {
        editor.putInt(galleryonoff_theme18, galleryonoff);
        editor.commit();
    }
    public int getgalleryonoff_theme19() {
        return pref.getInt(galleryonoff_theme19, 1);
    }

    public void setgalleryonoff_theme19(int galleryonoff) {
        editor.putInt(galleryonoff_theme19, galleryonoff);
        editor.commit();
    }
    /**
     * Last of the gallery getters; theme numbers above 20 have no gallery key.
     */
    public int getgalleryonoff_theme20() {
        return pref.getInt(galleryonoff_theme20, 1);
    }

    public void setgalleryonoff_theme20(int galleryonoff) {
        editor.putInt(galleryonoff_theme20, galleryonoff);
        editor.commit();
    }


    /**
     * Builds the key at each call by concatenation: "bgyesno" + "_theme1" gives "bgyesno_theme1".
     * The getter and the setter must build exactly the same string, or they would use different
     * keys.
     */
    public int getbgyesno_theme1()
    {
        return pref.getInt(bgyesno + "_theme1", 0);
    }
    /**
     * The parameter's name matches the field isChangeBG, but the key here comes from bgyesno, so
     * that field plays no part. The value goes under "bgyesno_theme1".
     */
    public void setbgyesno_theme1(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme1", isChangeBG);
        editor.commit();
    }

    public int getbgyesno_theme2()
    {
        return pref.getInt(bgyesno + "_theme2", 0);
    }
    public void setbgyesno_theme2(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme2", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme3()
    {
        return pref.getInt(bgyesno + "_theme3", 0);
    }
    public void setbgyesno_theme3(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme3", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme4()
    {
        return pref.getInt(bgyesno + "_theme4", 0);
    }
    public void setbgyesno_theme4(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme4", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme5()
    {
        return pref.getInt(bgyesno + "_theme5", 0);
    }
    public void setbgyesno_theme5(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme5", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme6()
    {
        return pref.getInt(bgyesno + "_theme6", 0);
    }
    public void setbgyesno_theme6(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme6", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme7()
    {
        return pref.getInt(bgyesno + "_theme7", 0);
    }
    public void setbgyesno_theme7(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme7", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme8()
    {
        return pref.getInt(bgyesno + "_theme8", 0);
    }
    public void setbgyesno_theme8(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme8", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme9()
    {
        return pref.getInt(bgyesno + "_theme9", 0);
    }
    public void setbgyesno_theme9(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme9", isChangeBG);
        editor.commit();
    }
    /**
     * "bgyesno" + "_theme10" gives "bgyesno_theme10", a key distinct from "bgyesno_theme1" because
     * keys are compared as whole strings, not by prefix.
     */
    public int getbgyesno_theme10()
    {
        return pref.getInt(bgyesno + "_theme10", 0);
    }
    public void setbgyesno_theme10(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme10", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme11()
    {
        return pref.getInt(bgyesno + "_theme11", 0);
    }
    public void setbgyesno_theme11(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme11", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme12()
    {
        return pref.getInt(bgyesno + "_theme12", 0);
    }
    public void setbgyesno_theme12(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme12", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme13()
    {
        return pref.getInt(bgyesno + "_theme13", 0);
    }
    public void setbgyesno_theme13(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme13", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme14()
    {
        return pref.getInt(bgyesno + "_theme14", 0);
    }
    public void setbgyesno_theme14(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme14", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme15()
    {
        return pref.getInt(bgyesno + "_theme15", 0);
    }
    public void setbgyesno_theme15(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme15", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme16()
    {
        return pref.getInt(bgyesno + "_theme16", 0);
    }
    public void setbgyesno_theme16(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme16", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme17()
    {
        return pref.getInt(bgyesno + "_theme17", 0);
    }
    public void setbgyesno_theme17(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme17", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme18()
    {
        return pref.getInt(bgyesno + "_theme18", 0);
    }
    public void setbgyesno_theme18(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme18", isChangeBG);
        editor.commit();
    }
    public int getbgyesno_theme19()
    {
        return pref.getInt(bgyesno + "_theme19", 0);
    }
    public void setbgyesno_theme19(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme19", isChangeBG);
        editor.commit();
    }
    /**
     * Last of the background-flag getters. It defaults to 0 like the other nineteen and builds the
     * key "bgyesno_theme20".
     */
    public int getbgyesno_theme20()
    {
        return pref.getInt(bgyesno + "_theme20", 0);
    }
    public void setbgyesno_theme20(int isChangeBG)
    {
        editor.putInt(bgyesno + "_theme20", isChangeBG);
        editor.commit();
    }



    /**
     * Returns the empty-string default, not null, while no image string has been saved for theme
     * 1.
     */
    public String getbgimage_theme1(){
        return pref.getString(setbgimage_theme1, "");
    }
    /**
     * Stores the string as given. Passing null removes the key, after which the getter returns its
     * default again.
     */
    public void setbgimage_theme1(String setbgimageintheme1) {
        editor.putString(setbgimage_theme1, setbgimageintheme1);
        editor.commit();
    }
    public String getbgimage_theme2(){
        return pref.getString(setbgimage_theme2, "");
    }
    public void setbgimage_theme2(String setbgimageintheme2) {
        editor.putString(setbgimage_theme2, setbgimageintheme2);
        editor.commit();
    }
    public String getbgimage_theme3(){
        return pref.getString(setbgimage_theme3, "");
    }
    public void setbgimage_theme3(String setbgimageintheme3) {
        editor.putString(setbgimage_theme3, setbgimageintheme3);
        editor.commit();
    }
    public String getbgimage_theme4(){
        return pref.getString(setbgimage_theme4, "");
    }
    public void setbgimage_theme4(String setbgimageintheme4) {
        editor.putString(setbgimage_theme4, setbgimageintheme4);
        editor.commit();
    }
    public String getbgimage_theme5(){
        return pref.getString(setbgimage_theme5, "");
    }
    public void setbgimage_theme5(String setbgimageintheme5) {
        editor.putString(setbgimage_theme5, setbgimageintheme5);
        editor.commit();
    }
    public String getbgimage_theme6(){
        return pref.getString(setbgimage_theme6, "");
    }
    public void setbgimage_theme6(String setbgimageintheme6) {
        editor.putString(setbgimage_theme6, setbgimageintheme6);
        editor.commit();
    }
    public String getbgimage_theme7(){
        return pref.getString(setbgimage_theme7, "");
    }
    public void setbgimage_theme7(String setbgimageintheme7) {
        editor.putString(setbgimage_theme7, setbgimageintheme7);
        editor.commit();
    }
    public String getbgimage_theme8(){
        return pref.getString(setbgimage_theme8, "");
    }
    public void setbgimage_theme8(String setbgimageintheme8) {
        editor.putString(setbgimage_theme8, setbgimageintheme8);
        editor.commit();
    }
    public String getbgimage_theme9(){
        return pref.getString(setbgimage_theme9, "");
    }
    public void setbgimage_theme9(String setbgimageintheme9) {
        editor.putString(setbgimage_theme9, setbgimageintheme9);
        editor.commit();
    }
    /**
     * Same pattern for theme 10, read from the key "setbgimage_theme10".
     */
    public String getbgimage_theme10(){
        return pref.getString(setbgimage_theme10, "");
    }
    public void setbgimage_theme10(String setbgimageintheme10) {
        editor.putString(setbgimage_theme10, setbgimageintheme10);
        editor.commit();
    }
    public String getbgimage_theme11(){
        return pref.getString(setbgimage_theme11, "");
    }
    public void setbgimage_theme11(String setbgimageintheme11) {
        editor.putString(setbgimage_theme11, setbgimageintheme11);
        editor.commit();
    }
    public String getbgimage_theme12(){
        return pref.getString(setbgimage_theme12, "");
    }
    public void setbgimage_theme12(String setbgimageintheme12) {
        editor.putString(setbgimage_theme12, setbgimageintheme12);
        editor.commit();
    }
    public String getbgimage_theme13(){
        return pref.getString(setbgimage_theme13, "");
    }
    public void setbgimage_theme13(String setbgimageintheme13) {
        editor.putString(setbgimage_theme13, setbgimageintheme13);
        editor.commit();
    }
    public String getbgimage_theme14(){
        return pref.getString(setbgimage_theme14, "");
    }
    public void setbgimage_theme14(String setbgimageintheme14) {
        editor.putString(setbgimage_theme14, setbgimageintheme14);
        editor.commit();
    }
    public String getbgimage_theme15(){
        return pref.getString(setbgimage_theme15, "");
    }
    public void setbgimage_theme15(String setbgimageintheme15) {
        editor.putString(setbgimage_theme15, setbgimageintheme15);
        editor.commit();
    }
    public String getbgimage_theme16(){
        return pref.getString(setbgimage_theme16, "");
    }
    public void setbgimage_theme16(String setbgimageintheme16) {
        editor.putString(setbgimage_theme16, setbgimageintheme16);
        editor.commit();
    }
    public String getbgimage_theme17(){
        return pref.getString(setbgimage_theme17, "");
    }
    public void setbgimage_theme17(String setbgimageintheme17) {
        editor.putString(setbgimage_theme17, setbgimageintheme17);
        editor.commit();
    }
    public String getbgimage_theme18(){
        return pref.getString(setbgimage_theme18, "");
    }
    public void setbgimage_theme18(String setbgimageintheme18) {
        editor.putString(setbgimage_theme18, setbgimageintheme18);
        editor.commit();
    }
    public String getbgimage_theme19(){
        return pref.getString(setbgimage_theme19, "");
    }
    public void setbgimage_theme19(String setbgimageintheme19) {
        editor.putString(setbgimage_theme19, setbgimageintheme19);
        editor.commit();
    }
    /**
     * Last background-image getter. Each of the twenty themes has its own string, so setting one
     * theme's image leaves the others unchanged.
     */
    public String getbgimage_theme20(){
        return pref.getString(setbgimage_theme20, "");
    }
    public void setbgimage_theme20(String setbgimageintheme20) {
        editor.putString(setbgimage_theme20, setbgimageintheme20);
        editor.commit();
    }


    /**
     * Global text-colour flag under "changecoloryesno", default 0. It is read and written
     * separately from the twenty per-theme "changecolor_themeN" keys.
     */
    public int getchangetxtcolor()
    {
        return pref.getInt(changecoloryesno, 0);
    }
    public void setchangetxtcolor(int ischangetxtcolor)
    {
        editor.putInt(changecoloryesno, ischangetxtcolor);
        editor.commit();
    }
    /**
     * Per-theme text-colour value for theme 1, default 0. The global getchangetxtcolor does not
     * affect what this returns.
     */
    public int getchangetxtcolor_theme1()
    {
        return pref.getInt(changecolor_theme1, 0);
    }
    /**
     * Stores any int unchanged and commits immediately through the shared editor.
     */
    public void setchangetxtcolor_theme1(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme1, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme2()
    {
        return pref.getInt(changecolor_theme2, 0);
    }
    public void setchangetxtcolor_theme2(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme2, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme3()
    {
        return pref.getInt(changecolor_theme3, 0);
    }
    public void setchangetxtcolor_theme3(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme3, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme4()
    {
        return pref.getInt(changecolor_theme4, 0);
    }
    public void setchangetxtcolor_theme4(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme4, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme5()
    {
        return pref.getInt(changecolor_theme5, 0);
    }
    public void setchangetxtcolor_theme5(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme5, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme6()
    {
        return pref.getInt(changecolor_theme6, 0);
    }
    public void setchangetxtcolor_theme6(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme6, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme7()
    {
        return pref.getInt(changecolor_theme7, 0);
    }
    public void setchangetxtcolor_theme7(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme7, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme8()
    {
        return pref.getInt(changecolor_theme8, 0);
    }
    public void setchangetxtcolor_theme8(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme8, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme9()
    {
        return pref.getInt(changecolor_theme9, 0);
    }
    public void setchangetxtcolor_theme9(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme9, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme10()
    {
        return pref.getInt(changecolor_theme10, 0);
    }
    public void setchangetxtcolor_theme10(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme10, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme11()
    {
        return pref.getInt(changecolor_theme11, 0);
    }
    public void setchangetxtcolor_theme11(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme11, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme12()
    {
        return pref.getInt(changecolor_theme12, 0);
    }
    public void setchangetxtcolor_theme12(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme12, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme13()
    {
        return pref.getInt(changecolor_theme13, 0);
    }
    public void setchangetxtcolor_theme13(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme13, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme14()
    {
        return pref.getInt(changecolor_theme14, 0);
    }
    public void setchangetxtcolor_theme14(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme14, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme15()
    {
        return pref.getInt(changecolor_theme15, 0);
    }
    public void setchangetxtcolor_theme15(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme15, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme16()
    {
        return pref.getInt(changecolor_theme16, 0);
    }
    public void setchangetxtcolor_theme16(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme16, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme17()
    {
        return pref.getInt(changecolor_theme17, 0);
    }
    public void setchangetxtcolor_theme17(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme17, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme18()
    {
        return pref.getInt(changecolor_theme18, 0);
    }
    public void setchangetxtcolor_theme18(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme18, ischangetxtcolor);
        editor.commit();
    }
    public int getchangetxtcolor_theme19()
    {
        return pref.getInt(changecolor_theme19, 0);
    }
    public void setchangetxtcolor_theme19(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme19, ischangetxtcolor);
        editor.commit();
    }
    /**
     * Last text-colour getter; themes 1 to 20 each have their own key.
     */
    public int getchangetxtcolor_theme20()
    {
        return pref.getInt(changecolor_theme20, 0);
    }
    public void setchangetxtcolor_theme20(int ischangetxtcolor)
    {
        editor.putInt(changecolor_theme20, ischangetxtcolor);
        editor.commit();
    }

    /**
     * Global font flag under "fontyesno", default 0, stored apart from the twenty per-theme font
     * keys.
     */
    public int getfontyesno()
    {
        return pref.getInt(fontyesno, 0);
    }
    public void setfontyesno(int isfontchange)
    {
        editor.putInt(fontyesno, isfontchange);
        editor.commit();
    }
    /**
     * Per-theme font value, default 1 rather than 0. For example, theme 1 reads 1 until
     * setfont_theme1 stores a different int.
     */
    public int getfont_theme1()
    {
        return pref.getInt(fonts_theme1, 1);
    }
    /**
     * Stores whatever int it receives, with no range check, and commits at once.
     */
    public void setfont_theme1(int fontpositionschange)
    {
        editor.putInt(fonts_theme1, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme2()
    {
        return pref.getInt(fonts_theme2, 1);
    }
    public void setfont_theme2(int fontpositionschange)
    {
        editor.putInt(fonts_theme2, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme3()
    {
        return pref.getInt(fonts_theme3, 1);
    }
    public void setfont_theme3(int fontpositionschange)
    {
        editor.putInt(fonts_theme3, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme4()
    {
        return pref.getInt(fonts_theme4, 1);
    }
    public void setfont_theme4(int fontpositionschange)
    {
        editor.putInt(fonts_theme4, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme5()
    {
        return pref.getInt(fonts_theme5, 1);
    }
    public void setfont_theme5(int fontpositionschange)
    {
        editor.putInt(fonts_theme5, fontpositionschange);
        editor.commit();
    }

    public int getfont_theme6()
    {
        return pref.getInt(fonts_theme6, 1);
    }
    public void setfont_theme6(int fontpositionschange)
    {
        editor.putInt(fonts_theme6, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme7()
    {
        return pref.getInt(fonts_theme7, 1);
    }
    public void setfont_theme7(int fontpositionschange)
    {
        editor.putInt(fonts_theme7, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme8()
    {
        return pref.getInt(fonts_theme8, 1);
    }
    public void setfont_theme8(int fontpositionschange)
    {
        editor.putInt(fonts_theme8, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme9()
    {
        return pref.getInt(fonts_theme9, 1);
    }
    public void setfont_theme9(int fontpositionschange)
    {
        editor.putInt(fonts_theme9, fontpositionschange);
        editor.commit();
    }
    /**
     * Theme 10's font key is "fonts_theme10", matched as a whole string, so it is independent of
     * "fonts_theme1".
     */
    public int getfont_theme10()
    {
        return pref.getInt(fonts_theme10, 1);
    }
    public void setfont_theme10(int fontpositionschange)
    {
        editor.putInt(fonts_theme10, fontpositionschange);
        editor.commit();
    }

    public int getfont_theme11()
    {
        return pref.getInt(fonts_theme11, 1);
    }
    public void setfont_theme11(int fontpositionschange)
    {
        editor.putInt(fonts_theme11, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme12()
    {
        return pref.getInt(fonts_theme12, 1);
    }
    public void setfont_theme12(int fontpositionschange)
    {
        editor.putInt(fonts_theme12, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme13()
    {
        return pref.getInt(fonts_theme13, 1);
    }
    public void setfont_theme13(int fontpositionschange)
    {
        editor.putInt(fonts_theme13, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme14()
    {
        return pref.getInt(fonts_theme14, 1);
    }
    public void setfont_theme14(int fontpositionschange)
    {
        editor.putInt(fonts_theme14, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme15()
    {
        return pref.getInt(fonts_theme15, 1);
    }
    public void setfont_theme15(int fontpositionschange)
    {
        editor.putInt(fonts_theme15, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme16()
    {
        return pref.getInt(fonts_theme16, 1);
    }
    public void setfont_theme16(int fontpositionschange)
    {
        editor.putInt(fonts_theme16, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme17()
    {
        return pref.getInt(fonts_theme17, 1);
    }
    public void setfont_theme17(int fontpositionschange)
    {
        editor.putInt(fonts_theme17, fontpositionschange);
        editor.commit();
    }

    public int getfont_theme18()
    {
        return pref.getInt(fonts_theme18, 1);
    }
    public void setfont_theme18(int fontpositionschange)
    {
        editor.putInt(fonts_theme18, fontpositionschange);
        editor.commit();
    }
    public int getfont_theme19()
    {
        return pref.getInt(fonts_theme19, 1);
    }
    public void setfont_theme19(int fontpositionschange)
    {
        editor.putInt(fonts_theme19, fontpositionschange);
        editor.commit();
    }

    /**
     * Last font getter, default 1 like the rest of its group.
     */
    public int getfont_theme20()
    {
        return pref.getInt(fonts_theme20, 1);
    }
    /**
     * Last per-theme setter in the class; like the others, it commits before returning.
     */
    public void setfont_theme20(int fontpositionschange)
    {
        editor.putInt(fonts_theme20, fontpositionschange);
        editor.commit();
    }


}
