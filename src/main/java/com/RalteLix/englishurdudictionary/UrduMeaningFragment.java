/*
 * Shows one word and its meaning. The word comes from MainDictionaryClass.myBundle under
 * "DICTIONARY_ID", and the meaning is looked up through DbBackend. It offers share, bookmark,
 * speech and search-again buttons, which work much like the search dialog's. A bookmark is
 * inserted into the favourites table through SQLiteAddapter only after a scan of a cursor opened
 * in onCreateView. The speech engine is stopped in onPause, and the cursor and database are closed
 * in onDestroyView.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class UrduMeaningFragment extends Fragment {

    Button searchagain, addtofavr, textToSpeech, sharebtn;
    TextView word;
    private TextView wordMeaning;
    SQLiteAddapter mysql;
    /**
     * dictionaryId is both the word shown and the key used for the lookup and for the bookmark.
     */
    String meaning, favword, dictionaryId;
    Cursor cursor;
    /**
     * A value of 1 skips the bookmark insert. Unlike the search dialog, it is not reset at the
     * start of each click.
     */
    int Duplicate = 0;
    private TextToSpeech convertToSpeech; //text to speach
    InterstitialAd mInterstitialAd;

    public UrduMeaningFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_urdumeaning, container, false);
        // Bundle.get returns Object. The value is cast to String and then used as the word itself.
        dictionaryId = (String) MainDictionaryClass.myBundle.get("DICTIONARY_ID");
        Log.e("kkkkkkkk", ""+dictionaryId);
        searchagain = (Button) v.findViewById(R.id.searchagain);
        word = (TextView) v.findViewById(R.id.serachWord);
        wordMeaning = (TextView) v.findViewById(R.id.result);
        sharebtn = (Button) v.findViewById(R.id.sharebtn);
        //shared button controller
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "subject here");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.RalteLix.englishurdudictionary");
                startActivity(Intent.createChooser(share, "Share Via"));
            }
        });
        textToSpeech = (Button) v.findViewById(R.id.speachtext);
        addtofavr = (Button) v.findViewById(R.id.addtofav);


        DbBackend dbBackend = new DbBackend(getActivity());
        // The connection is closed as soon as the meaning string has been read.
        String dictionaryMeaning = dbBackend.getMeaning(dictionaryId);
        dbBackend.closeDbConnection();
        // The title shows the key itself, so word and dictionaryId hold the same text.
        word.setText(dictionaryId);
        wordMeaning.setText(dictionaryMeaning);

        mysql = new SQLiteAddapter(getActivity());
        // openToRead closes the helper that openToWrite made, so the cursor comes from the
        // readable database of the second helper.
        mysql.openToWrite();
        mysql.openToRead();
        cursor = mysql.queueAll();

        addtofavr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meaning = wordMeaning.getText().toString();
                // Checks dictionaryId rather than the title text. An empty key or empty meaning
                // shows a toast and sets Duplicate to 1.
                if (!(dictionaryId.equals("")) && !meaning.equals("")) {
                    // For example, with rows "apple" and "book" and dictionaryId "book", the scan
                    // matches at i = 1 and breaks with Duplicate = 1. With "cat" it ends with 0
                    // and inserts.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        int getIndex = cursor.getColumnIndex(SQLiteAddapter.KEY_ID);
                        int id = cursor.getInt(getIndex);

                        int wordIndex = cursor.getColumnIndex(SQLiteAddapter.FAVWORD);
                        String favourite_word = cursor.getString(wordIndex);

                        if (dictionaryId.equals(favourite_word)) {
                            Toast.makeText(getActivity(), "Already BookMarked", Toast.LENGTH_LONG).show();
                            cursor.requery();
                            Duplicate = 1;
                            break;
                        } else {
                            Duplicate = 0;
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "fill the field!!! =)", Toast.LENGTH_LONG).show();
                    Duplicate = 1;
                }
                if (Duplicate == 0) {
                    // The favword column is UNIQUE, so the database would also refuse a repeat.
                    // insert would then return -1.
                    mysql.insert(dictionaryId, meaning);
                    cursor.requery();
                    Toast.makeText(getActivity(), "Add to BookMark", Toast.LENGTH_LONG).show();
                }
                // No ad listener is attached here, so the ad loads but is not shown by this click.
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));
                requestNewInterstitial();
            }
        });

        // Here the button only loads an ad and shows it once loaded. Nothing is closed or
        // navigated.
        searchagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));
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
        });

        textToSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String convertTextToSpeech = word.getText().toString();
                // A new engine is made on each click, after the last one is shut down, and speech
                // waits for onInit. Locale.US is set here, while the search dialog uses
                // Locale.ENGLISH.
                if (convertToSpeech != null) {
                    convertToSpeech.shutdown();
                }
                convertToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status != TextToSpeech.ERROR) {
                            convertToSpeech.setLanguage(Locale.US);
                            convertToSpeech.speak(convertTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                        }
                    }
                });
            }
        });


        return v;
    }

    @Override
    public void onPause() {
        if(convertToSpeech !=null){
            convertToSpeech.stop();
            convertToSpeech.shutdown();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The bookmark cursor and database opened in onCreateView go with the view.
        cursor.close();
        // Closes the helper from the last open call.
        mysql.close();
        super.onDestroyView();
    }

    //show ad when ever its loaded
    public void displayInterstitial() {
        // Shows the ad only after it has loaded. Otherwise the call does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // request a new interstitial ad
    private void requestNewInterstitial() {
        // Requests from the device with this id are marked as test requests by the ads library.
        String test_device = "A6985E87D32E411DD94E0A285E4EA24F";
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(test_device).build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }
}
