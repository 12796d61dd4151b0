/*
 * Stores received push notifications as rows of one SQLite table inside a database file that
 * GFenceDBHelper and FenceLimitDB also use for their own tables. The constructor opens the
 * database and creates the table if it is missing, so the other methods can expect it to exist.
 * Add and update write PushNotification fields by column name through ContentValues, while get and
 * getAll read them back by cursor position, so the column order in every CREATE statement must
 * stay the same. Several methods close the connection after working, and the next call reopens it
 * through SQLiteOpenHelper.
 */
package galmerex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabseHelper extends SQLiteOpenHelper {

    
    /**
     * The file is shared, so only the helper that first opens it at a raised version runs its
     * onUpgrade; the file's stored version is then current, and the other helpers' onUpgrade does
     * not run.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Same file name as GFenceDBHelper and FenceLimitDB, so all three tables live in one database
     * file.
     */
    private static final String DATABASE_NAME = "databasePushNotifications";
    private static final String TABLE_NAME = "tablePushNotifications";

    // Column
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String MESSAGE_SERVER_ID = "message_server_id";
    private static final String DESCRIPTION = "description";
    private static final String IMAGE_URL = "image_url";
    private static final String GO_TO_URL = "goToUrl";
    private static final String DATE_RECEIVED = "dateReceived";
    private static final String LOCAL_IMAGE_NAME = "localImageName";
    /**
     * read, clicked and archive are TEXT like every other non-id column; deleteAllNonArchived
     * compares archive with the string "0".
     */
    private static final String READ = "read";
    private static final String CLICKED = "clicked";
    private static final String ARCHIVE = "archive";
    

    // order
    public static final String QUERY_ORDER_ASC = "asc";
    /**
     * getAllPushNotifications treats any value other than "desc" as ascending.
     */
    public static final String QUERY_ORDER_DESC = "desc";
  

    Context context;

    public DatabseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // onCreate runs only when the file is first created, and only for whichever helper opens
        // it first, so each helper creates its own table here in case another helper created the
        // file.
        SQLiteDatabase db = this.getWritableDatabase();

        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + MESSAGE_SERVER_ID + " TEXT," 
                + DESCRIPTION + " TEXT,"
                + IMAGE_URL + " TEXT,"
                + GO_TO_URL + " TEXT,"
                + DATE_RECEIVED + " TEXT,"
                + LOCAL_IMAGE_NAME + " TEXT,"
                + READ + " TEXT,"
                + CLICKED + " TEXT,"
                + ARCHIVE + " TEXT)";


        db.execSQL(CREATE_TABLE);
        this.context = context;

    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        // Plain CREATE TABLE works here because onCreate runs only on a new file; the column list
        // must match the constructor's, reCreateTable's and createTableIfNotExist's, since reads
        // index columns by position.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + MESSAGE_SERVER_ID + " TEXT," 
                + DESCRIPTION + " TEXT,"
                + IMAGE_URL + " TEXT,"
                + GO_TO_URL + " TEXT,"
                + DATE_RECEIVED + " TEXT,"
                + LOCAL_IMAGE_NAME + " TEXT,"
                + READ + " TEXT,"
                + CLICKED + " TEXT,"
                + ARCHIVE + " TEXT)";


        db.execSQL(CREATE_TABLE);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only this table, losing every stored notification, then rebuilds it empty with the
        // current schema.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }
    
    
    /**
     * Returns true only when a row was written; SQLiteDatabase.insert reports most failures by
     * returning -1 rather than throwing.
     */
    public boolean addPushNotification(PushNotification obj) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
 
        
    	// id is left out so AUTOINCREMENT assigns the next value, which is never reused even after
    	// rows are deleted.
    	values.put(TITLE, obj.getTitle());
        values.put(MESSAGE_SERVER_ID, obj.getMessage_server_id());
    	values.put(DESCRIPTION, obj.getDescription());
    	values.put(IMAGE_URL, obj.getImageURL());
    	values.put(GO_TO_URL, obj.getGoToUrl());
    	values.put(DATE_RECEIVED, obj.getDateReceived());
    	values.put(LOCAL_IMAGE_NAME, obj.getLocalImageName());
    	values.put(READ, obj.getRead());
    	values.put(CLICKED, obj.getClicked());
    	values.put(ARCHIVE, obj.getArchive());

      
        boolean output = false;
        // Inserting Row
        try {
            // An exception thrown by insert is caught and leaves output false, so callers see the
            // same result as a -1 return.
            output = db.insert(TABLE_NAME, null, values) != -1;
            
        } catch (Exception e) {
        }
        db.close(); // Closing database connection

        return output;
    }

    /**
     * Returns null when no row has this id.
     */
    public PushNotification getPushNotification(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection fixes the column order, so the getString indexes below follow it: 0 is
        // id, 10 is archive; the id is bound as a parameter string.
        Cursor cursor = db.query(TABLE_NAME, new String[]{ID, TITLE, MESSAGE_SERVER_ID, DESCRIPTION, IMAGE_URL, GO_TO_URL, DATE_RECEIVED, LOCAL_IMAGE_NAME, READ, CLICKED, ARCHIVE}, ID + "=?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        PushNotification obj = new PushNotification();
        // id is INTEGER PRIMARY KEY AUTOINCREMENT and so never null; its text form, such as "7",
        // parses back to 7.
        obj.setId(Integer.parseInt(cursor.getString(0)));
        obj.setTitle(cursor.getString(1));
        obj.setMessage_server_id(cursor.getString(2));
        obj.setDescription(cursor.getString(3));
        obj.setImageURL(cursor.getString(4));
        obj.setGoToUrl(cursor.getString(5));
        obj.setDateReceived(cursor.getString(6));
        obj.setLocalImageName(cursor.getString(7));
        obj.setRead(cursor.getString(8));
        obj.setClicked(cursor.getString(9));
        obj.setArchive(cursor.getString(10));
        cursor.close();
        
        return obj;
    }

    // Getting All 
    public List<PushNotification> getAllPushNotifications(String order) {
        // Example: order "DESC" or "desc" lists the newest id first, while "asc", any other text
        // or null lists the oldest first, since equalsIgnoreCase(null) is false.
        List<PushNotification> PushNotificationList = new ArrayList<PushNotification>();
        // only a known sort direction goes into the query
        String direction = "desc".equalsIgnoreCase(order) ? "desc" : "asc";
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " order by " + ID + " " + direction;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table-definition order, which the indexes below depend on; a
        // column added anywhere but the end would shift them.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

            	PushNotification obj = new PushNotification();
                obj.setId(Integer.parseInt(cursor.getString(0)));
                obj.setTitle(cursor.getString(1));
                obj.setMessage_server_id(cursor.getString(2));
                obj.setDescription(cursor.getString(3));
                obj.setImageURL(cursor.getString(4));
                obj.setGoToUrl(cursor.getString(5));
                obj.setDateReceived(cursor.getString(6));
                obj.setLocalImageName(cursor.getString(7));
                obj.setRead(cursor.getString(8));
                obj.setClicked(cursor.getString(9));
                obj.setArchive(cursor.getString(10));
                PushNotificationList.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // An empty table gives an empty list, never null.
        return PushNotificationList;
    }

    // Updating single
    public int updatePushNotification(PushNotification obj) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column is written from obj, so a null returned by a getter clears that stored
        // value; the result is the number of changed rows, 1 when a row has obj's id and 0 when
        // none does, since id is the primary key.
        ContentValues values = new ContentValues();                                                         
    	values.put(TITLE, obj.getTitle());
    	values.put(MESSAGE_SERVER_ID, obj.getMessage_server_id());
    	values.put(DESCRIPTION, obj.getDescription());
    	values.put(IMAGE_URL, obj.getImageURL());
    	values.put(GO_TO_URL, obj.getGoToUrl());
    	values.put(DATE_RECEIVED, obj.getDateReceived());
    	values.put(LOCAL_IMAGE_NAME, obj.getLocalImageName());
    	values.put(READ, obj.getRead());
    	values.put(CLICKED, obj.getClicked());
    	values.put(ARCHIVE, obj.getArchive());
        

        // updating row
        return db.update(TABLE_NAME, values, ID + " = ?", new String[]{String.valueOf(obj.getId())});
    }

    // Deleting single 
    public void deletePushNotification(PushNotification obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches by id only; when no row has that id nothing is deleted and no error is raised.
        db.delete(TABLE_NAME, ID + " = ?",
                new String[]{String.valueOf(obj.getId())});
        db.close();
    }

    // Getting count 
    public int getPushNotificationCount() {
        // The count is the row total of a cursor over the whole table, so an empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

     
        return count;
    }
    
    public void deleteAll(){
    	SQLiteDatabase db = this.getWritableDatabase();
        // DELETE empties the table but keeps its AUTOINCREMENT counter, so new ids continue above
        // the highest ever used, unlike reCreateTable.
        db.execSQL("delete from "+ TABLE_NAME);
    	db.close();
    }
    
    public void deleteAllNonArchived(){
    	SQLiteDatabase db = this.getWritableDatabase();
        // Deletes only rows whose archive equals "0"; rows with any other archive value, including
        // null, are kept.
        db.execSQL("delete from "+ TABLE_NAME+" where " + ARCHIVE + "=?",new String[]{"0"});
    	db.close();
    }
    
    public void deleteTable(){
    	SQLiteDatabase db = this.getWritableDatabase();
        // Afterwards queries on this table throw until reCreateTable, createTableIfNotExist or a
        // new helper instance creates it again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.close();
    }
    
    
    public void reCreateTable(){
    	// deleteTable closes the connection, so a fresh one is fetched below; since the table was
    	// just dropped, plain CREATE TABLE cannot collide, and the drop also discards the
    	// AUTOINCREMENT counter, so ids restart at 1.
    	deleteTable();
    	SQLiteDatabase db = this.getWritableDatabase();
    	String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + MESSAGE_SERVER_ID + " TEXT," 
                + DESCRIPTION + " TEXT,"
                + IMAGE_URL + " TEXT,"
                + GO_TO_URL + " TEXT,"
                + DATE_RECEIVED + " TEXT,"
                + LOCAL_IMAGE_NAME + " TEXT,"
                + READ + " TEXT,"
                + CLICKED + " TEXT,"
                + ARCHIVE + " TEXT)";

        db.execSQL(CREATE_TABLE);
        db.close();
    }
    
    
    public void createTableIfNotExist(){
    	SQLiteDatabase db = this.getWritableDatabase();
    	// Creates the table only when missing and keeps existing rows; it runs the same statement
    	// as the constructor.
    	String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TITLE + " TEXT,"
                + MESSAGE_SERVER_ID + " TEXT," 
                + DESCRIPTION + " TEXT,"
                + IMAGE_URL + " TEXT,"
                + GO_TO_URL + " TEXT,"
                + DATE_RECEIVED + " TEXT,"
                + LOCAL_IMAGE_NAME + " TEXT,"
                + READ + " TEXT,"
                + CLICKED + " TEXT,"
                + ARCHIVE + " TEXT)";
    	db.execSQL(CREATE_TABLE);
        db.close();
    }

}
