/*
 * Shows the words saved in the "favourite" table of the private "Favourites" database as a list
 * the user can filter, open or delete. onCreate reads every row once through dictionaryWords while
 * db is open, then closes the connections and hands the words to an ArrayAdapter whose rows use
 * the font chosen in the "FontsVlaue" preferences. Typing in the filter box narrows the adapter. A
 * tap opens DictionaryActivity for the word. A confirmed long press removes the word from the
 * database and then from the adapter. When the table has no rows, only a toast is shown and none
 * of the list, filter or button listeners are attached.
 */
package com.RalteLix.englishurdudictionary;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FavouritesActivity extends AppCompatActivity {
    /**
     * Opened in onCreate only so dictionaryWords can run its raw query, and closed right after
     * that call.
     */
    SQLiteDatabase db;
    SQLiteAddapter sql;
    TextView listtv;
    List<String> wordList;
    ArrayAdapter<String> arrayadapter;
    /**
     * Filled by dictionaryWords. Deletes from the dialog change the adapter's list, so this list
     * still holds a removed word.
     */
    ArrayList<String> favouriteWords = null;
    /**
     * Typeface for list rows. It is set from the saved font index in onCreate and again in
     * onResume, and getView reads it each time a row is bound.
     */
    Typeface face;
    private EditText filterText;
    SQLiteAddapter sqlHandler;
    Button clearbtn;
    Cursor cursor;
    SQLiteAddapter mysql;
    DialogInterface.OnClickListener dialogClickListener;
    AlertDialog.Builder builder;
    /**
     * Kept in a field so the dialog listener, which runs later when the user answers, knows which
     * word was long-pressed.
     */
    String selectedWord;
    private SharedPreferences sharedPref;

    int prefvalue;
    String[] fontsArra={"fonts/AcademyEngravedLETPlain.TTF"
            ,"fonts/always forever.ttf"
            ,"fonts/american_typewriter_bold_bt.ttf"
            ,"fonts/arial.ttf"
            ,"fonts/BasicScratch.ttf"
            ,"fonts/baskinbell03x.ttf"
            ,"fonts/BeautifulRuins.ttf"
            ,"fonts/Becker.ttf"
            ,"fonts/BroadcastTitling.ttf"
            ,"fonts/Cantate Beveled.ttf"
            ,"fonts/Caviar Dreams Bold.ttf"
            ,"fonts/CaviarDreams.ttf"
            ,"fonts/CaviarDreams_Bold.ttf"
            ,"fonts/CaviarDreams_Italic.ttf"
            ,"fonts/cinecaption_10788.ttf"
            ,"fonts/CookieMonster.ttf"
            ,"fonts/dreamlan.ttf"
            ,"fonts/HelveticaNeueLTStd-Th.ttf"
            ,"fonts/National Cartoon.ttf"
            ,"fonts/Prototype.ttf"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        AdView mAdView= (AdView)findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("A6985E87D32E411DD94E0A285E4EA24F").build();
        mAdView.loadAd(adRequest);
        actionbar();
        // Opens the same database file that dictionaryWords queries. It has to stay open until
        // that call returns.
        db=openOrCreateDatabase("Favourites",MODE_PRIVATE,null);
        filterText = (EditText) findViewById(R.id.editText);
        final ListView itemList=(ListView)findViewById(R.id.listView);
        clearbtn=(Button)findViewById(R.id.clearbttn);
        mysql = new SQLiteAddapter(getApplicationContext());
        mysql.openToWrite();
        mysql.openToRead();
        cursor = mysql.queueAll();
        new DbBackend(this).closeDbConnection();
        // This call must come before db.close() below because it queries db. The cursor and the
        // helper are closed only after it.
        favouriteWords = dictionaryWords();
        cursor.close();
        mysql.close();
        db.close();
        Log.e("llllllllllllll",favouriteWords+"");
        // With an empty table the whole list setup is skipped, so typing in the filter box or
        // pressing the clear button does nothing.
        if(favouriteWords.size() > 0) {
            sharedPref = getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
            // The saved index picks an entry of FontsSetting.fontsArra and defaults to 2 when
            // nothing was stored. The index must lie within that array, or createFromAsset is
            // never reached.
            prefvalue=sharedPref.getInt("fontvalue", 2);
            face = Typeface.createFromAsset(getAssets(), FontsSetting.fontsArra[prefvalue]);
            // The adapter gets its own copy of the words, separate from the favouriteWords field.
            wordList = new ArrayList<>(favouriteWords);

            // Overrides getView so every row gets the current face and white text on top of the
            // stock one-line layout. listtv is only scratch for the row being bound.
            arrayadapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, wordList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    listtv = (TextView) view.findViewById(android.R.id.text1);
                    listtv.setTypeface(face);
                    listtv.setTextColor(Color.WHITE);
                    return view;
                }
            };
            itemList.setAdapter(arrayadapter);
            itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Intent intent = new Intent(FavouritesActivity.this, DictionaryActivity.class);
                    // getItemAtPosition reads the filtered list. With the filter "ap" showing only
                    // "apple", position 0 passes "apple", not the first word in the table.
                    intent.putExtra("DICTIONARY_ID", (String) itemList.getItemAtPosition(position));
                    startActivity(intent);
                }
            });
            itemList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                    selectedWord = (String) (itemList.getItemAtPosition(position));
                    // One listener serves both dialog buttons and which tells them apart. The "No"
                    // branch does nothing, so the dialog just closes.
                    dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    mysql = new SQLiteAddapter(FavouritesActivity.this);
                                    mysql.openToRead();
                                    cursor = mysql.queueAll();
                                    // The word is removed from the database first. The same word
                                    // is then removed from the adapter, so the list matches
                                    // without reloading the table.
                                    mysql.delete(selectedWord);
                                    cursor.close();
                                    mysql.close();
                                    arrayadapter.remove(selectedWord);
                                    // Reapplying the current filter text keeps the shown list
                                    // narrowed to what the user typed after the removal.
                                    arrayadapter.getFilter().filter(filterText.getText());
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    };
                    builder = new AlertDialog.Builder(FavouritesActivity.this);
                    builder.setMessage("Are you sure you want to Delete").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                    // Returning true consumes the long press, so the item click that would open
                    // DictionaryActivity does not also fire.
                    return true;
                }
            });
            clearbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting empty text fires onTextChanged. Filtering with an empty string then
                    // shows every word again.
                    filterText.setText("");
                }
            });
            filterText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action starts a web search built from the typed
                    // text. Other actions return false and get the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Any exception from startActivity, such as no app handling a web search,
                        // is swallowed, and the search action still counts as handled.
                        try {
                            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                            intent.putExtra(SearchManager.QUERY, "Meaning Of " + filterText.getText().toString());
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            filterText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Refilters on every keystroke. ArrayAdapter filters asynchronously against
                    // its full item list, so deleting characters brings hidden words back.
                    FavouritesActivity.this.arrayadapter.getFilter().filter(charSequence);

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
        else{
            // Shown in place of the list when the favourite table has no rows.
            Toast.makeText(this,"Favourites Are Not Added",Toast.LENGTH_LONG).show();
        }

        }
    /**
     * Collects the "favword" column of every row in cursor order and also stores the list in
     * favouriteWords. An empty table gives an empty list. A missing column throws
     * IllegalArgumentException. The cursor is closed before returning.
     */
    public ArrayList<String>  dictionaryWords(){
        String sqlSelect="Select * from "+"favourite";
        Cursor c=db.rawQuery(sqlSelect,null);
        favouriteWords=new ArrayList<String>();
        if(c.moveToFirst()) {
            do {
                String str = c.getString(c.getColumnIndexOrThrow("favword"));
                favouriteWords.add(str);
                Log.e("Favvvvv", str);
            }while(c.moveToNext());
        }
        c.close();
        return favouriteWords;
    }
    /**
     * Replaces the action bar content with a centred white title in the bundled arial font. The
     * title ignores the user's font choice.
     */
    public void actionbar(){
        ActionBar actionBar=getSupportActionBar();
        TextView tv=new TextView(FavouritesActivity.this);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText("My Favourites Words");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(23);
        Typeface face= Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        tv.setTypeface(face);
        // With DISPLAY_SHOW_CUSTOM as the only option, the default title is hidden and only the
        // custom view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(tv);
    }
    /**
     * Runs after onCreate and each time the screen returns. It rereads the font index, so rows
     * bound afterwards use a font changed in settings meanwhile. The title is rebuilt but still
     * uses arial.
     */
    @Override
    public void onResume() {
            super.onResume();
        sharedPref = getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        prefvalue=sharedPref.getInt("fontvalue", 2);
        face = Typeface.createFromAsset(getAssets(), FontsSetting.fontsArra[prefvalue]);
            actionbar();
    }
}
