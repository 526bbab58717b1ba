/*
 * Wraps one private SharedPreferences file, "Edge_Light_notification", behind typed getter and
 * setter pairs, one pair per key field. Each setter writes one value through the shared editor and
 * then calls commit, which writes to disk synchronously before returning. A value that has been
 * set is therefore visible to any Preferences instance created afterwards. Each getter falls back
 * to its own default when its key has never been written, and the defaults differ by key: 0, 1,
 * -1, false, "no" or "".
 */
package jad.battery.charging.animation.service;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private String PREFMANAGER_NAME = "Edge_Light_notification";
    /**
     * Private mode limits the file to this app's user id.
     */
    int APP_STA = Context.MODE_PRIVATE;
    SharedPreferences pref;
    /**
     * Each instance creates one editor and every setter reuses it; because commit follows each
     * put, each commit writes only the change just made.
     */
    SharedPreferences.Editor editor;
    private String isSingle = "isSingle";
    private String StopService = "StopService";
    private String stopTone = "stopTone";
    private String permission_check = "permission_check";
    public String Animationnumber = "Animationnumber";
    public String frametint = "frametint";
    public String tonenumber = "tonenumber";
    public String markall = "markall";
    public String chargingonoff = "chargingonoff";
    private String position = "position";
    private String animation_rotation = "animation_rotation";
    public String animation_opacity = "animation_opacity";
    public String animation_size = "animation_size";
    public String theme_number = "theme_number";
    public String charging_screen = "charging_screen";
    private String settingbtn_visibale = "settingbtn_visibale";
    private String txtcolor = "txtcolor";
    private String fonts = "fonts";
    private String changetheme = "changetheme";
    private String bgnum = "bgnum";
    private String galleryimg = "galleryimg";
    private String galleryonoff = "galleryonoff";
    private String changecoloryesno = "changecoloryesno";
    private String fontyesno = "fontyesno";
    private String bgyesno = "bgyesno";

    /**
     * The file is opened under a fixed name, so every instance built from any context of the app
     * reads and writes the same data.
     */
    public Preferences(Context ctx) {
        this.pref = ctx.getSharedPreferences(this.PREFMANAGER_NAME, this.APP_STA);
        this.editor = this.pref.edit();
    }

    /**
     * Reads the "markall" key and returns 1 when that key has not been set.
     */
    public int getservicecompleteoff() {
        return this.pref.getInt(this.markall, 1);
    }

    public void setservicecompleteoff(int servicecompleteoff) {
        this.editor.putInt(this.markall, servicecompleteoff);
        this.editor.commit();
    }

    public int getchargingonoff() {
        return this.pref.getInt(this.chargingonoff, 0);
    }

    public void setchargingonoff(int chargingonoff) {
        this.editor.putInt(this.chargingonoff, chargingonoff);
        this.editor.commit();

    }


    /**
     * Boolean flag stored under the "StopService" key; it is false until set.
     */
    public boolean getStop() {
        return this.pref.getBoolean(this.StopService, false);
    }

    public void setStop(boolean stop) {
        this.editor.putBoolean(this.StopService, stop);
        this.editor.commit();

    }


    /**
     * Stores any string under "permission_check"; it returns "no" until something is written.
     */
    public String getpermison_ckeck() {
        return this.pref.getString(this.permission_check, "no");
    }

    public void setpermison_ckeck(String permission) {
        this.editor.putString(this.permission_check, permission);
        this.editor.commit();
    }

    /**
     * The getter and setter are both named toneStop and differ only by the boolean parameter; the
     * stored value defaults to false.
     */
    public boolean toneStop() {
        return this.pref.getBoolean(this.stopTone, false);
    }

    public void toneStop(boolean stop) {
        this.editor.putBoolean(this.stopTone, stop);
        this.editor.commit();

    }

    public int gettonenumber() {
        return this.pref.getInt(this.tonenumber, 0);
    }

    public void settonenumber(int tone) {
        this.editor.putInt(this.tonenumber, tone);
        this.editor.commit();
    }

    /**
     * -1 means no animation has been stored yet. getsize, getrotation and getsetting use the same
     * -1 default, while getopacity defaults to 1.
     */
    public int getAnimnumber() {
        return this.pref.getInt(this.Animationnumber, -1);
    }

    public void setAnimnumber(int anim) {
        this.editor.putInt(this.Animationnumber, anim);
        this.editor.commit();
    }


    public int getsize() {
        return this.pref.getInt(this.animation_size, -1);
    }

    public void setsize(int size) {
        this.editor.putInt(this.animation_size, size);
        this.editor.commit();
    }

    public int getopacity() {
        return this.pref.getInt(this.animation_opacity, 1);
    }

    public void setopacity(int opacity) {
        this.editor.putInt(this.animation_opacity, opacity);
        this.editor.commit();
    }

    public int getrotation() {
        return this.pref.getInt(this.animation_rotation, -1);
    }

    public void setrotation(int rotation) {

        this.editor.putInt(this.animation_rotation, rotation);
        this.editor.commit();
    }


    /**
     * Theme numbers are one-based: the carousel stores position plus 1, so the first theme is 1,
     * which is also the default when nothing is stored.
     */
    public int gettheme() {
        return this.pref.getInt(this.theme_number, 1);
    }

    public void settheme(int theme) {
        this.editor.putInt(this.theme_number, theme);
        this.editor.commit();
    }

    public int getsetting() {
        return this.pref.getInt(this.settingbtn_visibale, -1);
    }

    public void setsetting(int settingbtn_visibale) {
        this.editor.putInt(this.settingbtn_visibale, settingbtn_visibale);
        this.editor.commit();
    }


    public int getchargingscreen() {
        return this.pref.getInt(this.charging_screen, 1);
    }

    public void setchargingscreen(int charging_screen) {
        this.editor.putInt(this.charging_screen, charging_screen);
        this.editor.commit();
    }

    public int gettxtcolor() {
        return this.pref.getInt(this.txtcolor, 1);
    }

    public void settxtcolor(int onnumber) {
        this.editor.putInt(this.txtcolor, onnumber);
        this.editor.commit();
    }

    public int getfont() {
        return this.pref.getInt(this.fonts, 1);
    }

    public void setfont(int onnumber) {
        this.editor.putInt(this.fonts, onnumber);
        this.editor.commit();
    }

    public int getbgpos() {
        return this.pref.getInt(this.bgnum, 1);
    }

    public void setbgpos(int onnumber) {
        this.editor.putInt(this.bgnum, onnumber);
        this.editor.commit();
    }

    /**
     * Unlike the flag getters near it, this one defaults to 0 instead of 1.
     */
    public int getchangetheme() {
        return this.pref.getInt(this.changetheme, 0);
    }

    public void setchangetheme(int onnumber) {
        this.editor.putInt(this.changetheme, onnumber);
        this.editor.commit();
    }


    /**
     * Reads the "changecoloryesno" key, not "txtcolor", so this flag and gettxtcolor hold separate
     * values.
     */
    public int getchangetxtcolor() {
        return this.pref.getInt(this.changecoloryesno, 1);
    }

    public void setchangetxtcolor(int onnumber) {
        this.editor.putInt(this.changecoloryesno, onnumber);
        this.editor.commit();
    }

    public int getfontyesno() {
        return this.pref.getInt(this.fontyesno, 1);
    }

    public void setfontyesno(int onnumber) {
        this.editor.putInt(this.fontyesno, onnumber);
        this.editor.commit();
    }

    public int getbgyesno() {
        return this.pref.getInt(this.bgyesno, 1);
    }

    public void setbgyesno(int onnumber) {
        this.editor.putInt(this.bgyesno, onnumber);
        this.editor.commit();
    }


    /**
     * Boolean stored under "isSingle"; it is false until set.
     */
    public boolean isSingle() {
        return this.pref.getBoolean(this.isSingle, false);
    }

    public void setSingle(boolean stop) {
        this.editor.putBoolean(this.isSingle, stop);
        this.editor.commit();
    }

    /**
     * Returns the empty string when no position has been saved, and the position is stored as text
     * rather than as a number.
     */
    public String getposition() {
        return this.pref.getString(this.position, "");
    }

    public void setposition(String position) {
        this.editor.putString(this.position, position);
        this.editor.commit();
    }

    public int getgalleryonoff() {
        return this.pref.getInt(this.galleryonoff, 1);
    }

    public void setgalleryonoff(int onnumber) {
        this.editor.putInt(this.galleryonoff, onnumber);
        this.editor.commit();
    }


    /**
     * Reads the "galleryimg" key and returns the empty string when nothing has been stored.
     */
    public String getbgimage() {
        return this.pref.getString(this.galleryimg, "");
    }

    public void setbgimage(String image) {
        this.editor.putString(this.galleryimg, image);
        this.editor.commit();
    }


}
