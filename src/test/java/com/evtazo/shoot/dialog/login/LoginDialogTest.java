/*
 * Robolectric tests of the login screen against the test server rule. setUp registers user "sam",
 * and each test opens login from home's drawer footer the way a user does. The tests cover
 * required-field marks, the server's refusal message, the session stored after a good login, the
 * remember-me row and closing on an outside touch. Server replies arrive asynchronously, so tests
 * poll with Server.waitFor instead of asserting right after a click. The home controller stays in
 * a field so the success test can resume home and follow its restart.
 */
package com.evtazo.shoot.dialog.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evtazo.shoot.R;
import com.evtazo.shoot.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.home.menu.MenuItem;
import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * Kept so a test can resume the same home activity after login finishes and inspect what it
     * starts.
     */
    ActivityController<HomeActivity> home;

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        // Registers one user before each test; the success test expects this user to carry id "1".
        ServerSide.post("add_user.php", "name", "Sam Adams", "phone", "0791234567", "email", "sam@mail.com", "gender", "Female",
                "date_of_birth", "2000-01-02", "username", "sam", "password", "secret");
    }

    /** Opens the login screen from home's drawer footer, as the user does. */
    LoginDialog openLogin() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.linerFooter).performClick();
        // Pausing home mirrors it going to the background under the login screen, so a later
        // resume runs its resume path.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        return Robolectric.buildActivity(LoginDialog.class, intent).setup().get();
    }

    @Test
    public void emptyUsernameOrPasswordIsMarkedAndNothingIsSent() {
        LoginDialog login = openLogin();
        login.loginButton.performClick();
        // Validation stops at the first empty field, so only the username is marked and the
        // password has no error.
        assertEquals("This field is required", login.editTextUserName.getError().toString());
        assertNull(login.editTextPassword.getError());

        login.editTextUserName.setText("sam");
        login.loginButton.performClick();
        assertEquals("This field is required", login.editTextPassword.getError().toString());
        // Nothing was sent, so the client's progress dialog never showed.
        assertFalse(login.apiClient.progressDialog.isShowing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginDialog login = openLogin();
        login.editTextUserName.setText("sam");
        login.editTextPassword.setText("wrong");
        login.loginButton.performClick();
        // Waits for the asynchronous reply's toast; the refused login leaves the screen open and
        // the login flag false.
        Server.waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(Server.prefs().getBoolean("login", false));
    }

    @Test
    public void rightPasswordStoresTheSessionAndHomeRestartsWithTheAccountMenu() throws Exception {
        LoginDialog login = openLogin();
        login.editTextUserName.setText("sam");
        login.editTextPassword.setText("secret");
        login.loginButton.performClick();
        Server.waitFor(login::isFinishing);

        // Every field of the session comes from the server's user record; id is "1" as the only
        // registered user.
        assertEquals("1", Server.prefs().getString("id", ""));
        assertEquals("Sam Adams", Server.prefs().getString("name", ""));
        assertEquals("0791234567", Server.prefs().getString("phone", ""));
        assertEquals("sam@mail.com", Server.prefs().getString("email", ""));
        // With no uploaded picture, the stored image URL is the server's default picture.
        assertEquals(Server.URL + "service/userImage/default.png", Server.prefs().getString("imageUrl", ""));
        assertEquals("Female", Server.prefs().getString("gender", ""));
        assertEquals("2000-01-02", Server.prefs().getString("birthday", ""));
        assertEquals("sam", Server.prefs().getString("username", ""));
        assertEquals("secret", Server.prefs().getString("password", ""));
        assertTrue(Server.prefs().getBoolean("login", false));

        // Resuming home after a login makes it start a fresh HomeActivity, which builds its drawer
        // from the stored session.
        home.resume();
        Intent restart = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        List<String> titles = new ArrayList<>();
        for (MenuItem item : restarted.menuItems) {
            titles.add(item.title);
        }
        // A logged-in drawer has the account entries and the footer reads Logout.
        assertTrue(titles.contains("My profile") && titles.contains("My reservations"));
        assertEquals("Logout", ((TextView) restarted.findViewById(R.id.textViewFooter)).getText().toString());
    }

    @Test
    public void rememberMeRowTogglesItsBox() {
        LoginDialog login = openLogin();
        // Tapping the row, not the box itself, flips the check box each time.
        login.checkBoxLayout.performClick();
        assertTrue(login.rememberMeCheckBox.isChecked());
        login.checkBoxLayout.performClick();
        assertFalse(login.rememberMeCheckBox.isChecked());
    }

    @Test
    public void aTouchOutsideTheFormClosesTheScreen() {
        LoginDialog login = openLogin();
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN at (2, 2) of the background layout lands outside the form and finishes the
        // screen.
        login.backgroundLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        assertTrue(login.isFinishing());
    }
}
