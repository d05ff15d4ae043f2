/*
 * Lets the user pick a word from an autocomplete list and shows its meaning in a dialog with
 * share, bookmark, speech and search-again buttons. The content stays hidden behind a progress bar
 * for a fixed eight seconds after the view is made. Suggestions come from the shared list
 * MainDictionaryClass.listauto, meanings come from DbBackend, and bookmarks go to the favourites
 * table through SQLiteAddapter. Each dialog reassigns the widget, database and cursor fields, so
 * the listeners, which read those fields, act on the newest dialog. The bookmark and search-again
 * buttons each build and request a new interstitial ad, and only search-again attaches a listener
 * that shows it once it loads.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Locale;

public class MainFragment2 extends Fragment {

    /**
     * Adapter over listauto. The item listener also reads the chosen word from it by position.
     */
    ArrayAdapter<String> adp;
    List<String> listauto;
    /**
     * Word picked from the suggestions. conformationAlertDialog reads it for both the lookup and
     * the title.
     */
    String selectedFromList;

    /**
     * Buttons of the most recent dialog, reassigned each time a dialog opens.
     */
    Button searchagain, addtofavr, textToSpeech, sharebtn;

    TextView word;
    private TextView wordMeaning;
    SQLiteAddapter mysql;
    String meaning, favword, dictionaryId;
    /**
     * Cursor over every favourites row, opened for each dialog and used by the bookmark click to
     * look for duplicates.
     */
    Cursor cursor;
    /**
     * A value of 1 means skip the insert, because the word was found or a field was empty. A value
     * of 0 means insert.
     */
    int Duplicate = 0;
    private TextToSpeech convertToSpeech; //text to speach
    private ArrayAdapter<String> listAdapter;
    /**
     * Replaced on every bookmark or search-again click. displayInterstitial and
     * requestNewInterstitial always act on the current instance.
     */
    InterstitialAd mInterstitialAd;
    Button clearbtn;
    LinearLayout linearLayout;
    private ProgressBar progressbar;
    AutoCompleteTextView searchBox;


    public MainFragment2() {
    }

    /**
     * Inflates the layout, hides the content behind the progress bar, starts the delay thread,
     * wires the search box and the clear button, and returns the view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main2, container, false);

        linearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);

        progressbar = (ProgressBar) v.findViewById(R.id.progressBar);
        searchBox = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteTextView1);
        clearbtn = (Button) v.findViewById(R.id.clearbttn);
        /*ADD EFFECT AFTER LOADING THE DATA */
        progressbar.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        // Created here on the main thread, so the runnable posted from the worker thread runs on
        // the UI thread, where views may be changed.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fixed delay of 8000 ms, unrelated to any loading. An interrupt is swallowed
                    // and the views are still revealed.
                    Thread.sleep(8000);
                } catch (Exception e) { }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressbar.setVisibility(View.GONE);
                        // The clear button first becomes visible here, together with the content.
                        clearbtn.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();

        // This has to run after searchBox has been found, because it sets the adapter and click
        // listener on it.
        createLists();

        DbBackend dbBackend = new DbBackend(getActivity());
        dbBackend.closeDbConnection();

        clearbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the text. The dialog fields are left as they are.
                searchBox.setText("");
            }
        });

        return v;
    }


    /**
     * Builds the suggestion adapter over the shared list and attaches it and the item click
     * listener to searchBox, so searchBox must already be found.
     */
    public void createLists(){
        listauto = MainDictionaryClass.listauto;
        adp = new ArrayAdapter<String>(getActivity(), R.layout.my_list_item, listauto);

        // AutoCompleteTextView treats values of zero or less as one, so suggestions start after
        // the first typed character.
        searchBox.setThreshold(0);
        searchBox.setAdapter(adp);
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                InputMethodManager in = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                // toggleSoftInput hides the keyboard if it is showing and shows it if it is
                // hidden.
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // position indexes the filtered suggestions, so reading through the adapter gives
                // the word that was tapped. For example, typing "ca" and tapping the first entry
                // yields the first match, not listauto.get(0).
                selectedFromList = adp.getItem(position).toString();
                conformationAlertDialog();
                searchBox.clearFocus();

            }
        });
    }

    /**
     * Builds and shows the result dialog for selectedFromList. It looks up the meaning, reopens
     * the bookmark database and cursor, and wires share, bookmark, speech and search-again.
     */
    public void conformationAlertDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View promptView = layoutInflater.inflate(R.layout.outputdialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        alertDialogBuilder.setView(promptView);

        // These fields now point at this dialog's views, and the listeners below read them when
        // clicked.
        searchagain = (Button) promptView.findViewById(R.id.searchagain);
        word = (TextView) promptView.findViewById(R.id.serachWord);
        wordMeaning = (TextView) promptView.findViewById(R.id.result);
        sharebtn = (Button) promptView.findViewById(R.id.sharebtn);
        textToSpeech = (Button) promptView.findViewById(R.id.speachtext);
        addtofavr = (Button) promptView.findViewById(R.id.addtofav);

        DbBackend dbBackend = new DbBackend(getActivity());
        String dictionaryMeaning = dbBackend.getMeaning(selectedFromList);
        dbBackend.closeDbConnection();

        word.setText(selectedFromList);
        wordMeaning.setText(dictionaryMeaning);

        // The cursor and database of the last dialog are not used once a new dialog opens.
        if (cursor != null) {
            cursor.close();
            mysql.close();
        }
        // openToWrite then openToRead: the second call closes the helper from the first, so the
        // cursor comes from the readable database of a new helper.
        mysql = new SQLiteAddapter(getActivity());
        mysql.openToWrite();
        mysql.openToRead();
        cursor = mysql.queueAll();

        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a fixed subject and fixed link text, not the word or its meaning.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "subject here");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.RalteLix.englishurdudictionary");
                startActivity(Intent.createChooser(share, "Share Via"));
            }
        });

        addtofavr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset for each click, so an earlier result cannot block this insert.
                Duplicate = 0;
                meaning = wordMeaning.getText().toString();
                favword = word.getText().toString();
                Log.e("FFFFword", "" + favword);
                // Both fields must be non-empty. Otherwise a toast is shown and Duplicate = 1
                // skips the insert.
                if (!(favword.equals("")) && !meaning.equals("")) {
                    // Linear scan of the cursor. With rows "apple" and "book", bookmarking "book"
                    // matches at i = 1, toasts and breaks with Duplicate = 1. Bookmarking "cat"
                    // ends the loop with 0 and inserts. With an empty table the loop never runs
                    // and Duplicate stays 0.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        int getIndex = cursor.getColumnIndex(SQLiteAddapter.KEY_ID);
                        int id = cursor.getInt(getIndex);
                        int wordIndex = cursor.getColumnIndex(SQLiteAddapter.FAVWORD);
                        String favourite_word = cursor.getString(wordIndex);
                        if (favword.equals(favourite_word)) {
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
                    // The favword column is UNIQUE, and SQLiteDatabase.insert returns -1 on a
                    // conflict instead of throwing.
                    mysql.insert(favword, meaning);
                    // requery refreshes the cursor, so the next click sees the row just added.
                    cursor.requery();
                    Toast.makeText(getActivity(), "Add to BookMark", Toast.LENGTH_LONG).show();
                }
                // No listener is attached on this path, so the ad is requested but not shown from
                // here.
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));
                requestNewInterstitial();
            }
        });

        // Run by the close listener below, which is the one that searchagain keeps.
        final View.OnClickListener loadAdOnSearchAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd = new InterstitialAd(getActivity());
                mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));
                requestNewInterstitial();
                // The listener is set after loadAd is called. onAdLoaded shows the ad through
                // displayInterstitial, and onAdClosed loads another ad on the same object.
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
                // Captured as final so the init callback can speak the text the dialog held at
                // click time.
                final String convertTextToSpeech = word.getText().toString();
                // A new engine is made on each click, after the last one is shut down. Speech can
                // only start in onInit, once the engine is ready.
                if (convertToSpeech != null) {
                    convertToSpeech.shutdown();
                }
                convertToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // Any status other than ERROR counts as ready. The language is set on
                        // every new engine before speaking.
                        if (status != TextToSpeech.ERROR) {
                            convertToSpeech.setLanguage(Locale.ENGLISH);
                            // QUEUE_FLUSH drops anything still queued on this engine before
                            // speaking.
                            convertToSpeech.speak(convertTextToSpeech, TextToSpeech.QUEUE_FLUSH, null);

                        }
                    }
                });
            }
        });

        // The dialog must exist before the search-again listener, because that listener captures
        // closeDialog in order to cancel it.
        final AlertDialog closeDialog = alertDialogBuilder.create();
        closeDialog.show();
        searchagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAdOnSearchAgain.onClick(v);
                closeDialog.cancel();
            }
        });
    }
    //show ad when ever its loaded
    public void displayInterstitial() {
        // show is called only when the current ad has finished loading. Otherwise nothing happens.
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
