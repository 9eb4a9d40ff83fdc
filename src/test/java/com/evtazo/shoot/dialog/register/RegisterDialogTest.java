/*
 * Robolectric tests of the registration screen, opened through the login screen's register link
 * from home's footer, together with public helpers that ProfileDialogTest reuses. sendCode taps a
 * button and opens the verification screen it asks for. smsCode reads the code from the latest
 * "SMS" log entry. confirm types the code and hands the verification result to the caller, which
 * then posts to the server. registerAndReturnToLogin goes one step further: it hands the finished
 * register screen's result to the login screen, which logs in.
 */
package com.evtazo.shoot.dialog.register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.login.LoginDialog;
import com.evtazo.shoot.dialog.verification_code.VerificationCodeDialog;
import com.evtazo.shoot.home.HomeActivity;

import java.util.List;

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
public class RegisterDialogTest {

    /**
     * The login screen and the intent it started are kept so the register result reaches login
     * under its request.
     */
    LoginDialog login;
    Intent registerIntent;

    @Rule public Server server = new Server();

    /** Home's footer opens the login screen; its register link opens this one. */
    RegisterDialog openRegister() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.linerFooter).performClick();
        login = Robolectric.buildActivity(LoginDialog.class, shadowOf(home).getNextStartedActivity()).setup().get();
        login.registerTextView.performClick();
        registerIntent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterDialog.class, registerIntent).setup().get();
    }

    /**
     * Values fill, in order, name, email, phone, username, password and confirmation; fields
     * beyond the given values keep their text. For example, fill(r, "Lina", "lina@") sets only
     * name and email, and more than six values throws ArrayIndexOutOfBoundsException.
     */
    public static void fill(RegisterDialog register, String... values) {
        EditText[] fields = {register.nameField, register.emailField, register.phoneField, register.usernameField,
                register.passwordField, register.confirmPasswordField};
        for (int i = 0; i < values.length; i++) {
            fields[i].setText(values[i]);
        }
    }

    /** Taps button (register or save) and opens the verification screen it asks for. */
    public static VerificationCodeDialog sendCode(Activity screen, View button) throws Exception {
        button.performClick();
        // The verification screen starts only after the asynchronous send, so the test polls with
        // a peek that leaves the intent queued.
        Server.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("A verification code has been sent to your phone", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(VerificationCodeDialog.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VerificationCodeDialog.class, intent).setup().get();
    }

    /** The code in the latest text message, as the user reads it. */
    public static String smsCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        // Keeps the six digits before " is your verification code."; a message ending ": 123456 is
        // your verification code." gives "123456", and a message that does not match comes back
        // unchanged.
        return sms.get(sms.size() - 1).msg.replaceAll(".*: (\\d{6}) is your verification code\\.", "$1");
    }

    /** Types code on the verification screen and hands its result back to caller. */
    public static void confirm(Activity caller, VerificationCodeDialog verify, String code) {
        verify.codeEditText.setText(code);
        verify.confirmButton.performClick();
        ShadowActivity shadow = shadowOf(verify);
        // The verification screen's own intent serves as the request, so the caller sees the
        // result as the answer to the activity it started.
        shadowOf(caller).receiveResult(verify.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void fieldsAreCheckedInOrderAndTheFirstBadOneIsMarked() {
        RegisterDialog register = openRegister();
        // With every field empty, only the first one in order, the name, is marked.
        register.registerButton.performClick();
        assertEquals("This field is required", register.nameField.getError().toString());
        assertNull(register.emailField.getError());

        // "lina@" lacks a domain and fails the email check.
        fill(register, "Lina", "lina@");
        register.registerButton.performClick();
        assertEquals("Invalid email address", register.emailField.getError().toString());
        // "07a" has a letter and fails the phone check.
        fill(register, "Lina", "lina@mail.com", "07a");
        register.registerButton.performClick();
        assertEquals("Invalid phone number", register.phoneField.getError().toString());
        fill(register, "Lina", "lina@mail.com", "0799876543");
        register.registerButton.performClick();
        assertEquals("This field is required", register.usernameField.getError().toString());
        // All six fields are set; only the mismatched confirmation stops the form.
        fill(register, "Lina", "lina@mail.com", "0799876543", "lina", "pass1", "pass2");
        register.registerButton.performClick();
        assertEquals("Passwords do not match", register.confirmPasswordField.getError().toString());
        // No failing submit sent a verification text.
        assertTrue(ShadowLog.getLogsForTag("SMS").isEmpty());
    }

    @Test
    public void verifiedPhoneRegistersTheUserAndTheLoginScreenLogsIn() throws Exception {
        RegisterDialog register = openRegister();
        fill(register, "Lina", "lina@mail.com", "0799876543", "lina", "pass1", "pass1");
        // Spinner index 1 is the "Female" entry that the server record shows below.
        register.genderSpinner.setSelection(1);
        registerAndReturnToLogin(register);
        // The first user the server holds is the one just registered, with the country defaulting
        // to Jordan.
        assertEquals("Female", ServerSide.held("users").get(0).get("gender"));
        assertEquals("Jordan", ServerSide.held("users").get(0).get("country"));
        // The login screen logged in with the new account and stored its name and phone.
        assertTrue(Server.prefs().getBoolean("login", false));
        assertEquals("Lina", Server.prefs().getString("name", ""));
        assertEquals("0799876543", Server.prefs().getString("phone", ""));
    }

    /** Confirms the texted code, hands the register screen's result to the login screen and waits for its login. */
    void registerAndReturnToLogin(RegisterDialog register) throws Exception {
        confirm(register, sendCode(register, register.registerButton), smsCode());
        Server.waitFor(register::isFinishing);
        ShadowActivity shadow = shadowOf(register);
        shadowOf(login).receiveResult(registerIntent, shadow.getResultCode(), shadow.getResultIntent());
        // Login finishes once its automatic login succeeds.
        Server.waitFor(login::isFinishing);
    }

    @Test
    public void theLoginAfterRegisteringStoresTheRegisteredAccountNotTheRefusedForm() throws Exception {
        RegisterDialog register = openRegister();
        // A refused login first leaves "nobody"/"nope" in the login form, so the stored session
        // must come from the register result and not from that form.
        login.editTextUserName.setText("nobody");
        login.editTextPassword.setText("nope");
        login.loginButton.performClick();
        Server.waitFor(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        fill(register, "Hala", "hala@mail.com", "0795555555", "hala", "k9pass", "k9pass");
        registerAndReturnToLogin(register);
        assertEquals("hala", Server.prefs().getString("username", ""));
        assertEquals("k9pass", Server.prefs().getString("password", ""));
    }

    @Test
    public void aTakenUsernameShowsTheServersMessage() throws Exception {
        // Registers "lina" first so the form's username is already taken.
        ServerSide.post("add_user.php", "name", "Lina", "phone", "0799876543", "username", "lina", "password", "pass1");
        RegisterDialog register = openRegister();
        fill(register, "Other Lina", "other@mail.com", "0791111111", "lina", "pass2", "pass2");
        // The server's refusal comes only after the phone is verified, and the form stays open.
        confirm(register, sendCode(register, register.registerButton), smsCode());
        Server.waitFor(() -> "This username is already taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resultsWithoutAnIntentLeaveTheFormOpen() throws Exception {
        RegisterDialog register = openRegister();
        // Null-intent results, a picked image or a cancelled verification, must not finish the
        // form or create a user.
        register.onActivityResult(register.imageRequestCode, Activity.RESULT_OK, null);
        register.onActivityResult(register.doneRequestCode, Activity.RESULT_CANCELED, null);
        assertFalse(register.isFinishing());
        assertTrue(ServerSide.held("users").isEmpty());
    }

    @Test
    public void avatarRowAsksForPermissionsThenOffersThePickerAndShowsTheImageScaled() throws Exception {
        RegisterDialog register = openRegister();
        register.avatarLayout.performClick();
        // Tapping the avatar row asks for storage and camera permissions together.
        ShadowActivity.PermissionsRequest request = shadowOf(register).getLastRequestedPermission();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        assertArrayEquals(permissions, request.requestedPermissions);
        // Robolectric records the permission request as a started activity; consuming it lets the
        // next call return the chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(register).getNextStartedActivity().getAction());

        // Granting both permissions makes the form open a chooser that wraps an ACTION_PICK
        // intent.
        register.onRequestPermissionsResult(request.requestCode, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(register).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Robolectric's media store reads any picked image as 100x100; the form scales its longer side to 200.
        shadowOf(register).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap shown = ((BitmapDrawable) register.avatarImage.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Once an image is shown, the label reads "Picture selected".
        assertEquals("Picture selected", register.avatarLabel.getText().toString());
    }
}
