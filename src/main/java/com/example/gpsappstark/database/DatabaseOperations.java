/*
 * Creates and accesses a local SQLite database of saved places (the history table), recorded
 * routes and journeys. SQLiteOpenHelper calls onCreate, which builds all three tables from the
 * TableData column constants, only when no database file exists yet. Each read and write method
 * takes a DatabaseOperations as its first argument and opens the database through that instance,
 * not through this one. The tables declare no key column, so updates and deletes match rows by a
 * date or time text value, and they touch every row carrying that value. Read methods hand back
 * open cursors that the caller is left to close.
 */
package com.example.gpsappstark.database;

import static com.example.gpsappstark.database.TableData.TableInfo.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseOperations extends SQLiteOpenHelper {
    /**
     * Schema version given to SQLiteOpenHelper; onCreate runs only for a new database file, so
     * tables in an existing file keep the schema they were created with.
     */
    public static final int DATABASE_VERSION = 1;
    Context context;

    /**
     * Saved-place schema; the three check columns are integer flags, and getHomes, getOffices and
     * getFavorites select rows where the flag equals 1.
     */
    public String CREATE_HISTORY_QUERY = "CREATE TABLE " + TABLE_NAME + "(" + ADDRESS + " TEXT" + "," + LAT + " REAL," + LON + " REAL," + DATE_AND_TIME + " TEXT,"
            + HOME_CHECK + " INTEGER," + OFFICE_CHECK + " INTEGER," + FAVORITE_CHECK + " INTEGER);";

    /**
     * Route schema: the duration is split into hour, minute and second integers, and the start and
     * end points are stored as separate REAL latitude and longitude columns.
     */
    public String CREATE_ROUTES_QUERY = "CREATE TABLE " + ROUTES_TABLE_NAME + "(" + ROUTE_LENGTH + " REAL," + ROUTE_TOP_SPEED + " REAL,"
            + ROUTE_STARTING_TIME + " TEXT," + ROUTE_HOUR + " INTEGER," + ROUTE_MINUTES + " INTEGER," + ROUTE_SECONDS + " INTEGER," + ROUTE_DATE + " TEXT," +
            ROUTE_SRC_LAT + " REAL," + ROUTE_SRC_LON + " REAL," + ROUTE_DEST_LAT + " REAL," + ROUTE_DEST_LON + " REAL"+","+ROUTE_NAME+" TEXT"+");";

    /**
     * Journey schema: every column is TEXT, so elapsed time and distance are stored as already
     * formatted strings, not as numbers.
     */
    public String CREATE_JOURNEY_QUERY = "CREATE TABLE " + JOURNEY_TABLE_NAME + "(" + SOURCE_NAME + " TEXT," + DEST_NAME + " TEXT,"
            + TIME_ELAPSED + " TEXT," + DISTANCE_TRAVELED + " TEXT," + DATE_OF_JOURNEY + " TEXT," + START_DATE_AND_TIME + " TEXT);";


    public DatabaseOperations(Context context) {
        // The null cursor factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The three tables are independent, with no references between them, so the order of these
        // statements has no effect.
        sqLiteDatabase.execSQL(CREATE_HISTORY_QUERY);
        sqLiteDatabase.execSQL(CREATE_ROUTES_QUERY);
        sqLiteDatabase.execSQL(CREATE_JOURNEY_QUERY);
    }

    /**
     * Inserts one route row; the float length and top speed go into REAL columns.
     */
    public void putRoute(DatabaseOperations dop, float length, float top_speed, String starting_time, int hour, int minutes, int seconds, String date, double src_lat, double src_lon, double dest_lat, double dest_lon, String name) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ROUTE_LENGTH, length);
        cv.put(ROUTE_TOP_SPEED, top_speed);
        cv.put(ROUTE_STARTING_TIME, starting_time);
        cv.put(ROUTE_HOUR, hour);
        cv.put(ROUTE_MINUTES, minutes);
        cv.put(ROUTE_SECONDS, seconds);
        cv.put(ROUTE_DATE, date);
        cv.put(ROUTE_SRC_LAT, src_lat);//start location
        cv.put(ROUTE_SRC_LON, src_lon);
        cv.put(ROUTE_DEST_LAT, dest_lat);
        cv.put(ROUTE_DEST_LON, dest_lon);
        cv.put(ROUTE_NAME, name);

        // insert returns the new row id, or -1 when the insert fails; this method only logs that
        // value.
        long inserted = SQ.insert(ROUTES_TABLE_NAME, null, cv);
        Log.e("TAG", "putRoute: " + inserted);
    }


    /**
     * Inserts one saved-place row with its three flags; the result of insert is discarded, so the
     * caller is not told whether it failed.
     */
    public void putData(DatabaseOperations dop, String address, double lat, double lon, String date, int home_check, int office_check, int favorite_check) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ADDRESS, address);
        cv.put(LAT, lat);
        cv.put(LON, lon);
        cv.put(DATE_AND_TIME, date);
        cv.put(HOME_CHECK, home_check);
        cv.put(OFFICE_CHECK, office_check);
        cv.put(FAVORITE_CHECK, favorite_check);
        SQ.insert(TABLE_NAME, null, cv);
    }

    public void putJourney(DatabaseOperations dop, String source_name, String dest_name, String timeElapsed, String distanceTraveled,
                           String date, String startingTiming) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(SOURCE_NAME, source_name);
        cv.put(DEST_NAME, dest_name);
        cv.put(TIME_ELAPSED, timeElapsed);
        cv.put(DISTANCE_TRAVELED, distanceTraveled);
        cv.put(DATE_OF_JOURNEY, date);
        cv.put(START_DATE_AND_TIME, startingTiming);

        SQ.insert(JOURNEY_TABLE_NAME, null, cv);
    }

    /**
     * Returns a cursor over every history row; with no ORDER BY, SQLite promises no particular row
     * order.
     */
    public Cursor getAllHistory(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = SQ.rawQuery(sql, null);
        return cursor;
    }

    /**
     * Sets the home flag on every history row whose date_and_time equals date and returns how many
     * rows changed, 0 when none matched.
     */
    public int updateHome(DatabaseOperations dop, String date, int checkValue) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(HOME_CHECK, checkValue);

        int done_editing_home = SQ.update(TABLE_NAME, cv, TABLE_NAME + "." + DATE_AND_TIME + " = ?", new String[]{date});

        return done_editing_home;
    }

    public int updateOffice(DatabaseOperations dop, String date, int checkValue) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(OFFICE_CHECK, checkValue);
        // date + "" turns a null date into the text "null", so only a row stored with that text
        // would match; updateHome passes date unchanged instead.
        int update_office = SQ.update(TABLE_NAME, cv, TABLE_NAME + "." + DATE_AND_TIME + " = ?", new String[]{date + ""});

        return update_office;
    }

    public int updateFavorite(DatabaseOperations dop, String date, int checkValue) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(FAVORITE_CHECK, checkValue);

        int update_fav = SQ.update(TABLE_NAME, cv, TABLE_NAME + "." + DATE_AND_TIME + " = ?", new String[]{date + ""});


        return update_fav;
    }

    public Cursor getHomes(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getReadableDatabase();
        // The SQL is built without arguments, so only the constant flag value 1 is compared.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + TABLE_NAME + "." + HOME_CHECK + " = 1";
        Cursor cursor = SQ.rawQuery(sql, null);
        return cursor;
    }

    public Cursor getOffices(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + TABLE_NAME + "." + OFFICE_CHECK + " = 1";
        Cursor cursor = SQ.rawQuery(sql, null);
        return cursor;
    }

    public Cursor getFavorites(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + TABLE_NAME + "." + FAVORITE_CHECK + " = 1";
        Cursor cursor = SQ.rawQuery(sql, null);
        return cursor;
    }

    public void deleteHistoryItem(DatabaseOperations dop, String date) {
        SQLiteDatabase SQ = dop.getWritableDatabase();

        // Deletes every history row with this date_and_time value; the count of deleted rows is
        // not returned.
        SQ.delete(TABLE_NAME, TABLE_NAME + "." + DATE_AND_TIME + " = ?", new String[]{date});

    }

    public int deleteAllHistory(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getWritableDatabase();
        // A null where clause deletes all rows in the history table; the return value is how many
        // were removed.
        int deleteAll = SQ.delete(TABLE_NAME, null, null);
        return deleteAll;
    }

    public Cursor getAllRouts(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getReadableDatabase();
        Cursor cursor = SQ.rawQuery("SELECT * FROM " + ROUTES_TABLE_NAME, null);
        return cursor;
    }

    public int deleteRouteItem(DatabaseOperations dop, String date) {
        SQLiteDatabase SQ = dop.getWritableDatabase();

        // Matches on route_starting_time, not route_date, even though the parameter is called
        // date; returns the number of rows deleted.
        int deleted = SQ.delete(ROUTES_TABLE_NAME, ROUTES_TABLE_NAME + "." + ROUTE_STARTING_TIME + " = ?", new String[]{date});
        return deleted;
    }

    public void deleteJourneyItem(DatabaseOperations dop, String date) {
        SQLiteDatabase SQ = dop.getWritableDatabase();

        // Journey rows are matched on start_date_and_time, the value passed as startingTiming when
        // the row was inserted.
        SQ.delete(JOURNEY_TABLE_NAME, JOURNEY_TABLE_NAME + "." + START_DATE_AND_TIME + " = ?", new String[]{date});

    }

    public Cursor getAllJourneis(DatabaseOperations dop) {
        SQLiteDatabase SQ = dop.getReadableDatabase();
        Cursor cursor = SQ.rawQuery("SELECT * FROM " + JOURNEY_TABLE_NAME, null);
        return cursor;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {


    }


}
