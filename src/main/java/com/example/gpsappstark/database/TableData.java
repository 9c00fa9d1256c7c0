/*
 * Defines the database, table and column names. DatabaseOperations imports TableInfo statically
 * and builds its CREATE, insert, update, delete and query statements from them. Changing a string
 * here affects only newly created database files, because an existing file keeps the names it was
 * created with, and statements using the new name would then not find the column.
 */
package com.example.gpsappstark.database;

import android.provider.BaseColumns;

public class TableData {
    public TableData(){

    }

    /**
     * Implementing BaseColumns brings in the _ID and _COUNT constant names, but none of the CREATE
     * statements in DatabaseOperations declares an _id column.
     */
    public static abstract class TableInfo implements BaseColumns{

        /**
         * Columns of the history table, named by TABLE_NAME below.
         */
        public static final String ADDRESS = "address";
        public static final String LAT = "lat";
        public static final String LON = "lon";
        public static final String DATE_AND_TIME = "date_and_time";
        public static final String HOME_CHECK = "home_check";
        public static final String OFFICE_CHECK = "office_check";
        public static final String FAVORITE_CHECK = "favorite_check";

        /**
         * The constant ROUTE_LENGTH maps to the column name route_distance, so SQL written by hand
         * must use route_distance.
         */
        public static final String ROUTE_LENGTH = "route_distance";
        public static final String ROUTE_TOP_SPEED = "top_speed";
        public static final String ROUTE_STARTING_TIME = "route_starting_time";
        public static final String ROUTE_HOUR = "route_hour";
        public static final String ROUTE_MINUTES = "route_minutes";
        public static final String ROUTE_SECONDS = "route_seconds";
        public static final String ROUTE_DATE = "route_date";
        public static final String ROUTE_SRC_LAT = "route_src_lat";
        public static final String ROUTE_SRC_LON = "route_src_lon";
        public static final String ROUTE_DEST_LAT = "route_dest_lat";
        public static final String ROUTE_DEST_LON = "route_dest_lon";
        public static final String ROUTE_NAME = "route_name";


        //journey Data
        public static final String SOURCE_NAME = "source_name";
        public static final String DEST_NAME = "dest_name";
        public static final String TIME_ELAPSED = "time_elapsed";
        public static final String DISTANCE_TRAVELED = "distance_traveled";
        public static final String DATE_OF_JOURNEY = "date_of_journey";
        public static final String START_DATE_AND_TIME = "start_date_and_time";



        /**
         * TABLE_NAME is the history table; the other two constants name the routes and journey
         * tables.
         */
        public static final String TABLE_NAME = "history_table";
        public static final String ROUTES_TABLE_NAME = "routes_table";
        public static final String JOURNEY_TABLE_NAME = "journey_table";

        /**
         * File name handed to SQLiteOpenHelper, so every DatabaseOperations instance opens the
         * same database.
         */
        public static final String DATABASE_NAME = "navigation_history_db";
    }
}
