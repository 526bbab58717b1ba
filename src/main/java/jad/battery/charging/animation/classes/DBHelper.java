/*
 * Keeps alarm rows in one SQLite table and hands them out as AlarmListClass objects. The
 * constructor names the database file and version, and onCreate builds the table the first time
 * the file is opened. Each write or read method gets a database and runs one statement. Reads are
 * mapped row by row through GetRows. Inserts and updates share GetValues, so all four text columns
 * are written together. Ids come from the AUTOINCREMENT key, and UpdateDATAItem and DeleteDataItem
 * use them to find a row.
 */
package jad.battery.charging.animation.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the alarms in one table: row id, type, value, on/off flag and tone.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "alarms.db";
    /**
     * When the file on disk has a lower version than this, opening it goes through onUpgrade,
     * which leaves the table as it is.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ALARMS = "alarms";
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_VALUE = "value";
    private static final String KEY_ONOFF = "onoff";
    private static final String KEY_TONE = "tone";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Every column but the id is TEXT, so
        // a value such as "80" is stored and read back as a string.
        db.execSQL("CREATE TABLE " + TABLE_ALARMS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TYPE + " TEXT, " + KEY_VALUE + " TEXT, " + KEY_ONOFF + " TEXT, " + KEY_TONE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only version 1, so there is nothing to upgrade.
    }

    /**
     * The generated id is not returned, so callers learn it only by reading the rows back through
     * getFavList or getAlarmList.
     */
    public void addDataItem(String type, String value, String onoff, String tone) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_ALARMS, null, GetValues(type, value, onoff, tone));
    }

    public void UpdateDATAItem(int id, String type, String value, String onoff, String tone) {
        SQLiteDatabase db = getWritableDatabase();
        // The id is bound as an argument. An id with no row changes nothing and raises no error.
        db.update(TABLE_ALARMS, GetValues(type, value, onoff, tone), KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void DeleteDataItem(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes at most one row, since id is the primary key.
        db.delete(TABLE_ALARMS, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * All rows, in row id order.
     */
    public ArrayList<AlarmListClass> getFavList() {
        return GetRows(null, null);
    }

    /**
     * The rows whose on/off flag equals onoff.
     */
    public ArrayList<AlarmListClass> getAlarmList(String onoff) {
        // The flag is compared as text, so it must be exactly the string that was stored with the
        // row.
        return GetRows(KEY_ONOFF + " = ?", new String[]{onoff});
    }

    private ContentValues GetValues(String type, String value, String onoff, String tone) {
        ContentValues values = new ContentValues();
        values.put(KEY_TYPE, type);
        values.put(KEY_VALUE, value);
        values.put(KEY_ONOFF, onoff);
        values.put(KEY_TONE, tone);
        return values;
    }

    /**
     * Reads every column of the matching rows, ordered by id ascending, so the oldest alarm comes
     * first. A null selection returns the whole table. getColumnIndexOrThrow throws if a column is
     * missing rather than returning -1.
     */
    private ArrayList<AlarmListClass> GetRows(String selection, String[] selectionArgs) {
        ArrayList<AlarmListClass> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_ALARMS, null, selection, selectionArgs, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            AlarmListClass alarm = new AlarmListClass();
            alarm.row_id = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
            alarm.type = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE));
            alarm.value = cursor.getString(cursor.getColumnIndexOrThrow(KEY_VALUE));
            alarm.onoff = cursor.getString(cursor.getColumnIndexOrThrow(KEY_ONOFF));
            alarm.tone = cursor.getString(cursor.getColumnIndexOrThrow(KEY_TONE));
            list.add(alarm);
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();
        return list;
    }
}
