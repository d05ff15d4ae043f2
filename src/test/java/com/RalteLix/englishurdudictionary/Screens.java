package com.RalteLix.englishurdudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowTypeface;

/** Starts screens the way the app does and waits for what they do in the background. */
class Screens {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Follows the screen that the last click started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    /** Starts the app and picks an item of the menu in its action bar. */
    static MainDictionaryClass menu(int item) {
        MainDictionaryClass home = start(MainDictionaryClass.class, null);
        ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu()
                .performIdentifierAction(item, 0);
        idle();
        return home;
    }

    /** Clicks share and gives the ACTION_SEND intent in the chooser that it started. */
    static Intent shared(Activity activity, View share) {
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** Clicks speak, lets the engine report ready, and gives what it said. */
    static String spoken(View speak) {
        speak.performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(speech).getLastSpokenText();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Filters run on their own thread: waits until their result has reached the screen. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static String font(TextView view) {
        Typeface typeface = view.getTypeface();
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    /** The words in the bookmarks (favourite) or the history, as SQLiteAddapter reads them. */
    static List<String> stored(boolean history) {
        SQLiteAddapter store = new SQLiteAddapter(RuntimeEnvironment.getApplication()).openToRead();
        Cursor cursor = history ? store.queueAll2() : store.queueAll();
        List<String> words = new ArrayList<>();
        while (cursor.moveToNext()) {
            words.add(cursor.getString(1));
        }
        cursor.close();
        store.close();
        return words;
    }
}
