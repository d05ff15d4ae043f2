/*
 * Home screen with three buttons that open the search, favourites and history screens, and a
 * fourth that shows a random word of the day in a dialog. The dialog picks an index from 65 to
 * 8999, reads a "word = meaning" entry through DbBackend, and lets the user save the word to
 * favourites through SQLiteAddapter, share a store link, hear the word spoken, or close it. Saved
 * favourites are checked against a cursor over all rows that stays open until the next dialog
 * replaces it. A font chosen in shared preferences is applied to four labels on creation and on
 * every resume. Interstitial ads are recreated and reloaded at several points, and
 * requestNewInterstitial always loads whichever ad object the field holds at that moment.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;
import java.util.Random;

public class MainFragment extends Fragment {
    Button theasure_btn,favorite_btn,history_btn,word_of_day_btn;
    LinearLayout li_btn;
    TextView word_of_day_tv,thea_tv,home_tv,fav_tv;
    /**
     * Built from the saved font index in onCreateView and again in each onResume.
     */
    Typeface face;
    InterstitialAd mInterstitialAd;
    Cursor cursor;
    String selectedFromList;
    private SharedPreferences sharedPref;
    int prefvalue;
    String[] fontsArra = {"fonts/AcademyEngravedLETPlain.TTF", "fonts/always forever.ttf",
            "fonts/american_typewriter_bold_bt.ttf", "fonts/arial.ttf",
            "fonts/BasicScratch.ttf", "fonts/baskinbell03x.ttf",
            "fonts/BeautifulRuins.ttf", "fonts/Becker.ttf", "fonts/BroadcastTitling.ttf",
            "fonts/Cantate Beveled.ttf", "fonts/Caviar Dreams Bold.ttf",
            "fonts/CaviarDreams.ttf", "fonts/CaviarDreams_Bold.ttf",
            "fonts/CaviarDreams_Italic.ttf", "fonts/cinecaption_10788.ttf",
            "fonts/CookieMonster.ttf", "fonts/dreamlan.ttf",
            "fonts/HelveticaNeueLTStd-Th.ttf", "fonts/National Cartoon.ttf", "fonts/Prototype.ttf"};

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        // The ad object is created and its first load requested before the views are wired, so it
        // may be ready by the first button press.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        sharedPref=getActivity().getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        prefvalue=sharedPref.getInt("fontvalue",2);
        // Indexes FontsSetting.fontsArra, not this class's own fontsArra, with 2 as the fallback
        // when no value was saved.
        face=Typeface.createFromAsset(getActivity().getAssets(),FontsSetting.fontsArra[prefvalue]);
        theasure_btn=(Button)v.findViewById(R.id.theasure_btn);
        favorite_btn=(Button)v.findViewById(R.id.favorite_btn);
        history_btn=(Button)v.findViewById(R.id.history_btn);
        word_of_day_btn=(Button)v.findViewById(R.id.wordofda_btn);
        li_btn=(LinearLayout)v.findViewById(R.id.mainapp);
        word_of_day_tv=(TextView)v.findViewById(R.id.wordofday);
        thea_tv=(TextView)v.findViewById(R.id.thea_tv);
        home_tv=(TextView)v.findViewById(R.id.home);
        fav_tv=(TextView)v.findViewById(R.id.fav_tv);
        word_of_day_tv.setTypeface(face);
        thea_tv.setTypeface(face);
        home_tv.setTypeface(face);
        fav_tv.setTypeface(face);

        // Setting a listener makes the layout clickable, so taps on it are taken and do nothing.
        li_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        theasure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen is started first; the ad is then shown only if it has already
                // loaded, and nothing waits for it otherwise.
                Intent i=new Intent(getActivity(),MainActivitySearch.class);
                startActivity(i);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        favorite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),FavouritesActivity.class);
                startActivity(i);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        history_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getActivity(),HistoryActivity.class);
                startActivity(i);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
        word_of_day_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordOf_theDay_AlertDialog();
            }
        });
        return v;
    }
    /**
     * Dialog state: each call of wordOf_theDay_AlertDialog rebinds these views and buttons, while
     * cursor and mysql outlive the dialog so the next call can close them.
     */
    TextView word, wordMeaning;
    String meaning;
    Button searchagain,sharebtn,textToSpeech,addtofavr;
    SQLiteAddapter mysql;
    /**
     * Set by the favourites click: 0 lets the insert run, 1 blocks it.
     */
    int Duplicate = 0;
    String favword,dictionaryId;
    private TextToSpeech convertToSpeech;
    /**
     * Inflates the dialog layout, picks and shows a random entry, reopens the favourites store,
     * and wires the share, speech, favourite and close buttons before the dialog is shown.
     */
    public void wordOf_theDay_AlertDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.outputdialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppCompatAlertDialogStyle);
        builder.setView(view);
        searchagain = (Button) view.findViewById(R.id.searchagain);
        word = (TextView) view.findViewById(R.id.serachWord);
        wordMeaning = (TextView) view.findViewById(R.id.result);
        sharebtn = (Button) view.findViewById(R.id.sharebtn);
        textToSpeech = (Button) view.findViewById(R.id.speachtext);
        addtofavr=(Button) view.findViewById(R.id.addtofav);
        DbBackend db = new DbBackend(getActivity());
        db.getMeaning(selectedFromList);
        db.closeDbConnection();
        int min = 65, max = 9000;
        Random rand = new Random();
        // nextInt(max - min) returns 0 to 8934, so adding 65 gives 65 to 8999; for example 0
        // becomes 65 and 8934 becomes 8999.
        int randomIndex = rand.nextInt(max - min) + min;

        // The cursor and database of the last dialog are not used once a new dialog opens.
        if (cursor != null) {
            cursor.close();
            mysql.close();
        }
        // Opened for writing and reading, then queried for every saved row; the cursor is kept for
        // the duplicate scan in the favourites click.
        mysql=new SQLiteAddapter(getActivity());
        mysql.openToWrite();
        mysql.openToRead();
        cursor=mysql.queueAll();


        DbBackend dbtemp=new DbBackend(getActivity());
        // The random entry comes back as "word = meaning"
        String randomEntry=dbtemp.getRandom(randomIndex);
        dbtemp.closeDbConnection();
        // getRandom must return text containing "=": index 0 is the word, index 1 the meaning,
        // each trimmed of the spaces around "=". Anything after a second "=" is dropped.
        String[] splited=randomEntry.split("=");
        Log.e("Randomvaluehere",""+randomEntry);
        Log.e("Randomvaluehere",""+splited);
        for(int d=0;d<splited.length;d++){
            Log.e("ArryayyRandomvaluehere",splited[d]);
        }
        // For "apple = a fruit" the split gives "apple " and " a fruit", which trim to "apple" and
        // "a fruit".
        final String randomWord=splited[0].trim();
        final String randomMeaning=splited[1].trim();
        Log.e("Randomvaluehere",randomWord);
        Log.e("Randomvaluehere",randomMeaning);

        word.setText(randomWord);
        wordMeaning.setText(randomMeaning);
        // Only the word view gets the chosen font; the meaning keeps the font from the layout.
        word.setTypeface(face);
        word.setTypeface(face);

        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed text holding the store address, not the word shown in the dialog.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.RalteLix.englishurdudictionary";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "subject here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        });
        addtofavr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each click so an earlier "already saved" result does not block this
                // one.
                Duplicate = 0;
                // Both parts must be non-empty; the scan then compares only the word,
                // case-sensitively, with the favword column of each saved row and stops at the
                // first match.
                if(!randomWord.equals("") && !randomMeaning.equals("")) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // Move Cursor to specified position
                        cursor.moveToPosition(i);
                        cursor.getInt(cursor.getColumnIndex("_id"));
                        String cursorWord = cursor.getString(cursor.getColumnIndex("favword"));
                        // Check if the Text exist or not.
                        if (randomWord.equals(cursorWord)) {
                            Toast.makeText(getActivity(), "Already BookMarked", Toast.LENGTH_LONG).show();
                            // Refreshes the cursor from the table before the next click scans it
                            // again.
                            cursor.requery();
                            Duplicate = 1;
                            break;
                        }

                        else {
                            Duplicate = 0;
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "fill the field!!! =)", Toast.LENGTH_LONG).show();
                    Duplicate = 1;
                }

                // Inserts only when the scan found no match and neither part is empty. The requery
                // lets the next click see the new row as a duplicate.
                if (Duplicate == 0) {
                    mysql.insert(randomWord,randomMeaning);
                    cursor.requery();
                    Toast.makeText(getActivity(), "Add to BookMark", Toast.LENGTH_LONG).show();
                }
                // A fresh ad object is created and loaded here but not shown. Like the first one, it
                // loads the next ad after each close.
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial();
                    }
                });

            requestNewInterstitial();

            }
        });


        // Run by the close listener below, which is the one that searchagain keeps.
        final View.OnClickListener loadAdOnSearchAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The field now points at a new object, so close listeners still attached to older
                // objects load into this one.
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));

                // Loading starts before the listener is attached; since it finishes
                // asynchronously, onAdLoaded still reaches this listener and shows the ad as soon
                // as it arrives, even after the dialog has closed.
                requestNewInterstitial();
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
        };
        textToSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at press time, so it speaks whatever the word view holds then.
                final String convertTextToSpeech = word.getText().toString();


                    // A new engine is made on each press, after the last one is shut down. Speech
                    // waits for onInit because the engine cannot speak until it reports ready;
                    // QUEUE_FLUSH drops anything still queued on it.
                    if (convertToSpeech != null) {
                        convertToSpeech.shutdown();
                    }
                    convertToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            // Any status other than ERROR counts as ready, and the language is set
                            // again before each speak.
                            if (status != TextToSpeech.ERROR) {
                                convertToSpeech.setLanguage(Locale.ENGLISH);
                                convertToSpeech.speak(convertTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    });


            }
        });
        // Built after all the views inside it are wired, since builder.setView holds the view
        // inflated above.
        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
        // Loads a new ad, as the listener above did, then closes the dialog.
        searchagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAdOnSearchAgain.onClick(v);
                alertDialog.cancel();
            }
        });
    }
    /**
     * onCreateView has already run, so the four label fields are set; this reapplies a font that
     * was changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        sharedPref=getActivity().getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        prefvalue=sharedPref.getInt("fontvalue",2);
        face=Typeface.createFromAsset(getActivity().getAssets(),FontsSetting.fontsArra[prefvalue]);
        word_of_day_tv.setTypeface(face);
        thea_tv.setTypeface(face);
        home_tv.setTypeface(face);
        fav_tv.setTypeface(face);

    }
    /**
     * Shows only an ad that has finished loading; otherwise it does nothing and does not wait.
     */
    public void displayInterstitial() {


        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
    /**
     * Loads into whatever mInterstitialAd refers to at call time, so a close listener on an older
     * object refreshes the newest one. The test device entry makes requests from that device test
     * requests.
     */
    private void requestNewInterstitial() {


            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("A6985E87D32E411DD94E0A285E4EA24F")
                    .build();

            mInterstitialAd.loadAd(adRequest);


    }
}
