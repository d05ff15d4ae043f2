/*
 * Checks browsing all words and filtering them, the meaning screen for one word, and how screens
 * apply the saved font. Screens are reached from home or started directly with a DICTIONARY_ID
 * extra. Filtering runs off the main thread, so list counts are awaited. Stores start empty in
 * each test, so history and bookmarks hold only what the test adds.
 */
package com.RalteLix.englishurdudictionary;

import static com.RalteLix.englishurdudictionary.Screens.await;
import static com.RalteLix.englishurdudictionary.Screens.follow;
import static com.RalteLix.englishurdudictionary.Screens.font;
import static com.RalteLix.englishurdudictionary.Screens.shared;
import static com.RalteLix.englishurdudictionary.Screens.spoken;
import static com.RalteLix.englishurdudictionary.Screens.start;
import static com.RalteLix.englishurdudictionary.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing and filtering all words, a word's meaning, and the chosen font. */
@RunWith(RobolectricTestRunner.class)
public class WordLookupTest {

    /**
     * The theasure_btn on home starts MainActivitySearch, which follow() then starts for real.
     */
    private static MainActivitySearch openSearch() {
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        home.findViewById(R.id.theasure_btn).performClick();
        return follow(home, MainActivitySearch.class);
    }

    /**
     * Starts the meaning screen as a search result would, with the word in DICTIONARY_ID.
     */
    private static DictionaryActivity look(String word) {
        return start(DictionaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class)
                .putExtra("DICTIONARY_ID", word));
    }

    @Test
    public void searchListsFiltersClearsOpensAndSearchesTheWeb() throws Exception {
        MainActivitySearch search = openSearch();
        ListView list = search.findViewById(R.id.listView);
        EditText field = search.findViewById(R.id.editText);
        View clear = search.findViewById(R.id.clearbttn);
        // With no filter, all 25 words show in dictionary order.
        assertEquals(25, list.getCount());
        assertEquals("apple", list.getItemAtPosition(0));

        field.setText("b");
        // "b" leaves three words. The clear button shows while the field has text.
        await(() -> list.getCount() == 3);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Position 1 in the filtered list is book.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("book", open.getStringExtra("DICTIONARY_ID"));

        // The search key sends "Meaning Of " followed by the field's text to a web search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("Meaning Of b", web.getStringExtra(SearchManager.QUERY));

        clear.performClick();
        assertEquals("", field.getText().toString());
        // Clearing restores all 25 words and hides the clear button again.
        await(() -> list.getCount() == 25);
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void meaningScreenShowsBookmarksSharesSpeaksAndCloses() {
        MainActivitySearch search = openSearch();
        ((ListView) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        DictionaryActivity screen = follow(search, DictionaryActivity.class);
        assertEquals("apple", ((TextView) screen.findViewById(R.id.serachWord)).getText().toString());
        assertEquals("سیب", ((TextView) screen.findViewById(R.id.result)).getText().toString());

        screen.findViewById(R.id.addtofav).performClick();
        // The first press bookmarks the word, the second is refused, and the store holds it once.
        assertEquals("Add to BookMark", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.addtofav).performClick();
        assertEquals("Already BookMarked", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("apple"), stored(false));

        Intent send = shared(screen, screen.findViewById(R.id.sharebtn));
        // The share subject puts the word and its meaning on two lines after the "Word :" and
        // "Meaning :" labels.
        assertEquals("Word :apple\nMeaning :سیب", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("apple", spoken(screen.findViewById(R.id.speachtext)));

        // This button closes the meaning screen.
        screen.findViewById(R.id.searchagain).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyTakesAWordOnceAndASecondLookStillBookmarks() {
        // Opening the same word twice adds it to history once.
        look("book");
        DictionaryActivity again = look("book");
        assertEquals(Arrays.asList("book"), stored(true));

        // Having the word in history does not count as a bookmark, so the first press still adds
        // it.
        again.findViewById(R.id.addtofav).performClick();
        assertEquals("Add to BookMark", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.addtofav).performClick();
        assertEquals("Already BookMarked", ShadowToast.getTextOfLatestToast());
        // A third screen for the same word sees the stored bookmark at once.
        look("book").findViewById(R.id.addtofav).performClick();
        assertEquals("Already BookMarked", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("book"), stored(false));
    }

    @Test
    public void anUnknownWordIsNeitherKeptInHistoryNorBookmarked() {
        DictionaryActivity screen = look("zebra");
        // An unknown word gives the toast as soon as the screen opens.
        assertEquals("fill the field!!! =)", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.addtofav).performClick();
        assertEquals("fill the field!!! =)", ShadowToast.getTextOfLatestToast());
        // Checks that the success toast never appeared in this test, not just that it was not the
        // latest.
        assertFalse(ShadowToast.showedToast("Add to BookMark"));
        assertTrue(stored(true).isEmpty());
        // Neither history nor bookmarks took the word.
        assertTrue(stored(false).isEmpty());
    }

    @Test
    public void screensLoadTheSavedFontOrTheDefault() {
        // With no saved choice, screens use index 2 of FontsSetting.fontsArra.
        String defaultFont = FontsSetting.fontsArra[2];
        assertEquals("fonts/american_typewriter_bold_bt.ttf", defaultFont);
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        assertEquals(defaultFont, font(home.findViewById(R.id.home)));
        assertEquals(defaultFont, font(look("apple").findViewById(R.id.serachWord)));

        // Index 3 is saved with commit(), so it is written before the next screens start. Only
        // screens started after this write are checked.
        RuntimeEnvironment.getApplication().getSharedPreferences("FontsVlaue", Context.MODE_PRIVATE)
                .edit().putInt("fontvalue", 3).commit();
        assertEquals("fonts/arial.ttf", font(look("apple").findViewById(R.id.serachWord)));
        assertEquals("fonts/arial.ttf", font(start(MainDictionaryClass.class, null).findViewById(R.id.home)));
    }
}
