/*
 * Opens the dictionary database for subclasses. Each Context constructor replaces the static
 * helper and keeps its writable database. The no-argument constructor leaves db null, and
 * closeDbConnection skips a null db.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbObject {
    private static  DictionaryDatabase dbHelper;
   private SQLiteDatabase db;

    public  DbObject(Context context)
    {
        dbHelper = new DictionaryDatabase(context);
        db = dbHelper.getReadableDatabase();
        db = dbHelper.getWritableDatabase();
    }

    public DbObject() {
    }
    public SQLiteDatabase getDbConnection()
    {
        return db;
    }

    public  void closeDbConnection()
    {
        if (db!=null)
            db.close();
    }

}
