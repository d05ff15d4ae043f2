/*
 * Checks the favourites and history screens, the favourites list on the home screen and the
 * meaning panel it opens, each against words written to the bookmark or history store first. The
 * helpers set up the data (bookmark, or looking words up), start screens the way a user reaches
 * them (fromHome, Screens.menu), and drive the delete dialog. The order matters: data goes in
 * before a screen starts, and filters run off the main thread, so every count check waits through
 * Screens.await. Most tests share one pattern: three stored words, filter on "b", refuse and then
 * confirm a delete, then clear or search.
 */
package com.RalteLix.englishurdudictionary;

import static com.RalteLix.englishurdudictionary.Screens.await;
import static com.RalteLix.englishurdudictionary.Screens.follow;
import static com.RalteLix.englishurdudictionary.Screens.idle;
import static com.RalteLix.englishurdudictionary.Screens.menu;
import static com.RalteLix.englishurdudictionary.Screens.shared;
import static com.RalteLix.englishurdudictionary.Screens.spoken;
import static com.RalteLix.englishurdudictionary.Screens.start;
import static com.RalteLix.englishurdudictionary.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The favourites screen, the history screen, the favourites list and the meaning panel. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksAndHistoryTest {

    /**
     * Each word is stored with the meaning DbBackend.getMeaning gives it, so the rows match what a
     * real bookmark would hold.
     */
    private static void bookmark(String... words) {
        SQLiteAddapter store = new SQLiteAddapter(RuntimeEnvironment.getApplication()).openToWrite();
        for (String word : words) {
            store.insert(word, new DbBackend(RuntimeEnvironment.getApplication()).getMeaning(word));
        }
        // The store is closed only after every word is written, before any screen reads it.
        store.close();
    }

    /**
     * Starts home with no intent, clicks one of its buttons and follows the activity that click
     * started, failing if it is not of the given class.
     */
    private static <T extends Activity> T fromHome(int button, Class<T> screen) {
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        home.findViewById(button).performClick();
        return follow(home, screen);
    }

    /**
     * The fragment in containerView, which the menu and the favourites list both replace.
     */
    private static Fragment shown(MainDictionaryClass home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    /** Long-presses the row at position and answers the dialog that asks to delete it. */
    private static void delete(ListView list, int position, int answer) {
        // The listener is called directly with a null view and the position used as the id too.
        // The answer is a DialogInterface button constant, so NEGATIVE keeps the row and POSITIVE
        // deletes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(answer).performClick();
        // Lets the main looper run whatever the button click posted before the caller checks the
        // store.
        idle();
    }

    /**
     * Expects apple, bird and book stored. Typing "b" leaves two rows (bird, book) and row 0 is
     * bird. Refusing leaves all three stored, confirming removes bird, and the filtered list then
     * holds only book. The history flag picks which table Screens.stored reads.
     */
    private static void filterThenDeleteAndKeep(ListView list, EditText field, boolean history) throws Exception {
        field.setText("b");
        await(() -> list.getCount() == 2);
        delete(list, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("apple", "bird", "book"), stored(history));
        delete(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("apple", "book"), stored(history));
        await(() -> list.getCount() == 1);
        assertEquals("book", list.getItemAtPosition(0));
    }

    @Test
    public void favouritesScreenListsFiltersOpensDeletesAndSearchesTheWeb() throws Exception {
        fromHome(R.id.favorite_btn, FavouritesActivity.class);
        // With nothing bookmarked, the first visit only shows this toast.
        assertEquals("Favourites Are Not Added", ShadowToast.getTextOfLatestToast());

        bookmark("apple", "bird", "book");
        FavouritesActivity screen = fromHome(R.id.favorite_btn, FavouritesActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // Position 2 is book, so the screen lists the words in the order they were stored, and a
        // tap passes the word on as DICTIONARY_ID.
        list.performItemClick(null, 2, 2);
        assertEquals("book", shadowOf(screen).getNextStartedActivity().getStringExtra("DICTIONARY_ID"));

        EditText field = screen.findViewById(R.id.editText);
        filterThenDeleteAndKeep(list, field, false);
        // The field still holds "b" after the deletes, so the web query is "Meaning Of " followed
        // by that text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("Meaning Of b", web.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void historyScreenListsFiltersClearsOpensDeletesAndSearchesTheWeb() throws Exception {
        // Opening the meaning screen for a word is what puts it into history, so these three
        // starts fill it.
        for (String word : new String[]{"apple", "bird", "book"}) {
            start(DictionaryActivity.class, new Intent().putExtra("DICTIONARY_ID", word));
        }
        HistoryActivity screen = fromHome(R.id.history_btn, HistoryActivity.class);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // Row 0 is apple, the first word looked up.
        list.performItemClick(null, 0, 0);
        assertEquals("apple", shadowOf(screen).getNextStartedActivity().getStringExtra("DICTIONARY_ID"));

        EditText field = screen.findViewById(R.id.editText);
        filterThenDeleteAndKeep(list, field, true);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Meaning Of b", shadowOf(screen).getNextStartedActivity().getStringExtra(SearchManager.QUERY));
        // Clearing empties the field and brings back both words left after the delete.
        screen.findViewById(R.id.clearbttn).performClick();
        assertEquals("", field.getText().toString());
        await(() -> list.getCount() == 2);
    }

    @Test
    public void favouritesListOpensEmptyOnAFreshInstall() {
        // Robolectric gives each test fresh app data, so no bookmarks exist yet.
        ListView list = menu(R.id.menu_favourites).findViewById(R.id.listViewfav);
        assertEquals(0, list.getCount());
    }

    @Test
    public void favouritesListFiltersClearsDeletesAndOpensTheMeaningPanel() throws Exception {
        bookmark("apple", "bird", "book");
        MainDictionaryClass home = menu(R.id.menu_favourites);
        ListView list = home.findViewById(R.id.listViewfav);
        EditText field = home.findViewById(R.id.editText);
        assertEquals(3, list.getCount());
        // The same filter and delete steps as on the favourites screen, now on the list inside the
        // home screen's fragment.
        filterThenDeleteAndKeep(list, field, false);
        home.findViewById(R.id.clearbttn).performClick();
        assertEquals("", field.getText().toString());
        await(() -> list.getCount() == 2);

        // After clearing, apple and book remain, so position 1 is book.
        list.performItemClick(null, 1, 1);
        // The fragment transaction commits only when the main looper runs, so the panel exists
        // only after this idle.
        idle();
        // The tap hands its word on through the static bundle rather than an intent.
        assertEquals("book", MainDictionaryClass.myBundle.getString("DICTIONARY_ID"));
        assertTrue(shown(home) instanceof UrduMeaningFragment);
    }

    @Test
    public void meaningPanelShowsTheTappedWordAndBookmarksSharesSpeaks() {
        bookmark("apple");
        MainDictionaryClass home = menu(R.id.menu_favourites);
        ((ListView) home.findViewById(R.id.listViewfav)).performItemClick(null, 0, 0);
        idle();
        View panel = shown(home).getView();
        assertEquals("apple", ((TextView) panel.findViewById(R.id.serachWord)).getText().toString());
        assertEquals("سیب", ((TextView) panel.findViewById(R.id.result)).getText().toString());
        panel.findViewById(R.id.addtofav).performClick();
        // The word was bookmarked before the panel opened, so the panel's bookmark button refuses
        // to add it again.
        assertEquals("Already BookMarked", ShadowToast.getTextOfLatestToast());

        shared(home, panel.findViewById(R.id.sharebtn));
        assertEquals("apple", spoken(panel.findViewById(R.id.speachtext)));
    }

    /** Shows the panel for a word as the favourites list does when it is tapped. */
    private static View panelFor(String word) {
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        // The word goes into the static bundle first. The commit runs only at idle(), so the panel
        // is built after the word is in place.
        MainDictionaryClass.myBundle.putString("DICTIONARY_ID", word);
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerView, new UrduMeaningFragment()).commit();
        idle();
        return shown(home).getView();
    }

    @Test
    public void meaningPanelAddsAWordOnceAndRefusesOneWithoutMeaning() {
        View panel = panelFor("book");
        panel.findViewById(R.id.addtofav).performClick();
        // The first press stores the word, the second is refused, and the store holds it once.
        assertEquals("Add to BookMark", ShadowToast.getTextOfLatestToast());
        panel.findViewById(R.id.addtofav).performClick();
        assertEquals("Already BookMarked", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("book"), stored(false));

        // zebra has no meaning (getMeaning gives ""), so the panel refuses it with the "fill the
        // field" toast and the store is left as it was.
        panelFor("zebra").findViewById(R.id.addtofav).performClick();
        assertEquals("fill the field!!! =)", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("book"), stored(false));
    }
}
