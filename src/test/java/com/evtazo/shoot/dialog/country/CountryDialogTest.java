/*
 * Robolectric tests for the country screen opened from home's user image, with home paused behind
 * it. Confirming a different country must store it and make home restart on resume with that
 * country's cities. Cancelling, or confirming the stored country, must leave the preference and
 * home untouched. The ActivityController lets tests pause and resume home at the point where the
 * choice would apply.
 */
package com.evtazo.shoot.dialog.country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class CountryDialogTest {

    ActivityController<HomeActivity> home;

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        // Kuwait is stored first, so choosing Jordan counts as a change.
        Server.prefs().edit().putString("country", "Kuwait").putString("language", "English").putBoolean("firstLogin", false).commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Taps the user image on home and shows the country screen it opens, home paused behind it. */
    CountryDialog openFromHome() {
        home.get().findViewById(R.id.imageViewUser).performClick();
        CountryDialog dialog = Robolectric.buildActivity(CountryDialog.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // Home is paused after the dialog is built, so a later resume runs home's return path as
        // if the dialog had closed.
        home.pause();
        return dialog;
    }

    @Test
    public void confirmingJordanRestartsHomeWithJordansCities() {
        CountryDialog dialog = openFromHome();
        assertEquals(View.VISIBLE, dialog.kuwaitCheck.getVisibility());
        dialog.jordanLayout.performClick();
        dialog.confirmButton.performClick();
        assertEquals("Jordan", Server.prefs().getString("country", ""));

        // The restart shows only once home resumes: it finishes and starts a new home, which lists
        // 13 cities, with "Amman" at position 1.
        home.resume();
        assertTrue(home.get().isFinishing());
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        Spinner cities = restarted.findViewById(R.id.spinnerCityType);
        assertEquals(13, cities.getCount());
        assertEquals("Amman", cities.getItemAtPosition(1).toString());
    }

    @Test
    public void cancelKeepsTheStoredCountry() {
        CountryDialog dialog = openFromHome();
        dialog.jordanLayout.performClick();
        dialog.cancelButton.performClick();
        assertTrue(dialog.isFinishing());
        assertHomeKeepsKuwait();
    }

    @Test
    public void confirmingTheStoredCountryChangesNothing() {
        CountryDialog dialog = openFromHome();
        dialog.confirmButton.performClick();
        assertTrue(dialog.isFinishing());
        assertHomeKeepsKuwait();
    }

    /**
     * Kuwait's spinner holds 7 entries, so a count of 7 and no new activity after resume show home
     * did not reload for another country.
     */
    void assertHomeKeepsKuwait() {
        assertEquals("Kuwait", Server.prefs().getString("country", ""));
        home.resume();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertEquals(7, ((Spinner) home.get().findViewById(R.id.spinnerCityType)).getCount());
    }
}
