package com.RalteLix.englishurdudictionary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

/**
 * The launcher. Shows home (MainFragment) in containerView; its menu shows home, the search box
 * (MainFragment2) or the favourites list (FaviorateFragment) there, or opens the introduction.
 */
public class MainDictionaryClass extends AppCompatActivity {
    // Every en_word of the dictionary, for the search box's suggestions.
    static List<String> listauto;
    // Hands the word tapped in the favourites list on to UrduMeaningFragment.
    static Bundle myBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DbBackend dictionary = new DbBackend(this);
        listauto = dictionary.getList();
        dictionary.closeDbConnection();
        if (savedInstanceState == null) {
            show(new MainFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                show(new MainFragment());
                return true;
            case R.id.menu_search:
                show(new MainFragment2());
                return true;
            case R.id.menu_favourites:
                show(new FaviorateFragment());
                return true;
            case R.id.menu_introduction:
                startActivity(new Intent(this, IntroductionActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.containerView, fragment).commit();
    }
}
