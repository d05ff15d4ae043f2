/*
 * Shows the meaning of the word passed in the DICTIONARY_ID extra. It looks the word up through
 * DbBackend and draws it in the font whose index is saved in the FontsVlaue preferences. onCreate
 * records the word in history through SQLiteAddapter. It then wires buttons to bookmark the word,
 * share it, speak it and close the screen, and bookmarking and closing both request interstitial
 * ads. onResume reapplies the font and title, and onPause stops any speech.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class DictionaryActivity extends AppCompatActivity {
    Button textToSpeech;
    Button addtofavr;
    SQLiteAddapter mysql;
    Cursor cursor;
    Cursor historyCursor;
    String meaning;
    String favword;
    TextView word;
    private TextToSpeech convertToSpeech;
    String dictionaryId;
    /**
     * 1 means skip the insert and 0 means insert. The history check in onCreate and the bookmark
     * handler both set it before reading it.
     */
    int Duplicate = 0;
    private TextView wordMeaning;
    String share_word;
    String share_meaning;
    Button searchagain;
    InterstitialAd mInterstitialAd;
    private SharedPreferences sharedPref;
    Button sharebtn;
    /**
     * Index into FontsSetting.fontsArra. It must be within that array's bounds or the array read
     * throws.
     */
    int prefvalue;
    Typeface face;

    String[] fontsArra = {
            "fonts/AcademyEngravedLETPlain.TTF",
            "fonts/always forever.ttf",
            "fonts/american_typewriter_bold_bt.ttf",
            "fonts/arial.ttf",
            "fonts/BasicScratch.ttf",
            "fonts/baskinbell03x.ttf",
            "fonts/BeautifulRuins.ttf",
            "fonts/Becker.ttf",
            "fonts/BroadcastTitling.ttf",
            "fonts/Cantate Beveled.ttf",
            "fonts/Caviar Dreams Bold.ttf",
            "fonts/CaviarDreams.ttf",
            "fonts/CaviarDreams_Bold.ttf",
            "fonts/CaviarDreams_Italic.ttf",
            "fonts/cinecaption_10788.ttf",
            "fonts/CookieMonster.ttf",
            "fonts/dreamlan.ttf",
            "fonts/HelveticaNeueLTStd-Th.ttf",
            "fonts/National Cartoon.ttf",
            "fonts/Prototype.ttf",


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        actionbar();
        // getExtras returns null when the intent has no extras, so the starting intent must
        // include DICTIONARY_ID or reading it below throws.
        Bundle bnd = getIntent().getExtras();
        searchagain = (Button) findViewById(R.id.searchagain);
        dictionaryId = bnd.getString("DICTIONARY_ID");
        word = (TextView) findViewById(R.id.serachWord);
        sharebtn = (Button) findViewById(R.id.sharebtn);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A6985E87D32E411DD94E0A285E4EA24F")
                .build();

        mAdView.loadAd(adRequest);

//------------fonts--
        sharedPref = getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        // Defaults to index 2 until a font has been saved under fontvalue.
        prefvalue = sharedPref.getInt("fontvalue", 2);

        face = Typeface.createFromAsset(getAssets(), FontsSetting.fontsArra[prefvalue]);

        // The listener reads wordMeaning when clicked. That field is assigned further down in
        // onCreate, which finishes before any click can arrive.
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_word = word.getText().toString();
                share_meaning = wordMeaning.getText().toString();
                // For the word "apple" with meaning "M", the subject becomes "Word :apple", a
                // newline, then "Meaning :M".
                share_word = "Word :" + share_word + "\n" + "Meaning :" + share_meaning;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, share_word);
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=reddroid.englishtourdudictionary");
                startActivity(Intent.createChooser(intent, "Share Via"));
            }
        });
        wordMeaning = (TextView) findViewById(R.id.result);
        textToSpeech = (Button) findViewById(R.id.speachtext);
        addtofavr = (Button) findViewById(R.id.addtofav);

        DbBackend db = new DbBackend(this);
        // getMeaning returns the empty string when the word is not in the table. The history check
        // below treats that as empty input and records nothing.
        String detail = db.getMeaning(dictionaryId);
        // The connection is closed at once because nothing else in this activity queries
        // DbBackend.
        db.closeDbConnection();
        word.setText(dictionaryId);
        word.setTypeface(face);
        wordMeaning.setText(detail);
        word.setTypeface(face);

        // record the looked-up word in the history unless it is already there
        mysql = new SQLiteAddapter(getApplicationContext());
        mysql.openToWrite();
        mysql.openToRead();
        // Each history row is read through its _id_h and history_word columns.
        historyCursor = mysql.queueAll2();
        meaning = wordMeaning.getText().toString();
        // Duplicate stays 0 unless the loop finds the word or the word or meaning is empty, so a
        // known word is inserted into an empty history.
        if (!dictionaryId.equals("") && !meaning.equals("")) {
            for (int i = 0; i < historyCursor.getCount(); i++) {
                historyCursor.moveToPosition(i);
                historyCursor.getInt(historyCursor.getColumnIndex("_id_h"));
                String historyWord = historyCursor.getString(historyCursor.getColumnIndex("history_word"));
                if (dictionaryId.equals(historyWord)) {
                    historyCursor.requery();
                    Duplicate = 1;
                    break;
                } else {
                    Duplicate = 0;
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "fill the field!!! =)", Toast.LENGTH_LONG).show();
            Duplicate = 1;
        }


        // Inserts only when no equal history_word was found and the word has a meaning, so a word
        // is recorded in history once.
        if (Duplicate == 0) {
            // Stores the word together with the meaning text shown on screen.
            mysql.insert_histor(dictionaryId, meaning);
            historyCursor.requery();
        }
        historyCursor.close();
        mysql.close();

        //------------saving in data base start
        addtofavr.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // A new adapter is opened on every click because the one used for history was
                // closed at the end of onCreate.
                mysql = new SQLiteAddapter(getApplicationContext());
                mysql.openToWrite();
                mysql.openToRead();
                // Favourite rows are compared through their favword column.
                cursor = mysql.queueAll();
                // The bookmark check repeats the history logic against favword. Duplicate is the
                // same field the history check set, so it starts again at 0.
                Duplicate = 0;
                // The meaning is read back from the view, so a word with no dictionary entry shows
                // the toast and is not bookmarked.
                meaning = wordMeaning.getText().toString();
                if (!dictionaryId.equals("") && !meaning.equals("")) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        cursor.getInt(cursor.getColumnIndex("_id"));
                        String favouriteWord = cursor.getString(cursor.getColumnIndex("favword"));
                        if (dictionaryId.equals(favouriteWord)) {
                            Toast.makeText(getApplicationContext(), "Already BookMarked", Toast.LENGTH_LONG).show();
                            cursor.requery();
                            Duplicate = 1;
                            break;
                        } else {
                            Duplicate = 0;
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "fill the field!!! =)", Toast.LENGTH_LONG).show();
                    Duplicate = 1;
                }


                if (Duplicate == 0) {
                    mysql.insert(dictionaryId, meaning);
                    cursor.requery();
                    Toast.makeText(getApplicationContext(), "Add to BookMark", Toast.LENGTH_LONG).show();
                }
                cursor.close();
                mysql.close();
                //------for ads
                mInterstitialAd = new InterstitialAd(DictionaryActivity.this);

                // Defined in res/values/strings.xml
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));

                requestNewInterstitial();
            }
        });

        searchagain.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // finish only marks the activity to close after this handler returns, so the ad
                // setup below still runs.
                finish();
                mInterstitialAd = new InterstitialAd(DictionaryActivity.this);

                // Defined in res/values/strings.xml
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));

                requestNewInterstitial();

                // loadAd works in the background, so a listener set after the request still
                // receives onAdLoaded, which shows the ad. onAdClosed then loads the next ad.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();

                    }

                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }
                });


            }
        });


        textToSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Held final so the OnInitListener can read it once the engine is ready.
                final String convertTextToSpeech = word.getText().toString();

                // Each click shuts down the last engine and builds a new one. speak must wait for
                // onInit because the engine is not ready before then.
                if (convertToSpeech != null) {
                    convertToSpeech.shutdown();
                }
                convertToSpeech = new TextToSpeech(getApplicationContext(),
                        new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int status) {
                                // Any status other than ERROR, such as SUCCESS, sets US English
                                // and speaks the word.
                                if (status != TextToSpeech.ERROR) {
                                    convertToSpeech.setLanguage(Locale.US);
                                    // The four-argument speak exists from API 21, and older
                                    // versions use the three-argument form.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        convertToSpeech.speak(convertTextToSpeech, TextToSpeech.QUEUE_FLUSH, null, null);
                                    } else {
                                        convertToSpeech.speak(convertTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);
                                    }
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();  // Always call the superclass method first

        //fonts
        sharedPref = getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        prefvalue = sharedPref.getInt("fontvalue", 2);
        face = Typeface.createFromAsset(getAssets(), FontsSetting.fontsArra[prefvalue]);
        word.setTypeface(face);
        word.setTypeface(face);

        // actionbar is called again because its first call in onCreate ran before face was loaded,
        // so the title got no custom font then.
        actionbar();
    }


    @Override
    protected void onPause() {
        // Stopping and shutting down here ends speech when the screen leaves the foreground and
        // frees the engine.
        if (convertToSpeech != null) {
            convertToSpeech.stop();
            convertToSpeech.shutdown();
        }
        super.onPause();
    }

    public void displayInterstitial() {
        // Shows nothing if the ad has not finished loading.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        // mInterstitialAd must already exist, and every caller shown creates it just before
        // calling this.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A6985E87D32E411DD94E0A285E4EA24F")
                .build();


        mInterstitialAd.loadAd(adRequest);
    }

    public void actionbar() {
        // getSupportActionBar is null when the theme has no action bar, so this needs a theme that
        // provides one.
        ActionBar actionBar = getSupportActionBar();
        TextView textview = new TextView(this);

        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        textview.setLayoutParams(layoutparams);
        textview.setText("Meaning Of Words");
        textview.setTextColor(Color.WHITE);
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(23);
        textview.setTypeface(face);

        // Setting only DISPLAY_SHOW_CUSTOM hides the default title and shows just the centred
        // TextView.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(textview);
    }

}
