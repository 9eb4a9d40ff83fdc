/*
 * Checks the home screen's side drawer. The logo toggles the drawer, and its rows depend on
 * whether the stored prefs mark a user as logged in. Picking a row swaps the fragment and
 * highlights that row. Back first returns to the home fragment, then needs a second press within
 * the toast's window to leave. The drawer and its adapter are read through static fields of
 * HomeActivity, so each test builds a new activity before reading them.
 */
package com.evtazo.shoot.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.login.LoginDialog;

import app.home.HomeFragment;
import ui.about.AboutUsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        // Country and language go into prefs before any activity is built, because the activity
        // reads them when it is set up.
        Server.prefs().edit().putString("country", "Kuwait").putString("language", "English").commit();
    }

    @Test
    public void logoTogglesTheDrawerOfLoggedOutItemsAndLoginOpensTheLoginScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.imageViewLogo).performClick();
        assertTrue(HomeActivity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(Arrays.asList("Home", "Language", "Contact us", "About us"), items(home));
        assertEquals("Login", home.footerTextView.getText().toString());
        home.findViewById(R.id.imageViewLogo).performClick();
        assertFalse(HomeActivity.drawerLayout.isDrawerOpen(Gravity.LEFT));

        home.footerLayout.performClick();
        assertEquals(LoginDialog.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void anItemOpensMarkedAndClosesTheDrawerThenBackReturnsHomeAndTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.imageViewLogo).performClick();
        // List position 4 is About us, because position 0 is the header row that items() skips.
        home.drawerListView.performItemClick(null, 4, 0);
        // The fragment change is posted to the main looper, so the looper must be idled before
        // findFragmentById sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof AboutUsFragment);
        // selectedIndex counts menu rows without the header, so list position 4 maps to index 3.
        assertEquals(3, HomeActivity.menuAdapter.selectedIndex);
        assertFalse(HomeActivity.drawerLayout.isDrawerOpen(Gravity.LEFT));

        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getFragmentManager().findFragmentById(R.id.fragment_place) instanceof HomeFragment);
        // Going back from another fragment also resets the highlight to the first row, Home.
        assertEquals(0, HomeActivity.menuAdapter.selectedIndex);

        // On the home fragment, the first back press only warns with a toast.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Idling 2.1 s lets the warning window lapse, so the next press warns again instead of
        // leaving; only the press right after it, inside the window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedInTheDrawerHasTheProfileItemsAndLogoutClearsTheSession() {
        // The logged-in state is read from prefs when the activity is built, so it is stored
        // first.
        Server.prefs().edit().putBoolean("login", true).putString("username", "sam").putString("password", "pw1")
                .putString("id", "1").putString("name", "Sam").commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(Arrays.asList("Home", "Language", "My profile", "My reservations", "Contact us", "About us"), items(home));
        assertEquals("Logout", home.footerTextView.getText().toString());

        home.footerLayout.performClick();
        assertFalse(Server.prefs().getBoolean("login", true));
        // Both reads are joined so that one assertion shows both keys were set to empty strings; a
        // removed key would return the "?" default instead.
        assertEquals("", Server.prefs().getString("username", "?") + Server.prefs().getString("id", "?"));
        assertTrue(home.isFinishing());
        // Logout finishes this activity and starts a fresh HomeActivity; building from that intent
        // shows the drawer rebuilt for a logged-out user.
        HomeActivity reloaded = Robolectric.buildActivity(HomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("Home", "Language", "Contact us", "About us"), items(reloaded));
        assertEquals("Login", reloaded.footerTextView.getText().toString());
    }

    /** The drawer's menu rows, between its header and footer. */
    static List<String> items(HomeActivity home) {
        ListView drawer = home.drawerListView;
        List<String> titles = new ArrayList<>();
        // Skips the header at 0 and the footer at count-1. With the 6 adapter rows of the
        // logged-out drawer, i runs from 1 to 4 and gives four titles.
        for (int i = 1; i < drawer.getAdapter().getCount() - 1; i++) {
            titles.add(((TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.nameText)).getText().toString());
        }
        return titles;
    }
}
