package galmerex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Records one row for each fence entry so the number of entries per fence can be counted over the
 * last day, the current week and the current month.
 */
public class FenceLimitDB extends SQLiteOpenHelper {

    
    private static final int DATABASE_VERSION = 1;
    /**
     * Same file as DatabseHelper and GFenceDBHelper, so onCreate here may never run; the
     * constructor creates the table instead.
     */
    private static final String DATABASE_NAME = "databasePushNotifications";
    private static final String TABLE_NAME = "fencelimitdb";

    // Column
    private static final String FENCE_ID = "fenceid";
    private static final String DATE = "date";
    

    // order
    public static final String QUERY_ORDER_ASC = "asc";
    /**
     * getAll sorts ascending for any value other than "desc".
     */
    public static final String QUERY_ORDER_DESC = "desc";
  

    Context context;

    public FenceLimitDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SQLiteDatabase db = this.getWritableDatabase();

        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + FENCE_ID + " INTEGER,"
                + DATE + " TEXT)";
  
        db.execSQL(CREATE_TABLE);
        this.context = context;

    }

    
    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS, because this table can also be created by the constructor on the same
        // file.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + FENCE_ID + " INTEGER,"
                + DATE + " TEXT)";
        db.execSQL(CREATE_TABLE);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }
    
    
    public void deleteTable(){
    	SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.close();
    }
    
    
    public void reCreateTable(){
    	deleteTable();
    	SQLiteDatabase db = this.getWritableDatabase();
    	String CREATE_TABLE ="CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + FENCE_ID + " INTEGER,"
                + DATE + " TEXT)";

        db.execSQL(CREATE_TABLE);
        db.close();
    }
    
    

    // Getting All 
    public List<FencePushLimit> getAll(String order) {
    	List<FencePushLimit> FencePushLimitList = new ArrayList<FencePushLimit>();
        // only a known sort direction goes into the query
        String direction = "desc".equalsIgnoreCase(order) ? "desc" : "asc";
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " order by " + FENCE_ID + " " + direction;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	FencePushLimit obj = new FencePushLimit();
            	obj.setFence_id(Integer.parseInt(cursor.getString(0)));
            	obj.setDate(cursor.getString(1));
            	FencePushLimitList.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return FencePushLimitList;
    }
    
    public int getTotalReceivedToday(int fenceId){
    	SQLiteDatabase db = this.getReadableDatabase();
        // Dates are compared as text. The "yyyy/MM/dd HH:mm:ss" format has zero-padded fields, so
        // text order matches time order. Example: "2020/01/02 10:00:00" > "2020/01/01 23:59:59".
        Cursor mCount = db.rawQuery("select count(*) from " + TABLE_NAME + " where "+FENCE_ID+"='"+
    	fenceId+"' and "+DATE+">'"+getYesterdayDateString()+"'", null);
        mCount.moveToFirst();
        int count = mCount.getInt(0);
        mCount.close();
    	return  count;
    }
    
    public int getTotalReceivedThisWeek(int fenceId){
    	
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCount = db.rawQuery("select count(*) from " + TABLE_NAME + " where "+FENCE_ID+"='"+
        		fenceId+"' and "+DATE+">'"+getWeekStartDateString()+"'", null);
        mCount.moveToFirst();
        int count = mCount.getInt(0);
        mCount.close();
    	return  count;
    }
    
    public int getTotalReceivedThisMonth(int fenceId){
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCount = db.rawQuery("select count(*) from " + TABLE_NAME + " where "+FENCE_ID+"='"+
        		fenceId+"' and "+DATE+">'"+getMonthStartDateString()+"'", null);
        mCount.moveToFirst();
        int count = mCount.getInt(0);
        mCount.close();
    	return  count;
    }
    
    public int getCountByFenceId_(int fenceId){
    	SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCount = db.rawQuery("select count(*) from " + TABLE_NAME + " where "+FENCE_ID+"='"+
        		fenceId+"'", null);
        mCount.moveToFirst();
        int count = mCount.getInt(0);
        mCount.close();
    	return  count;
    }
    
    /**
     * Only dates in this exact pattern compare correctly; changing it breaks the counts for rows
     * that are already stored.
     */
    private static final String DATE_FORMATE = "yyyy/MM/dd HH:mm:ss";
    
    private String getYesterdayDateString() {
    	   DateFormat dateFormat = new SimpleDateFormat(DATE_FORMATE);
    	   Calendar cal = Calendar.getInstance();
    	   cal.add(Calendar.DATE, -1);
    	   return dateFormat.format(cal.getTime());
    	}
    
    /**
     * Sets DAY_OF_WEEK to Sunday, at midnight, so all of that Sunday's entries are counted;
     * the week starts on Sunday whatever the locale, so the bound is never a later Sunday.
     */
    private String getWeekStartDateString(){
    	Calendar c1 = startOfToday();
    	c1.setFirstDayOfWeek(Calendar.SUNDAY);
    	c1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
 	   	DateFormat dateFormat = new SimpleDateFormat(DATE_FORMATE);
 	   	return dateFormat.format(c1.getTime());
    }
    
    /**
     * The 1st of this month at midnight. Example: at 15:00 on the 20th the bound is the 1st at
     * 00:00:00, so the entries of the whole 1st are in the month.
     */
    private String getMonthStartDateString(){
    	Calendar c1 = startOfToday();
    	c1.set(Calendar.DAY_OF_MONTH, 1);
 	   	DateFormat dateFormat = new SimpleDateFormat(DATE_FORMATE);
 	   	return dateFormat.format(c1.getTime());
    }
    
    private Calendar startOfToday(){
    	Calendar c1 = Calendar.getInstance();  // today
    	c1.set(Calendar.HOUR_OF_DAY, 0);
    	c1.set(Calendar.MINUTE, 0);
    	c1.set(Calendar.SECOND, 0);
    	c1.set(Calendar.MILLISECOND, 0);
    	return c1;
    }
    
    /**
     * Stores the current local time in DATE_FORMATE. The result is true only when a row was
     * written.
     */
    public boolean recordFenceEntry(int id){
    	Calendar c1 = Calendar.getInstance();
    	DateFormat dateFormat = new SimpleDateFormat(DATE_FORMATE);
    	String date = dateFormat.format(c1.getTime());
    	SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FENCE_ID, id);
    	values.put(DATE, date);
    	boolean output = false;
        // Inserting Row
        try {
            output = db.insert(TABLE_NAME, null, values) != -1;
        } catch (Exception e) {
        }
        db.close(); // Closing database connection
		return output;
    }
    
    
    /**
     * Keeps the current month's rows, using the same bound as getMonthStartDateString; rows dated
     * exactly at that bound are neither counted nor deleted.
     */
    public void clearExpiredFences(){
    	SQLiteDatabase db = this.getWritableDatabase();
    	db.delete(TABLE_NAME, DATE + "<?",new String[]{getMonthStartDateString()});
    	db.close();
    }
    
}
