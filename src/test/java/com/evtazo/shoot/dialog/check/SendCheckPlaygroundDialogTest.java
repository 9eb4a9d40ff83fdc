/*
 * Robolectric tests for the name and phone sending form: invalid input must mark a field and never
 * show the progress dialog, valid input must reach the server's held users, and a refusal must
 * toast the server's message. send fills valid values and clicks, leaving the waiting to each
 * test.
 */
package com.evtazo.shoot.dialog.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evtazo.shoot.R;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Server;
import testsupport.ServerSide;

@RunWith(RobolectricTestRunner.class)
public class SendCheckPlaygroundDialogTest {

    @Rule public Server server = new Server();

    @Test
    public void emptyNameOrBadPhoneIsMarkedAndNothingSent() {
        SendCheckPlaygroundDialog dialog = Robolectric.buildActivity(SendCheckPlaygroundDialog.class).setup().get();
        // With both fields empty, the name is checked and marked first.
        dialog.registerButton.performClick();
        assertEquals(dialog.getString(R.string.field_required), dialog.nameInput.getError().toString());
        dialog.nameInput.setText("Sami");
        dialog.phoneInput.setText("07-abc");
        dialog.registerButton.performClick();
        assertEquals(dialog.getString(R.string.invalid_phone), dialog.phoneInput.getError().toString());
        // A hidden progress dialog means no request was sent for either invalid attempt.
        assertFalse(dialog.requestHelper.progressDialog.isShowing());
    }

    @Test
    public void nameAndPhoneAreSentToTheServer() throws Exception {
        SendCheckPlaygroundDialog dialog = send();
        List<Map<String, String>> users = ServerSide.held("users");
        // Waits for both the dialog to hide and exactly one held user, so the asserted entry is
        // the one this send created.
        Server.waitFor(() -> !dialog.requestHelper.progressDialog.isShowing() && users.size() == 1);
        assertEquals("Sami", users.get(0).get("name"));
        assertEquals("0790000001", users.get(0).get("phone"));
    }

    @Test
    public void refusalShowsItsMessage() throws Exception {
        // The canned reply is set before sending, so the form's first request gets the refusal.
        ServerSide.replaceWith(200, "{\"result\":\"fail\",\"message\":\"Refused\"}");
        send();
        Server.waitFor(() -> "Refused".equals(ShadowToast.getTextOfLatestToast()));
    }

    static SendCheckPlaygroundDialog send() {
        SendCheckPlaygroundDialog dialog = Robolectric.buildActivity(SendCheckPlaygroundDialog.class).setup().get();
        dialog.nameInput.setText("Sami");
        dialog.phoneInput.setText("0790000001");
        dialog.registerButton.performClick();
        return dialog;
    }
}
