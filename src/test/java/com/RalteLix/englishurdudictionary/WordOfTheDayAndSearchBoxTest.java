/*
 * Checks the word-of-the-day dialog on home, the search box fragment with its suggestion dialog,
 * and the introduction screen. Tests reshape the dictionary's words table through DbBackend's
 * connection, then drive the dialogs. useTheDialog runs the same bookmark, share, speak and close
 * steps on whichever dialog is showing, and checks that closing swaps in a new interstitial ad.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The word of the day, the search box and the introduction. */
@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayAndSearchBoxTest {

    /**
     * A new DbBackend's connection, used to change the words table directly.
     */
    private static SQLiteDatabase dictionary() {
        return new DbBackend(RuntimeEnvironment.getApplication()).getDbConnection();
    }

    /** Gives every _id that the word of the day can pick a row. */
    private static void fillEveryPick() {
        // Writes one row for every _id from 65 to 8999, so whatever id the word of the day picks
        // yields "wordN" with "meaningN". INSERT OR REPLACE overwrites packaged rows with the same
        // id, and one transaction commits all 8935 rows together.
        SQLiteDatabase db = dictionary();
        db.beginTransaction();
        for (int id = 65; id <= 8999; id++) {
            db.execSQL("INSERT OR REPLACE INTO words (_id, en_word, bn_word) VALUES (?, ?, ?)",
                    new Object[]{id, "word" + id, "meaning" + id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Bookmark twice, share, speak and close (which also loads a new ad), as the dialog offers. */
    private static void useTheDialog(MainDictionaryClass home, String word, Supplier<InterstitialAd> ad) {
        // The dialog being tested is the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.addtofav).performClick();
        assertEquals("Add to BookMark", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.addtofav).performClick();
        assertEquals("Already BookMarked", ShadowToast.getTextOfLatestToast());
        // The word is stored once despite two presses.
        assertEquals(Arrays.asList(word), stored(false));

        shared(home, dialog.findViewById(R.id.sharebtn));
        assertEquals(word, spoken(dialog.findViewById(R.id.speachtext)));
        // The ad object is captured before closing, to tell whether closing replaced it.
        InterstitialAd before = ad.get();
        dialog.findViewById(R.id.searchagain).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // A different InterstitialAd after closing shows the close button loaded a new one.
        assertNotSame(before, ad.get());
    }

    @Test
    public void wordOfTheDayShowsTheRandomRowUnpaddedAndItsActionsWork() {
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        // The rows are filled after home starts, and the pick happens only on the click, so it
        // sees them.
        fillEveryPick();

        home.findViewById(R.id.wordofda_btn).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String word = text(dialog, R.id.serachWord);
        // The word and its meaning share the same number, so the dialog shows one row's pair.
        assertTrue(word.matches("word\\d+"));
        assertEquals(word.replace("word", "meaning"), text(dialog, R.id.result));
        MainFragment shown = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.containerView);
        useTheDialog(home, word, () -> shown.mInterstitialAd);
    }

    @Test
    public void wordOfTheDayWithNoRowShowsAnEmptyPairThatIsNotBookmarkedNorBlocksTheNext() {
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        // With no rows, the dialog shows an empty word and meaning, and bookmarking is refused.
        dictionary().execSQL("DELETE FROM words");
        home.findViewById(R.id.wordofda_btn).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("", text(dialog, R.id.serachWord));
        assertEquals("", text(dialog, R.id.result));
        dialog.findViewById(R.id.addtofav).performClick();
        assertEquals("fill the field!!! =)", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(false).isEmpty());

        // Once rows exist again, the next dialog bookmarks normally: the empty case left no
        // blocking state behind.
        fillEveryPick();
        home.findViewById(R.id.wordofda_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.addtofav).performClick();
        assertEquals("Add to BookMark", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchBoxRefusesAWordWithoutMeaningAndStillBookmarksTheNext() {
        SQLiteDatabase db = dictionary();
        // A word with an empty meaning, inserted before menu() starts home, so listauto includes
        // it.
        db.execSQL("INSERT INTO words (en_word, bn_word) VALUES (?, ?)", new Object[]{"blank", ""});
        AutoCompleteTextView field = menu(R.id.menu_search).findViewById(R.id.autoCompleteTextView1);
        int blank = MainDictionaryClass.listauto.indexOf("blank");
        // The listener is called with blank's index in listauto as the position.
        field.getOnItemClickListener().onItemClick(null, null, blank, blank);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.addtofav).performClick();
        assertEquals("fill the field!!! =)", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(false).isEmpty());

        // Position 0 is apple, which has a meaning, so this bookmark goes through.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.addtofav).performClick();
        assertEquals("Add to BookMark", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("apple"), stored(false));
    }

    @Test
    public void searchBoxShowsAfterLoadingSuggestsAndOpensTheMeaning() throws Exception {
        MainDictionaryClass home = menu(R.id.menu_search);
        View box = home.findViewById(R.id.linearLayout);
        View clear = home.findViewById(R.id.clearbttn);
        // The box stays hidden until the word list has loaded in the background, and then it and
        // the clear button show.
        assertEquals(View.GONE, box.getVisibility());
        await(() -> box.getVisibility() == View.VISIBLE && clear.getVisibility() == View.VISIBLE);

        AutoCompleteTextView field = home.findViewById(R.id.autoCompleteTextView1);
        field.setText("b");
        // "b" gives three suggestions, and position 1 is book.
        await(() -> field.getAdapter().getCount() == 3);
        field.getOnItemClickListener().onItemClick(null, null, 1, 1);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("book", text(dialog, R.id.serachWord));
        assertEquals("کتاب", text(dialog, R.id.result));
        MainFragment2 shown = (MainFragment2) home.getSupportFragmentManager().findFragmentById(R.id.containerView);
        useTheDialog(home, "book", () -> shown.mInterstitialAd);

        // Clear only empties the field here.
        clear.performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void introductionOpensFromTheMenuWithItsTitleAndText() {
        // The introduction is started from the menu, and follow() starts it for real to check its
        // title bar and text.
        MainDictionaryClass home = menu(R.id.menu_introduction);
        IntroductionActivity intro = follow(home, IntroductionActivity.class);
        assertEquals("Introduction", ((TextView) intro.getSupportActionBar().getCustomView()).getText().toString());
        assertTrue(((TextView) intro.findViewById(R.id.result)).getText().toString().startsWith("This dictionary"));
    }
}
