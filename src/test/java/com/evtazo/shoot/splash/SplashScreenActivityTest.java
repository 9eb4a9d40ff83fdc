/*
 * Covers the splash screen's start paths. On first start it stores the base URL and, two seconds
 * later, asks for a country. Confirming a country stores it, clears firstLogin and leads to home.
 * Later starts skip the country screen, and if prefs mark a user as logged in, the splash logs in
 * again before opening home, unless the reply's status keeps it on screen. Tests that need the
 * server start it themselves rather than through a rule, and tearDown stops it after each test.
 */
package com.evtazo.shoot.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.country.CountryDialog;
import com.evtazo.shoot.home.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PreferencesStore;
import stubserver.ShootServer;
import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void tearDown() {
        // No rule manages the server in this class, so it is stopped here after every test.
        ShootServer.stop();
    }

    @Test
    public void firstStartStoresBaseUrlAndOpensCountryScreenAfterTwoSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The stored main URL is the SHOOT_MAIN_URL environment value, the same address the tests'
        // server listens on.
        assertEquals(System.getenv("SHOOT_MAIN_URL"), new PreferencesStore(splash).getMainUrl());

        // At 1.9 s nothing has been started; another 0.2 s, 2.1 s in all, passes the two-second
        // delay and the country screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CountryDialog.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingKuwaitOnFirstStartStoresItAndOpensHomeWithKuwaitsCities() throws Exception {
        Server.start();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The country screen is started for a result, so its intent comes from the for-result
        // queue and is reused in receiveResult to route the reply back.
        Intent countryIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
        CountryDialog country = Robolectric.buildActivity(CountryDialog.class, countryIntent).setup().get();
        country.kuwaitLayout.performClick();
        country.confirmButton.performClick();
        // Confirming writes the country and clears firstLogin at once, before the splash sees any
        // result.
        assertEquals("Kuwait", Server.prefs().getString("country", ""));
        assertFalse(Server.prefs().getBoolean("firstLogin", true));

        // Handing the country screen's result code back to the splash makes it start HomeActivity.
        shadowOf(splash).receiveResult(countryIntent, shadowOf(country).getResultCode(), null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Spinner cities = home.findViewById(R.id.spinnerCityType);
        // With Kuwait stored, the city spinner holds 7 entries: "All" first, then six cities.
        assertEquals(7, cities.getCount());
        assertEquals("All", cities.getItemAtPosition(0).toString());
    }

    @Test
    public void keepingJordanOnFirstStartOpensHomeWithoutRestartAndLaterStartsSkipTheCountryScreen() throws Exception {
        Server.start();
        // needRestart is static and outlives an activity, so it is cleared here to show that
        // confirming leaves it false.
        HomeActivity.needRestart = false;
        SplashScreenActivity splash = startSplash();
        Intent countryIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
        CountryDialog country = Robolectric.buildActivity(CountryDialog.class, countryIntent).setup().get();
        // Confirming without tapping a country keeps the preselected one and does not set
        // needRestart.
        country.confirmButton.performClick();
        assertFalse(Server.prefs().getBoolean("firstLogin", true));
        assertFalse(HomeActivity.needRestart);

        shadowOf(splash).receiveResult(countryIntent, shadowOf(country).getResultCode(), null);
        assertOpensHome(splash);
        // A second splash, built after firstLogin was cleared, goes straight to home without the
        // country screen.
        assertOpensHome(startSplash());
    }

    @Test
    public void laterStartWhileLoggedOutOpensHome() throws Exception {
        Server.start();
        // firstLogin is false and no login flag is set, so the splash opens home without any
        // request.
        Server.prefs().edit().putBoolean("firstLogin", false).commit();
        assertOpensHome(startSplash());
    }

    @Test
    public void laterStartWhileLoggedInLogsInAgainStoresTheProfileAndOpensHome() throws Exception {
        Server.start();
        // Creates the account on the server, so that logging in again with the stored username and
        // password succeeds.
        ServerSide.post("add_user.php", "name", "Sam", "phone", "0790000000", "email", "sam@example.com",
                "username", "sam", "password", "pw1");
        loggedIn("sam", "pw1");
        SplashScreenActivity splash = startSplash();
        // Login goes over the network, so the looper is run in real time until the splash
        // finishes.
        Server.waitFor(splash::isFinishing);
        assertOpensHome(splash);
        assertEquals("Sam", Server.prefs().getString("name", ""));
        assertEquals("sam@example.com", Server.prefs().getString("email", ""));
        // The first account on a fresh server gets id "1", and imageUrl is the base URL plus the
        // default image path.
        assertEquals("1", Server.prefs().getString("id", ""));
        assertEquals(Server.URL + "service/userImage/default.png", Server.prefs().getString("imageUrl", ""));
    }

    @Test
    public void loginSuccessWithAnotherStatusShowsTheMessageAndStays() throws Exception {
        Server.start();
        ServerSide.post("add_user.php", "name", "Sam", "phone", "0790000000", "username", "sam", "password", "pw1");
        // Sets the stored user's status to "0" directly in the server's list. Login then replies
        // with success, but the splash only toasts the message and neither finishes nor starts
        // anything.
        ServerSide.held("users").get(0).put("status", "0");
        loggedIn("sam", "pw1");
        SplashScreenActivity splash = startSplash();
        Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Logged in successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void refusedLoginOpensHome() throws Exception {
        Server.start();
        // No such account exists, so the server refuses; the splash still opens home and stores no
        // profile name.
        loggedIn("sam", "wrong");
        SplashScreenActivity splash = startSplash();
        Server.waitFor(splash::isFinishing);
        assertOpensHome(splash);
        assertEquals("", Server.prefs().getString("name", ""));
    }

    /**
     * These prefs make the next splash treat its start as a later one, with a logged-in user.
     */
    static void loggedIn(String username, String password) {
        Server.prefs().edit().putBoolean("firstLogin", false).putBoolean("login", true)
                .putString("username", username).putString("password", password).commit();
    }

    static SplashScreenActivity startSplash() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs exactly the two-second delay, so the splash's next step has begun when this
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    static void assertOpensHome(SplashScreenActivity splash) {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // splash would find nothing.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
