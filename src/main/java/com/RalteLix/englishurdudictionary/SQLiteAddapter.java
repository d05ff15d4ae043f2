/*
 * Wraps the app's own SQLite database, which holds a favourites table and a history table. Each
 * table has an autoincrement id, a UNIQUE word column and a non-null meaning column. A caller
 * constructs it with a Context and calls openToWrite or openToRead to create a helper and set
 * sqLiteDatabase, then inserts, deletes or queries, and calls close when done. The query methods
 * return cursors that the caller must close.
 */
package com.RalteLix.englishurdudictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteAddapter {

    /**
     * Kept so each open call can build a new helper.
     */
    private Context context;
    /**
     * Set only by the open methods. Every insert, delete and query uses it, so calling one before
     * any open throws NullPointerException.
     */
    private SQLiteDatabase sqLiteDatabase;
    private SQLiteHelper sqLiteHelper;
    /**
     * The favourites key is named _id, which is the column name CursorAdapter needs.
     */
    public static final String KEY_ID = "_id";
    public static final String FAVWORD = "favword";
    public static final String FAVMEANING = "favmeaning";

    public static final String HISTORY_KEY_ID = "_id_h";
    public static final String HISTORY_WORD = "history_word";
    public static final String HISTORY_MEANING = "hismeaning";

    public static final String MYDATABASE_NAME = "Favourites";
    public static final String MYDATABASE_TABLE = "favourite";
    public static final String MYDATABASE_TABLE_HISTORY = "historytable";
    /**
     * onUpgrade runs only when this number is raised above the version stored in the database
     * file.
     */
    public static final int MYDATABASE_VERSION = 1;


    /**
     * UNIQUE on favword makes a second insert of the same word fail with a constraint conflict.
     */
    private static final String SCRIPT_CREATE_DATABASE =
            "create table " + MYDATABASE_TABLE + " ("
                    + KEY_ID + " integer primary key autoincrement," + FAVWORD
                    + " TEXT UNIQUE," + FAVMEANING
                    + " text not null);";

    private static final String SCRIPT_CREATE_HISTORY =
            "create table " + MYDATABASE_TABLE_HISTORY + " ("
                    + HISTORY_KEY_ID + " integer primary key autoincrement," + HISTORY_WORD
                    + " TEXT UNIQUE," + HISTORY_MEANING
                    + " text not null);";

    /**
     * Inner class, so each helper is tied to its enclosing adapter instance.
     */
    public class SQLiteHelper extends SQLiteOpenHelper{



        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + MYDATABASE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + MYDATABASE_TABLE_HISTORY);
            db.execSQL(SCRIPT_CREATE_HISTORY);
            db.execSQL(SCRIPT_CREATE_DATABASE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    public SQLiteAddapter (Context c){
        context = c;
    }

    /**
     * Closes any earlier helper and its database, then replaces them. close() closes the helper
     * made by the most recent open call.
     */
    public SQLiteAddapter openToRead() throws android.database.SQLException {
        if (sqLiteHelper != null) {
            sqLiteHelper.close();
        }
        // The helper does not open or create the file until getReadableDatabase or
        // getWritableDatabase is called.
        sqLiteHelper = new SQLiteHelper(context,MYDATABASE_NAME, null, MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();

        return this;

    }


    public SQLiteAddapter openToWrite() throws android.database.SQLException {
        if (sqLiteHelper != null) {
            sqLiteHelper.close();
        }
        sqLiteHelper = new SQLiteHelper(context,MYDATABASE_NAME, null, MYDATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();

        return this;
    }


    /**
     * Closes the helper from the latest open call. It throws NullPointerException if no open
     * method was called.
     */
    public void close(){
        sqLiteHelper.close();
    }


    public SQLiteDatabase getWritableDatabase() {
        return null;
    }

    /**
     * Returns the new row id, or -1 when the insert fails, for example on a repeated history_word.
     */
    public long insert_histor(String word, String meaning){
        ContentValues contentValues = new ContentValues();
        contentValues.put(HISTORY_WORD, word);
        contentValues.put(HISTORY_MEANING, meaning);
        return sqLiteDatabase.insert(MYDATABASE_TABLE_HISTORY, null, contentValues);

    }

    public long insert(String word, String meaning){
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAVWORD, word);
        contentValues.put(FAVMEANING, meaning);
        return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);

    }


    /**
     * A null where clause removes every favourites row. The count of deleted rows is returned.
     * History is untouched.
     */
    public int deleteAll(){
        return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);
    }


    /**
     * n is an int joined into the clause, so only a number can reach the SQL.
     */
    public void delete_byID(int n){
        sqLiteDatabase.delete(MYDATABASE_TABLE, "_id=" + n, null);
    }

    /**
     * The word is passed as a bound argument for the ?. The literal table and column names equal
     * MYDATABASE_TABLE and FAVWORD.
     */
    public void delete(String word) {
        String SQL_R = "delete from favourite where favword=?";
        sqLiteDatabase.execSQL(SQL_R, new Object[]{word});
    }

    public void delete_history(String word) {
        String SQL_R = "delete from "+ MYDATABASE_TABLE_HISTORY+" where " + HISTORY_WORD + "=?";
        sqLiteDatabase.execSQL(SQL_R, new Object[]{word});
    }


    /**
     * Every favourites row with the three named columns, in no set order.
     */
    public Cursor queueAll(){
        String[] columns = new String[]{KEY_ID, FAVWORD, FAVMEANING};

        Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE, columns,null, null, null, null, null );

        return cursor;
    }

    public Cursor queueAll2(){
        String[] columns = new String[]{HISTORY_KEY_ID, HISTORY_WORD, HISTORY_MEANING};

        Cursor cursor = sqLiteDatabase.query(MYDATABASE_TABLE_HISTORY, columns,null, null, null, null, null );

        return cursor;
    }

    /**
     * Like queueAll but returns every column of the favourites table.
     */
    public Cursor get(){
        return sqLiteDatabase.query(MYDATABASE_TABLE, null, null, null, null, null, null);
    }

    /**
     * Needs a helper from an earlier openToRead or openToWrite.
     */
    public void open() {
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
    }
}
