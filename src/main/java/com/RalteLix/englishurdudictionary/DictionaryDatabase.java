/*
 * Opens the "Bangla _dic" database through SQLiteAssetHelper, which copies it from the app's
 * assets when first opened, at version 3.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DictionaryDatabase extends SQLiteAssetHelper {


    private static final String DATABASE_NAME = "Bangla _dic";
    private static final int DATABASE_VERSION = 3;

    public DictionaryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


}
