/*
 * Holds one alarm entry's fields as strings, each defaulting to empty.
 */
package jad.battery.charging.animation.classes;

public class AlarmListClass {

    public String row_id = "";
    public String type = "";
    public String value = "";
    public String onoff = "";
    public String tone = "";
}
