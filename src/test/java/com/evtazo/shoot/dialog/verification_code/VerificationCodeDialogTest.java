/*
 * Reaches the verification screen the way a user does, by filling and submitting the registration
 * form through RegisterDialogTest's helpers, and then drives the screen's confirm button and back
 * key. The screen checks the entered code against the one the registration sent and marks problems
 * on the code field. It closes with result code 15 and a "done" extra of "true" or "false".
 */
package com.evtazo.shoot.dialog.verification_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evtazo.shoot.dialog.register.RegisterDialog;
import com.evtazo.shoot.dialog.register.RegisterDialogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeDialogTest {

    @Test
    public void emptyCodeIsMarkedWrongCodeShowsTheErrorRightCodeReturnsDone() throws Exception {
        RegisterDialog register = Robolectric.buildActivity(RegisterDialog.class).setup().get();
        RegisterDialogTest.fill(register, "Lina", "lina@mail.com", "0799876543", "lina", "pass1", "pass1");
        VerificationCodeDialog verify = RegisterDialogTest.sendCode(register, register.registerButton);
        // The expected code comes from the helper rather than a literal, so the test holds
        // whatever code this registration produced.
        String code = RegisterDialogTest.smsCode();

        verify.confirmButton.performClick();
        assertEquals("This field is required", verify.codeEditText.getError().toString());
        // Picks a code that can never equal the real one: if the sent code is 123456 it enters
        // 654321, otherwise 123456.
        verify.codeEditText.setText(code.equals("123456") ? "654321" : "123456");
        verify.confirmButton.performClick();
        assertEquals("Error", verify.codeEditText.getError().toString());
        // A wrong code leaves the screen open, so the user can try again.
        assertFalse(verify.isFinishing());

        verify.codeEditText.setText(code);
        verify.confirmButton.performClick();
        assertTrue(verify.isFinishing());
        // Success and back share result code 15 and differ only in the "done" extra.
        assertEquals(15, shadowOf(verify).getResultCode());
        assertEquals("true", shadowOf(verify).getResultIntent().getStringExtra("done"));
    }

    @Test
    public void backClosesTheScreenWithDoneFalse() throws Exception {
        RegisterDialog register = Robolectric.buildActivity(RegisterDialog.class).setup().get();
        RegisterDialogTest.fill(register, "Lina", "lina@mail.com", "0799876543", "lina", "pass1", "pass1");
        VerificationCodeDialog verify = RegisterDialogTest.sendCode(register, register.registerButton);
        // Back does not just cancel the screen; it finishes with a result, which the assertions
        // below read.
        verify.onBackPressed();
        assertTrue(verify.isFinishing());
        assertEquals(15, shadowOf(verify).getResultCode());
        assertEquals("false", shadowOf(verify).getResultIntent().getStringExtra("done"));
    }
}
