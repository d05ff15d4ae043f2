/*
 * Checks DbBackend's reads against the packaged dictionary of 25 words, its inserts, and the
 * bookmark and history tables of SQLiteAddapter. Each test relies on Robolectric's fresh app data,
 * so stores start empty.
 */
package com.RalteLix.englishurdudictionary;

import static com.RalteLix.englishurdudictionary.Screens.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DbBackend against the packaged database, and the bookmarks and history store. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryStoreTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own DbBackend.
     */
    private final DbBackend db = new DbBackend(RuntimeEnvironment.getApplication());

    @Test
    public void wordListsHoldEveryEnglishWordInOrder() {
        // dictionaryWords and getList must agree in content and order: apple first, water last, 25
        // in all.
        String[] words = db.dictionaryWords();
        assertEquals(25, words.length);
        assertEquals("apple", words[0]);
        assertEquals("water", words[24]);
        assertEquals(Arrays.asList(words), db.getList());
    }

    @Test
    public void meaningMatchesWithLikeGivesTheLastMatchOrNothing() {
        // An upper-case word and a "b%" pattern both match, while an unknown word gives an empty
        // string rather than null.
        assertEquals("سیب", db.getMeaning("APPLE"));
        assertEquals("روٹی", db.getMeaning("b%"));
        assertEquals("", db.getMeaning("zebra"));
    }

    @Test
    public void randomJoinsWordAndMeaningOrGivesAnEmptyPair() {
        // Word and meaning are joined with " = ". With no row for the argument, both halves are
        // empty and only the separator is left.
        assertEquals("apple = سیب", db.getRandom(65));
        assertEquals(" = ", db.getRandom(9000));
    }

    @Test
    public void quizByIdGivesTheEntryOrNull() {
        QuizObject quiz = db.getQuizById("book");
        assertEquals("book", quiz.question);
        assertEquals("کتاب", quiz.answer);
        // An unknown word gives null here, unlike getMeaning, which gives "".
        assertNull(db.getQuizById("zebra"));
    }

    @Test
    public void insertContactStoresARowThatGetMeaningfavFinds() {
        // Nothing is stored at first. A second DbBackend then finds the row, so insertContact
        // writes it to the database and not just to the instance.
        assertEquals("", db.getMeaningfav("apple"));
        db.insertContact("apple", "سیب");
        assertEquals("سیب", new DbBackend(RuntimeEnvironment.getApplication()).getMeaningfav("apple"));
    }

    @Test
    public void insertFavourateReadsTheLastMatchOfEngtoiceWords() {
        // With no matching row in engtoice_words the result is "".
        assertEquals("", db.insertFavourate("apple", null));
        // Two rows whose words differ only in case. The result "second" shows the match ignores
        // case and the last matching row wins.
        db.getDbConnection().execSQL("INSERT INTO engtoice_words (engword, iceword) VALUES (?, ?), (?, ?)",
                new Object[]{"apple", "first", "Apple", "second"});
        assertEquals("second", db.insertFavourate("apple", null));
    }

    @Test
    public void storeKeepsAWordOnceAndDeletesOneWord() {
        SQLiteAddapter store = new SQLiteAddapter(RuntimeEnvironment.getApplication()).openToWrite();
        // insert gives a positive row id when it stores a word and -1 when that word is already in
        // the same table.
        assertTrue(store.insert("apple", "سیب") > 0);
        assertTrue(store.insert("book", "کتاب") > 0);
        assertEquals(-1, store.insert("apple", "سیب"));
        // The history table is separate, so apple can be stored there even though it is already
        // bookmarked.
        assertTrue(store.insert_histor("apple", "سیب") > 0);
        assertTrue(store.insert_histor("book", "کتاب") > 0);
        assertEquals(-1, store.insert_histor("book", "کتاب"));

        // Each delete touches only its own table: book stays bookmarked and apple stays in
        // history.
        store.delete("apple");
        store.delete_history("book");
        assertEquals(Arrays.asList("book"), stored(false));
        assertEquals(Arrays.asList("apple"), stored(true));
    }
}
