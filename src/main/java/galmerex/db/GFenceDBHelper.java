/*
 * Stores geofence definitions as rows of one SQLite table in the database file shared with
 * DatabseHelper and FenceLimitDB. The constructor creates the table if it is missing; add, get,
 * getAll and update convert between GFence objects and the eleven columns, writing by column name
 * and reading by cursor position. Every column except id is TEXT, so latitude, longitude, radius,
 * limit and the active dates come back as strings. Lifecycle methods clear, drop or rebuild the
 * table, and several close the shared connection, which the next call reopens.
 */
package galmerex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class GFenceDBHelper extends SQLiteOpenHelper {

    
    private static final int DATABASE_VERSION = 1;
    /**
     * Same file as the other helpers, so version changes and onUpgrade behave as for
     * DatabseHelper: only the first helper to open the file at a new version runs its upgrade.
     */
    private static final String DATABASE_NAME = "databasePushNotifications";
    private static final String TABLE_NAME = "gfencetb";

    // Column
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String RADIUS = "radius";
    private static final String PUSH_MESSAGE_ID = "push_message_id";
    private static final String ACTIVE_FROM = "active_from";
    private static final String ACTIVE_TO = "active_to";
    /**
     * Named limit_ because LIMIT is an SQL keyword and could not be used as a bare column name.
     */
    private static final String LIMIT = "limit_";
    private static final String CRITERIA = "criteria";
    /**
     * Kept as TEXT here, while FenceLimitDB stores its fenceid column as INTEGER.
     */
    private static final String FENCE_ID = "fenceid";
    

    // order
    public static final String QUERY_ORDER_ASC = "asc";
    /**
     * getAllGFences sorts ascending for any value other than "desc".
     */
    public static final String QUERY_ORDER_DESC = "desc";
  

    Context context;

    public GFenceDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // onCreate runs only for the helper that first creates the shared file, so this table is
        // also created here when another helper made the file.
        SQLiteDatabase db = this.getWritableDatabase();

        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + LATITUDE + " TEXT," 
                + LONGITUDE + " TEXT,"
                + RADIUS + " TEXT,"
                + PUSH_MESSAGE_ID + " TEXT,"
                + ACTIVE_FROM + " TEXT,"
                + ACTIVE_TO + " TEXT,"
                + LIMIT + " TEXT,"
                + CRITERIA + " TEXT, "
                + FENCE_ID + " TEXT)";

        db.execSQL(CREATE_TABLE);
        this.context = context;

    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // Plain CREATE TABLE works because onCreate runs only on a new file; keep this column list
        // identical to the other three CREATE statements, since reads use fixed cursor positions.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + LATITUDE + " TEXT," 
                + LONGITUDE + " TEXT,"
                + RADIUS + " TEXT,"
                + PUSH_MESSAGE_ID + " TEXT,"
                + ACTIVE_FROM + " TEXT,"
                + ACTIVE_TO + " TEXT,"
                + LIMIT + " TEXT,"
                + CRITERIA + " TEXT, "
                + FENCE_ID + " TEXT)";


        db.execSQL(CREATE_TABLE);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only gfencetb, losing its stored fences, then rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }
    
    
    /**
     * True means a row was written; insert usually signals failure by returning -1.
     */
    public boolean addGFence(GFence obj) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
  
    	// id is left out so AUTOINCREMENT assigns it; ids of deleted rows are not handed out
    	// again.
    	values.put(TITLE, obj.getTitle());
        values.put(LATITUDE, obj.getLatitude());
    	values.put(LONGITUDE, obj.getLongitude());
    	values.put(RADIUS, obj.getRadius());
    	values.put(PUSH_MESSAGE_ID, obj.getPush_message_id());
    	values.put(ACTIVE_FROM, obj.getActive_from());
    	values.put(ACTIVE_TO, obj.getActive_to());
    	values.put(LIMIT, obj.getLimit());
    	values.put(CRITERIA, obj.getCriteria());
    	values.put(FENCE_ID, obj.getFence_id());
        
        
      
        boolean output = false;
        // Inserting Row
        try {
            // Exceptions from insert are caught and leave output false, the same result as a -1
            // return.
            output = db.insert(TABLE_NAME, null, values) != -1;
        } catch (Exception e) {
        }
        db.close(); // Closing database connection

        return output;
    }

    /**
     * Returns null when no row has this id.
     */
    public GFence getGFence(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection fixes the order read below: index 0 is id, 8 is limit_, 10 is fenceid.
        Cursor cursor = db.query(TABLE_NAME, new String[]{ID, TITLE, LATITUDE, LONGITUDE, RADIUS, PUSH_MESSAGE_ID,
         ACTIVE_FROM, ACTIVE_TO, LIMIT, CRITERIA, FENCE_ID}, ID + "=?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        GFence obj = new GFence();
        // id is INTEGER PRIMARY KEY AUTOINCREMENT and never null, so its text parses back to the
        // same int.
        obj.setId(Integer.parseInt(cursor.getString(0)));
        obj.setTitle(cursor.getString(1));
        obj.setLatitude(cursor.getString(2));
        obj.setLongitude(cursor.getString(3));
        obj.setRadius(cursor.getString(4));
        obj.setPush_message_id(cursor.getString(5));
        obj.setActive_from(cursor.getString(6));
        obj.setActive_to(cursor.getString(7));
        obj.setLimit(cursor.getString(8));
        obj.setCriteria(cursor.getString(9));
        obj.setFence_id(cursor.getString(10));
        cursor.close();
        
        
        return obj;
    }

    // Getting All 
	public List<GFence> getAllGFences(String order) {
        // Example: "DESC" orders by highest id first; "asc", other text or null order lowest
        // first, since equalsIgnoreCase(null) is false.
        List<GFence> GFenceList = new ArrayList<GFence>();
        // only a known sort direction goes into the query
        String direction = "desc".equalsIgnoreCase(order) ? "desc" : "asc";
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " order by " + ID + " " + direction;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * yields columns in table-definition order, which matches the projection used by
        // getGFence and so the same indexes work.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                GFence obj = new GFence();
                obj.setId(Integer.parseInt(cursor.getString(0)));
                obj.setTitle(cursor.getString(1));
                obj.setLatitude(cursor.getString(2));
                obj.setLongitude(cursor.getString(3));
                obj.setRadius(cursor.getString(4));
                obj.setPush_message_id(cursor.getString(5));
                obj.setActive_from(cursor.getString(6));
                obj.setActive_to(cursor.getString(7));
                obj.setLimit(cursor.getString(8));
                obj.setCriteria(cursor.getString(9));
                obj.setFence_id(cursor.getString(10));
                GFenceList.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
     
        // With no rows the list is empty, never null.
        return GFenceList;
    }

    // Updating single
    public int updateGFence(GFence obj) {
        SQLiteDatabase db = this.getWritableDatabase();

        // All ten non-id columns are overwritten from obj, nulls included; the return value is 1
        // when a row has obj's id and 0 otherwise, since id is the primary key.
        ContentValues values = new ContentValues();            
        values.put(TITLE, obj.getTitle());
        values.put(LATITUDE, obj.getLatitude());
    	values.put(LONGITUDE, obj.getLongitude());
    	values.put(RADIUS, obj.getRadius());
    	values.put(PUSH_MESSAGE_ID, obj.getPush_message_id());
    	values.put(ACTIVE_FROM, obj.getActive_from());
    	values.put(ACTIVE_TO, obj.getActive_to());
    	values.put(LIMIT, obj.getLimit());
    	values.put(CRITERIA, obj.getCriteria());
    	values.put(FENCE_ID, obj.getFence_id());
        


        // updating row
        return db.update(TABLE_NAME, values, ID + " = ?", new String[]{String.valueOf(obj.getId())});
    }

    // Deleting single 
    public void deleteGFence(GFence obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by id only; an id with no row deletes nothing and raises no error.
        db.delete(TABLE_NAME, ID + " = ?",
                new String[]{String.valueOf(obj.getId())});
        db.close();
    }

    // Getting count 
    public int getGFenceCount() {
        // The row total of a cursor over the whole table; 0 when the table is empty.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

     
        return count;
    }
    
    public void deleteAll(){
    	SQLiteDatabase db = this.getWritableDatabase();
        // DELETE keeps the AUTOINCREMENT counter, so later ids continue above the highest used,
        // unlike reCreateTable.
        db.execSQL("delete from "+ TABLE_NAME);
    	db.close();
    }
    
    public void deleteTable(){
    	SQLiteDatabase db = this.getWritableDatabase();
        // Until the table is created again, queries on it throw.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.close();
    }
    
    
    public void reCreateTable(){
    	// deleteTable closes the connection, so a new one is fetched; the drop guarantees CREATE
    	// TABLE cannot collide and resets the AUTOINCREMENT counter, so ids restart at 1.
    	deleteTable();
    	SQLiteDatabase db = this.getWritableDatabase();
    	String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + LATITUDE + " TEXT," 
                + LONGITUDE + " TEXT,"
                + RADIUS + " TEXT,"
                + PUSH_MESSAGE_ID + " TEXT,"
                + ACTIVE_FROM + " TEXT,"
                + ACTIVE_TO + " TEXT,"
                + LIMIT + " TEXT,"
                + CRITERIA + " TEXT, "
                + FENCE_ID + " TEXT)";

        db.execSQL(CREATE_TABLE);
        db.close();
    }
    
    
    public void createTableIfNotExist(){
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Creates the table only when missing and keeps existing rows, the same statement the
    	// constructor runs.
    	String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + LATITUDE + " TEXT," 
                + LONGITUDE + " TEXT,"
                + RADIUS + " TEXT,"
                + PUSH_MESSAGE_ID + " TEXT,"
                + ACTIVE_FROM + " TEXT,"
                + ACTIVE_TO + " TEXT,"
                + LIMIT + " TEXT,"
                + CRITERIA + " TEXT, "
                + FENCE_ID + " TEXT)";
    	db.execSQL(CREATE_TABLE);
        db.close();
    }

}
