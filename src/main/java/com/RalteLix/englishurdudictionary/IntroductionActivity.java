/*
 * Shows the introduction screen, applies the font saved in "FontsVlaue" preferences to the result
 * text view and to a custom action bar title, and loads a banner ad. onCreate sets face before
 * calling actionbar, so the title already uses the chosen font.
 */
package com.RalteLix.englishurdudictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class IntroductionActivity extends AppCompatActivity {
    Typeface face;
    int prefvalue;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        sharedPref = getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE);
        // Index into FontsSetting.fontsArra, which is 2 when nothing is stored. It must be a valid
        // index of that array.
        prefvalue=sharedPref.getInt("fontvalue", 2);
        face = Typeface.createFromAsset(getAssets(), FontsSetting.fontsArra[prefvalue]);
        TextView tv=(TextView)findViewById(R.id.result);
        // Called after face is assigned, so the title's setTypeface receives the chosen font
        // rather than null.
        actionbar();
        tv.setTypeface(face);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A plain request with no test device added, unlike the two list screens.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    public void actionbar(){
        ActionBar actionBar=getSupportActionBar();
        TextView tv=new TextView(IntroductionActivity.this);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText("Introduction");
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(27);
        Typeface.createFromAsset(getAssets(), "fonts/arial.ttf");
        // the title uses the font chosen in the settings
        tv.setTypeface(face);
        // With DISPLAY_SHOW_CUSTOM as the only option, the custom view replaces the default title.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(tv);
    }
}
