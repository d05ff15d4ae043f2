/*
 * Starts the launcher and checks its first state, then uses each menu item. The checks cover the
 * home fragment and its buttons, the word list loaded for suggestions, and each item's result.
 */
package com.RalteLix.englishurdudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activity on the JVM with the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDictionaryClassTest {

    @Test
    public void startShowsHomeAndTheMenuReachesEveryPlace() {
        // setup() runs create, start and resume. The savedInstanceState is null, so onCreate
        // commits the home fragment.
        MainDictionaryClass activity = Robolectric.buildActivity(MainDictionaryClass.class).setup().get();
        // The home fragment's commit runs only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(activity) instanceof MainFragment);
        for (int id : new int[]{R.id.theasure_btn, R.id.favorite_btn, R.id.history_btn, R.id.wordofda_btn}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // Loaded from DbBackend.getList in onCreate, so it holds all 25 dictionary words.
        assertEquals(25, MainDictionaryClass.listauto.size());
        assertTrue(MainDictionaryClass.listauto.contains("apple"));
        assertNotNull(MainDictionaryClass.myBundle);

        // the menu that the action bar holds
        Menu menu = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        // Returns true because onOptionsItemSelected returns true for every item it handles.
        assertTrue(menu.performIdentifierAction(R.id.menu_search, 0));
        // Each menu choice commits a fragment replace, so the looper must idle before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MainFragment2);
        assertTrue(menu.performIdentifierAction(R.id.menu_favourites, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof FaviorateFragment);
        assertTrue(menu.performIdentifierAction(R.id.menu_home, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MainFragment);
        // This item starts an activity instead of replacing a fragment, so no idle is needed
        // before reading the started intent.
        assertTrue(menu.performIdentifierAction(R.id.menu_introduction, 0));
        assertEquals(IntroductionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Object shown(MainDictionaryClass activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }
}
