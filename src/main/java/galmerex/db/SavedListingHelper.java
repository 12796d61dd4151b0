/*
 * Stores saved listings, each a URL with a date string, in one SQLite table and maps its rows to
 * SavedListing objects. The constructor opens a writable database and creates the table if absent,
 * so the table exists even when the database file already existed without it. onCreate and
 * onUpgrade handle a fresh file or a version change. Each public method opens the database itself,
 * and some close it afterwards while others leave it open.
 */
package galmerex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SavedListingHelper extends SQLiteOpenHelper {
	
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and recreates the table and
     * loses all saved rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "databasePushNotifications";
    private static final String TABLE_NAME = "savedlisting";

    // Table column names
    private static final String ID = "id";
    private static final String URL = "url";
    private static final String DATE = "date";
    
    /**
     * Values for the order argument of getAllSavedListings; the string is appended directly after
     * the id column in the ORDER BY clause.
     */
    public static final String QUERY_ORDER_ASC = "asc";
    public static final String QUERY_ORDER_DESC = "desc";
    
    Context context;
    
    public SavedListingHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Creating the table here with IF NOT EXISTS covers a database file that already exists at
        // this version, where onCreate would not run.
        SQLiteDatabase db = this.getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + ID
        + " INTEGER PRIMARY KEY AUTOINCREMENT,"
        + URL + " TEXT, "+ DATE + " TEXT" +")";
        db.execSQL(CREATE_TABLE);
        this.context=context;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) { 
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + URL + " TEXT, "+ DATE + " TEXT" +")";
        
        db.execSQL(CREATE_TABLE);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
    
    /**
     * Returns true only when insert reports a new row id. Insert returns -1 on failure and any
     * exception is swallowed, so both give false; the id column is filled by AUTOINCREMENT.
     */
    public boolean addListing(SavedListing obj) { 
        SQLiteDatabase db = this.getWritableDatabase(); 
        ContentValues values = new ContentValues(); 
        values.put(URL, obj.getUrl()); 
        values.put(DATE, obj.getDate()); 
        boolean output=false;
        try{
        	output = db.insert(TABLE_NAME, null, values) != -1;
        }catch(Exception e){}
        db.close(); 
        return output;
    } 
 
    public SavedListing getListing(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
 
        Cursor cursor = db.query(TABLE_NAME, new String[] { ID,
                URL,DATE }, ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        // When no row has that id, the method returns null rather than an empty object.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
 
        SavedListing obj = new SavedListing();
        // Columns are read by position, matching the id, url, date projection above.
        obj.setId(Integer.parseInt(cursor.getString(0)));
        obj.setUrl(cursor.getString(1));
        obj.setDate(cursor.getString(2));
        cursor.close();
        return obj;
    }
 
    public int getCountByUrl(String url) { 
        SQLiteDatabase db = this.getReadableDatabase();
        
        // count(*) always returns exactly one row, so moveToFirst succeeds and a URL with no rows
        // gives 0.
        Cursor mCount= db.rawQuery("select count(*) from "+TABLE_NAME +" where "+URL+"=?", new String[] { String.valueOf(url) });
        mCount.moveToFirst();
        int count= mCount.getInt(0);
        mCount.close();
        
        return count; 
    }
    
    
    public List<SavedListing> getAllSavedListings(String order) {
        List<SavedListing> SavedListingsList = new ArrayList<SavedListing>();
       
        // Example: with order "desc" this builds SELECT * FROM savedlisting order by id desc,
        // which puts the newest inserted row first.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME+" order by "+ID+" "+order;
 
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        if (cursor.moveToFirst()) {
            do {
                SavedListing obj = new SavedListing();
                obj.setId(Integer.parseInt(cursor.getString(0)));
                obj.setUrl(cursor.getString(1));
                obj.setDate(cursor.getString(2));
                SavedListingsList.add(obj);
            } while (cursor.moveToNext());
        } 
        cursor.close();
        return SavedListingsList;
    }
 
    public int updateSavedListing(SavedListing obj) {
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(URL, obj.getUrl());
        values.put(DATE,obj.getDate());
        
        // Returns the number of rows changed, 0 when no row has the object's id; the id itself is
        // never changed.
        return db.update(TABLE_NAME, values, ID + " = ?",
                new String[] { String.valueOf(obj.getId()) });
    }
 
    public void deleteSavedListings(String url) {
        SQLiteDatabase db = this.getWritableDatabase();
        
        // Removes every row with this URL, so all duplicates saved under the same URL go.
        db.delete(TABLE_NAME, URL + " = ?",
                new String[] { url });
        db.close();
    }
 
    public int getSavedListingsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts by loading every row into a cursor and reading its row count.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_NAME);
        db.close();
    }
    
    public void deleteTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.close();
    }

    /**
     * Drops the table and creates it again, which empties it; deleteAll instead keeps the table
     * and removes only its rows.
     */
    public void reCreateTable() {
    	deleteTable();
        SQLiteDatabase db = this.getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + URL + " TEXT, "+ DATE + " TEXT" +")";
        db.execSQL(CREATE_TABLE);
        db.close();
    }
    
    public void createTableIfNotExist() { 
        SQLiteDatabase db = this.getWritableDatabase();
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + URL + " TEXT, "+ DATE + " TEXT" +")";
        db.execSQL(CREATE_TABLE);
        db.close();
    }
    
}
