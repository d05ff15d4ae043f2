/*
 * Shows the dictionary's full word list and lets the user narrow it by typing. onCreate loads a
 * banner ad, reads a font index from shared preferences and starts getItemLists, which pulls every
 * word from DbBackend off the main thread behind a progress dialog. getItemLists then builds the
 * list adapter and wires the filter box, clear button, search key and row clicks; a row click
 * opens DictionaryActivity with the chosen word. The typeface in face is shared by the title and
 * every list row, and onResume rebuilds it so a changed font setting takes effect. One
 * interstitial ad object starts loading again each time it closes.
 */
package com.RalteLix.englishurdudictionary;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivitySearch extends AppCompatActivity{
    /**
     * Created once in onPostExecute; the text watcher filters it on every change to the search
     * box.
     */
    ArrayAdapter<String> arrayadapter;
    ProgressDialog pd;
    List<String> wordList;
    TextView listtv;
    Typeface face;
    InterstitialAd mInterstitialAd;
    private SharedPreferences sharedPref;
    int prefvalue;
    private EditText filterText;
    Button clearbtn;
    String[] terms;
    String[] fontsArra = {"fonts/AcademyEngravedLETPlain.TTF", "fonts/always forever.ttf",
            "fonts/american_typewriter_bold_bt.ttf", "fonts/arial.ttf",
            "fonts/BasicScratch.ttf", "fonts/baskinbell03x.ttf",
            "fonts/BeautifulRuins.ttf", "fonts/Becker.ttf", "fonts/BroadcastTitling.ttf",
            "fonts/Cantate Beveled.ttf", "fonts/Caviar Dreams Bold.ttf",
            "fonts/CaviarDreams.ttf", "fonts/CaviarDreams_Bold.ttf",
            "fonts/CaviarDreams_Italic.ttf", "fonts/cinecaption_10788.ttf",
            "fonts/CookieMonster.ttf", "fonts/dreamlan.ttf",
            "fonts/HelveticaNeueLTStd-Th.ttf", "fonts/National Cartoon.ttf", "fonts/Prototype.ttf"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("A6985E87D32E411DD94E0A285E4EA24F")
                .build();
        AdView mAdView=(AdView)findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
        // actionbar runs here before face is assigned a few lines below, so this first title gets
        // no custom typeface; onResume, which follows onCreate, sets face and rebuilds the title.
        actionbar();
        sharedPref=getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        // Falls back to 2 when nothing was saved. fontsArra holds 20 paths, so only 0 to 19 can
        // index it, and 2 picks "fonts/american_typewriter_bold_bt.ttf".
        prefvalue=sharedPref.getInt("fontvalue",2);
        face=Typeface.createFromAsset(getAssets(),fontsArra[prefvalue]);
        // The task runs asynchronously, so the list, filter box and clear button have no listeners
        // until its onPostExecute has run.
        new getItemLists().execute();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertitial_ad_unit_id));

        // Each close starts loading the next ad, so the same object can be shown again later.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    /**
     * Replaces the action bar content with a centred white title view; each call swaps in a new
     * view built with the current face.
     */
    public void actionbar(){
        ActionBar ab = getSupportActionBar();
        TextView tv = new TextView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        tv.setText("English Bangla Dictionary");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(23);
        tv.setTypeface(face);
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ab.setCustomView(tv);
    }
    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so the database read does not block the screen while the dialog spins.
     */
    private class getItemLists extends AsyncTask<Void, String, String[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MainActivitySearch.this);
            pd.setMessage("Loading ...");
            pd.setIndeterminate(false);
            pd.show();

        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

        }


        @Override
        protected String[] doInBackground(Void... params) {
            DbBackend db=new DbBackend(MainActivitySearch.this);
            // The words are kept in the terms field; onPostExecute reads that field rather than
            // its result parameter, which is the same array.
            terms=db.dictionaryWords();
            db.closeDbConnection();

            return terms;
        }

        @Override
        protected void onPostExecute(final String[] result) {
            super.onPostExecute(result);
            filterText=(EditText)findViewById(R.id.editText);
            final ListView itemList=(ListView)findViewById(R.id.listView);
            clearbtn=(Button)findViewById(R.id.clearbttn);
            wordList= Arrays.asList(terms);
            // Arrays.asList gives a fixed-size view over terms; copying it into an ArrayList gives
            // the adapter a list it can resize.
            wordList=new ArrayList<String>(wordList);
            arrayadapter=new ArrayAdapter<String>(MainActivitySearch.this,android.R.layout.simple_list_item_1,wordList){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // face is read on each bind, so rows drawn after onResume swaps the font use
                    // the new one.
                    View view = super.getView(position,convertView,parent);

                    listtv = (TextView) view.findViewById(android.R.id.text1);
                    listtv.setTypeface(face);
                    listtv.setTextColor(Color.WHITE);
                    return view;
                }
            };
            itemList.setAdapter(arrayadapter);
            itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Intent i=new Intent(MainActivitySearch.this,DictionaryActivity.class);
                    // getItemAtPosition reads the adapter's current filtered list, so the word
                    // passed is the one shown in the tapped row, not the word at that index of
                    // terms.
                    i.putExtra("DICTIONARY_ID",(String)itemList.getItemAtPosition(position));
                    startActivity(i);
                }
            });
            clearbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterText.setText("");
                }
            });

           filterText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The search key starts a web search for the typed word
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)  {
                        // If starting the search throws, for example when no app handles web
                        // searches, the error is dropped and the key press still counts as
                        // handled.
                        try{
                            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                            intent.putExtra(SearchManager.QUERY, "Meaning Of "+filterText.getText().toString());
                            startActivity(intent);
                        }catch(Exception e){

                        }

                        return true;
                    }
                    // Return true if you have consumed the action, else false.
                    return false;
                }
            });
            filterText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The adapter filters on its own thread and refreshes the list when done; an
                    // empty string brings back every word.
                    arrayadapter.getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the button's space in the layout while it is
                // hidden.
                if(s.length()>0){
                    clearbtn.setVisibility(View.VISIBLE);
                }else{
                    clearbtn.setVisibility(View.INVISIBLE);
                }
                }
            });
            // The loading dialog closes first; the interstitial is then shown only if it has
            // already finished loading, otherwise no ad appears for this load.
            pd.dismiss();
            if(mInterstitialAd.isLoaded())
                mInterstitialAd.show();

        }
    }
    /**
     * Loads into whichever object mInterstitialAd refers to when called; the test device entry
     * makes requests from that device test requests.
     */
    private void requestNewInterstitial() {


            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("D2A5B42E683B22333F2D851C3670BB5B")
                    .build();

            mInterstitialAd.loadAd(adRequest);


    }
    @Override
    protected void onDestroy() {
        // Closes the loading dialog if the screen goes before the words are in. Its later dismiss
        // in onPostExecute then does nothing.
        pd.dismiss();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    @Override
    public void onResume() {
        super.onResume();

        sharedPref=getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        prefvalue=sharedPref.getInt("fontvalue",2);
        // Unlike onCreate this indexes FontsSetting.fontsArra, so the stored value must also be a
        // valid index there.
        face=Typeface.createFromAsset(getAssets(),FontsSetting.fontsArra[prefvalue]);
        // Rebuilding the title applies the new face; list rows already on screen keep the old one
        // until they are redrawn.
        actionbar();
    }

}
