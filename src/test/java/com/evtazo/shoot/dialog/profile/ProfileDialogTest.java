/*
 * Robolectric tests of the profile-editing screen. setUp registers "sam" on the test server, and
 * openProfile stores the session a login leaves, then opens "My profile" from home's drawer so the
 * form fills from preferences. Saving goes through the phone verification helpers shared with
 * RegisterDialogTest: save sends a code, the verification result is handed back, and only then are
 * changes posted. home and profileIntent are fields so a test can feed the profile's result back
 * to the home that started it.
 */
package com.evtazo.shoot.dialog.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evtazo.shoot.dialog.register.RegisterDialogTest;
import com.evtazo.shoot.home.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class ProfileDialogTest {

    /**
     * Home and the intent it started are kept so the profile's result can go back under the
     * original request.
     */
    HomeActivity home;
    Intent profileIntent;

    @Rule public Server server = new Server();

    @Before
    public void setUp() throws Exception {
        ServerSide.post("add_user.php", "name", "Sam", "phone", "0791234567", "email", "sam@mail.com", "username", "sam", "password", "secret");
    }

    /** Stores the session a login of user id leaves, then opens "My profile" from home's drawer. */
    ProfileDialog openProfile(String id) {
        // Committed before home is built so the drawer shows logged-in rows; id picks which server
        // user a save targets, and "9" matches none.
        Server.prefs().edit().putString("id", id).putString("name", "Sam").putString("phone", "0791234567")
                .putString("email", "sam@mail.com").putString("gender", "Female").putString("username", "sam")
                .putString("password", "secret").putBoolean("login", true)
                .putString("imageUrl", Server.URL + "service/userImage/default.png").commit();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Position 3 is the "My profile" row of a logged-in drawer.
        home.drawerListView.performItemClick(null, 3, 3);
        profileIntent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileDialog.class, profileIntent).setup().get();
    }

    /** The server's placeholder avatar is grey. */
    static boolean showsServerAvatar(ImageView view) {
        // The drawable type is checked first so the cast is sound; one pixel is compared against
        // the placeholder's colour.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF9E9E9E;
    }

    @Test
    public void showsTheStoredAccount() throws Exception {
        ProfileDialog profile = openProfile("1");
        assertEquals("Sam", profile.nameField.getText().toString());
        assertEquals("sam@mail.com", profile.emailField.getText().toString());
        assertEquals("0791234567", profile.phoneField.getText().toString());
        assertEquals("Female", profile.genderSpinner.getSelectedItem().toString());
        // Country shows Jordan although the session stores no country.
        assertEquals("Jordan", profile.countryText.getText().toString());
        // A stored image URL makes the avatar label read as already chosen.
        assertEquals("Picture selected", profile.avatarText.getText().toString());
        // The avatar loads from the server asynchronously, so the test polls for it.
        Server.waitFor(() -> showsServerAvatar(profile.avatarImage));
    }

    @Test
    public void wrongCurrentPasswordOrDifferentNewPasswordsAreMarked() {
        ProfileDialog profile = openProfile("1");
        // The password section stays hidden until the change-password box is ticked.
        assertEquals(View.GONE, profile.changePasswordLayout.getVisibility());
        profile.changePasswordCheck.performClick();
        assertEquals(View.VISIBLE, profile.changePasswordLayout.getVisibility());

        profile.passwordField.setText("wrong");
        profile.saveButton.performClick();
        // The current password is checked against the stored "secret" before anything else.
        assertEquals("Your password is incorrect", profile.passwordField.getError().toString());
        profile.passwordField.setText("secret");
        profile.newPasswordField.setText("new1");
        profile.confirmPasswordField.setText("new2");
        profile.saveButton.performClick();
        assertEquals("Passwords do not match", profile.confirmPasswordField.getError().toString());
        // No "SMS" log means neither failed save sent a verification code.
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());
    }

    @Test
    public void saveVerifiesThePhoneSendsTheChangesAndHomeReloadsTheAvatar() throws Exception {
        ProfileDialog profile = openProfile("1");
        profile.nameField.setText("Sam Adams");
        profile.phoneField.setText("0797654321");
        profile.changePasswordCheck.performClick();
        profile.passwordField.setText("secret");
        profile.newPasswordField.setText("fresh");
        profile.confirmPasswordField.setText("fresh");
        // sendCode taps save and opens the verification screen, smsCode reads the texted code, and
        // confirm hands the result back so the profile posts its changes.
        RegisterDialogTest.confirm(profile, RegisterDialogTest.sendCode(profile, profile.saveButton),
                RegisterDialogTest.smsCode());
        Server.waitFor(profile::isFinishing);

        assertEquals("Sam Adams", Server.prefs().getString("name", ""));
        assertEquals("0797654321", Server.prefs().getString("phone", ""));
        assertEquals("fresh", Server.prefs().getString("password", ""));
        // Logging in with the new password returns the new name and phone, which shows the server
        // kept the changes.
        assertTrue(ServerSide.post("login.php", "username", "sam", "password", "fresh")
                .matches(".*\"name\":\"Sam Adams\".*\"phone\":\"0797654321\".*"));

        // Clearing home's image first makes the later wait prove that the result reloaded it.
        home.userImage.setImageDrawable(null);
        ShadowActivity shadow = shadowOf(profile);
        // Delivered with the intent home started, so home matches the result to its own request.
        shadowOf(home).receiveResult(profileIntent, shadow.getResultCode(), shadow.getResultIntent());
        Server.waitFor(() -> showsServerAvatar(home.userImage));
    }

    @Test
    public void resultsWithoutAnIntentLeaveTheProfileOpen() {
        ProfileDialog profile = openProfile("1");
        // Results with a null intent, whether picked-image or cancelled-verification, must leave
        // the form open.
        profile.onActivityResult(profile.pickImageRequest, Activity.RESULT_OK, null);
        profile.onActivityResult(profile.doneRequestCode, Activity.RESULT_CANCELED, null);
        assertFalse(profile.isFinishing());
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        // A session for user "9", whom the server does not know, makes the save fail with the
        // server's message.
        ProfileDialog profile = openProfile("9");
        RegisterDialogTest.confirm(profile, RegisterDialogTest.sendCode(profile, profile.saveButton),
                RegisterDialogTest.smsCode());
        Server.waitFor(() -> "User not found, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isFinishing());
    }
}
