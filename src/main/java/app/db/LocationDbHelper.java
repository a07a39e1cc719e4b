package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvolix.weatherlib.models.LocationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the single table tl_location, at schema version 1.
 */
public class LocationDbHelper extends SQLiteOpenHelper {

    public static LocationDbHelper instance;

    public LocationDbHelper(Context context) {
        // Because onUpgrade is empty, raising this version would leave existing tables as they
        // are.
        super(context, LocationDbSchema.DATABASE_NAME, null, 1);
    }

    /**
     * Synchronized so that two first calls build only one helper. The application context keeps
     * the helper from holding an Activity.
     */
    public synchronized static LocationDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps this harmless when the table is already there.
        db.execSQL(LocationDbSchema.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Insert a new location
    public long insertLocation(int setHome, String locationName, double lat, double lng, String locationKey, String timeZone, String listenerKey) {
        // Get writable database
        SQLiteDatabase db = this.getWritableDatabase();
        // Create ContentValues with the values to insert
        ContentValues cv = new ContentValues();
        // Put values into the ContentValues
        cv.put(LocationDbSchema.COLUMN_TAB_INDEX, LocationDbSchema.VALUE_ONE);
        // Rows added here always get tab index 1 (set just above).
        cv.put(LocationDbSchema.COLUMN_SET_HOME, setHome);
        cv.put(LocationDbSchema.COLUMN_LOCATION_NAME, locationName);
        cv.put(LocationDbSchema.COLUMN_LATITUDE, lat);
        cv.put(LocationDbSchema.COLUMN_LONGITUDE, lng);
        cv.put(LocationDbSchema.COLUMN_LOCATION_KEY, locationKey);
        cv.put(LocationDbSchema.COLUMN_TIME_ZONE, timeZone);
        cv.put(LocationDbSchema.COLUMN_LISTENER_KEY, listenerKey);

        // Insert the values and get the inserted row ID
        long insertedId = db.insert(LocationDbSchema.TABLE_NAME, null, cv);
        // The helper is shared, so this closes its one connection; the next getWritableDatabase()
        // call reopens it.
        db.close(); // Close database

        // The new row's ID, or -1 if the insert failed.
        return insertedId; // Return the inserted row ID
    }

    public void insertHomeLocation() {
        SQLiteDatabase db = this.getWritableDatabase();  //get writable db
        ContentValues cv = new ContentValues();
        // The home row gets set_home 1 and "home" in both key columns. Name, coordinates, time
        // zone and tab index stay NULL.
        cv.put(LocationDbSchema.COLUMN_SET_HOME, LocationDbSchema.VALUE_ONE_ALT);
        cv.put(LocationDbSchema.COLUMN_LISTENER_KEY, "home");
        cv.put(LocationDbSchema.COLUMN_LOCATION_KEY, "home");

        db.insert(LocationDbSchema.TABLE_NAME, null, cv);
        db.close();
    }

    // Update the 'set_home' flag for a location by ID
    public void updateHomeFlag(int id, int flag) {
        SQLiteDatabase db = this.getWritableDatabase();  //get writable db
        ContentValues cv = new ContentValues();
        cv.put(LocationDbSchema.COLUMN_SET_HOME, flag);
        // id is an int, so the clause is always "_id = <number>". _id is the primary key, so at
        // most one row changes.
        db.update(LocationDbSchema.TABLE_NAME, cv, "_id = " + id, null); // Update the flag by ID
    }

    // Update the location name by ID
    public void updateLocationName(int id, String locationName) {
        SQLiteDatabase db = this.getWritableDatabase();  //get writable db
        ContentValues cv = new ContentValues();
        cv.put(LocationDbSchema.COLUMN_LOCATION_NAME, locationName);
        db.update(LocationDbSchema.TABLE_NAME, cv, LocationDbSchema.COLUMN_ID + " = " + id, null); // Update the location name by ID
    }

    // Retrieve all locations
    public List<LocationModel> getAllLocations() {
        List<LocationModel> locations = new ArrayList<>();
        // Query the table for all locations
        String selectAllLocationsQuery = "Select * from " + LocationDbSchema.TABLE_NAME;
        SQLiteDatabase db = getReadableDatabase();
        // Select * makes the reads below positional, in CREATE_TABLE_SQL order: _id 0, set_home 1,
        // location_name 2, latitude 3, longitude 4, location_key 5, time_zone 6, listener_key 7,
        // tab_index 8. Reordering the columns changes what each getter reads.
        Cursor cursor = db.rawQuery(selectAllLocationsQuery, null);

        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                LocationModel location = new LocationModel();
                location.setLatitude(cursor.getDouble(LocationDbSchema.INDEX_LATITUDE));
                location.setLongitude(cursor.getDouble(LocationDbSchema.INDEX_LONGITUDE));
                location.setLocationKey(cursor.getString(LocationDbSchema.INDEX_LOCATION_KEY));
                location.setName(cursor.getString(LocationDbSchema.INDEX_LOCATION_NAME));
                location.setTimeZoneId(cursor.getString(LocationDbSchema.INDEX_TIME_ZONE));
                location.setType(cursor.getString(LocationDbSchema.INDEX_LISTENER_KEY));
                locations.add(location);
            } while (cursor.moveToNext());
        }
        cursor.close(); // Close cursor
        return locations;
    }

    // Delete location by location key
    public void deleteLocation(String locationKey) {
        SQLiteDatabase db = this.getWritableDatabase();  //get writable db
        // A null key returns without deleting anything, but the database has already been opened.
        if (locationKey == null) {
            return; // a comparison with NULL matches no row
        }
        // Deletes every row with this key, so the home row goes too when the key is "home".
        db.delete(LocationDbSchema.TABLE_NAME, LocationDbSchema.COLUMN_LOCATION_KEY + " = ?", new String[]{locationKey}); // Delete location by location key
    }

    public interface LocationDbSchema {
        // Database information
        String DATABASE_NAME = "Location_Db";
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;

        // Table information
        String TABLE_NAME = "tl_location";
        String COLUMN_ID = "_id";                 // ID column
        String COLUMN_SET_HOME = "set_home";      // Flag for home location
        String COLUMN_LOCATION_NAME = "location_name"; // Name of the location
        String COLUMN_LATITUDE = "location_latitude";  // Latitude of the location
        String COLUMN_LONGITUDE = "location_longitude"; // Longitude of the location
        String COLUMN_LOCATION_KEY = "location_key";   // Location key identifier
        String COLUMN_TAB_INDEX = "location_tab_index"; // Tab index for location
        String COLUMN_TIME_ZONE = "location_time_zone"; // Time zone for the location
        String COLUMN_LISTENER_KEY = "listener_key";   // Listener key for location

        int VALUE_ONE_ALT = 1;
        /**
         * Column positions in getAllLocations, in CREATE_TABLE_SQL order.
         */
        int INDEX_LOCATION_NAME = 2;   // Constant for column index/value
        int INDEX_LATITUDE = 3;        // Constant for column index/value
        int INDEX_LONGITUDE = 4;       // Constant for column index/value
        int INDEX_LOCATION_KEY = 5;    // Constant for column index/value
        int INDEX_TIME_ZONE = 6;       // Constant for column index/value
        int INDEX_LISTENER_KEY = 7;    // Constant for column index/value
        int INDEX_TAB_INDEX = 8;       // Constant for column index/value

        // Create table SQL query
        String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS  "
                + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_SET_HOME + " INTEGER, "
                + COLUMN_LOCATION_NAME + " TEXT,"
                + COLUMN_LATITUDE + " DOUBLE,"
                + COLUMN_LONGITUDE + " DOUBLE,"
                + COLUMN_LOCATION_KEY + " STRING,"
                + COLUMN_TIME_ZONE + " STRING,"
                + COLUMN_LISTENER_KEY + " STRING, "
                + COLUMN_TAB_INDEX + " INTEGER)";
    }
}
