/*
 * Runs lookups on the connection DbObject opens, reading the words table (en_word, bn_word) and
 * the favorites and engtoice_words tables. Query methods walk a Cursor, keep what they need and
 * close it, but leave the connection open. Callers close it with closeDbConnection, as
 * DictionaryActivity does right after getMeaning.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DbBackend extends DbObject {

    public DbBackend(Context context) {
        super(context);
    }

    /**
     * An empty table makes moveToFirst return false, so the loop is skipped and a zero-length
     * array is returned.
     */
    public String[] dictionaryWords() {

        String sql = "Select * from words";
        SQLiteDatabase dbConnection = getDbConnection();
        Cursor cursor = dbConnection.rawQuery(sql, null);
        List<String> list = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            do {
                String word = cursor.getString(cursor.getColumnIndexOrThrow("en_word"));
                list.add(word);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return list.toArray(new String[list.size()]);
    }

    /**
     * Matches en_word exactly. Each matching row replaces the previous QuizObject, so the last
     * match wins, and with no match the result is null.
     */
    public QuizObject getQuizById(String id) {
        String quizSql = "select en_word, bn_word from words where en_word = ?";
        SQLiteDatabase dbConnection = getDbConnection();
        Cursor cursor = dbConnection.rawQuery(quizSql, new String[]{String.valueOf(id)});
        QuizObject quizObject = null;
        if (cursor.moveToFirst()) {
            do {
                String question = cursor.getString(cursor.getColumnIndexOrThrow("en_word"));
                String answer = cursor.getString(cursor.getColumnIndexOrThrow("bn_word"));
                quizObject = new QuizObject(question, answer);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return quizObject;
    }

    /**
     * SQLite's default LIKE ignores ASCII case, so "Apple" finds "apple". The last matching row's
     * meaning wins, and with no match the result stays the empty string.
     */
    public String getMeaning(String id) {
        Cursor cursor = null;
        String meaning = "";
        String sql = "SELECT bn_word FROM words WHERE en_word LIKE ?";

        cursor = getDbConnection().rawQuery(sql, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        // isAfterLast is true on an empty cursor, so with no match the loop never runs.
        while (!cursor.isAfterLast()) {
            meaning = cursor.getString(0);
            cursor.moveToNext();
        }

        cursor.close();
        return meaning;
    }

    /**
     * Reads the row whose _id equals random and takes columns 1 and 2 by position as word and
     * meaning. With no row for that _id the result is " = ".
     */
    public String getRandom(int random) {

        Cursor cursor = null;
        String word = "";
        String meaning = "";
        String sql = "SELECT * FROM words WHERE _id = '" + random + "'";
        cursor = getDbConnection().rawQuery(sql, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            word = cursor.getString(1);   //means english word 0 for col englishword and 2 for col meaning
            meaning = cursor.getString(2);
            cursor.moveToNext();

        }
        Log.e("sdsd", word);
        Log.e("sdsd", meaning);
        cursor.close();
        return word + " = " + meaning;
    }

    /**
     * Works like dictionaryWords but selects only en_word, reads it at index 0 and returns a List
     * instead of an array.
     */
    public List<String> getList() {

        Cursor cursor = null;
        List<String> words = new ArrayList<String>();
        String sql = "SELECT en_word FROM words";
        cursor = getDbConnection().rawQuery(sql, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            words.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();

        return words;
    }

    /**
     * Follows the same pattern as getMeaning on the favorites table: it returns the last matching
     * fav_detail, or the empty string.
     */
    public String getMeaningfav(String id) {
        Cursor cursor = null;
        String meaning = "";
        String sql = "SELECT fav_detail FROM favorites WHERE fav_word LIKE ?";

        cursor = getDbConnection().rawQuery(sql, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            meaning = cursor.getString(0);
            cursor.moveToNext();
        }

        cursor.close();
        return meaning;
    }

    /**
     * String.valueOf turns a null argument into the text "null", which is then stored.
     */
    public void insertContact(String favword, String fav_detail) {
        String someQuery = "INSERT INTO favorites (fav_word,fav_detail) VALUES(?, ?);";
        getDbConnection().execSQL(someQuery, new String[]{String.valueOf(favword), String.valueOf(fav_detail)});

        Log.e("inserrrrrt", favword + fav_detail);
    }


//-------------------------------Batabase of Eng to ice

    public String insertFavourate(String favword, String fav_Meaning) {
        // This method only reads. It returns the iceword of the last engword matching favword
        // under LIKE, or the empty string when none match.
        String sql = "SELECT iceword FROM engtoice_words WHERE engword LIKE ?";
        Cursor cursor = getDbConnection().rawQuery(sql, new String[]{String.valueOf(favword)});
        Log.e("sdsd", sql);
        String iceword = "";
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            iceword = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return iceword;
    }
}
