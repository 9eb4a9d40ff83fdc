/*
 * Checks the registration form in order: name, email, phone, username, then the password against
 * its confirmation. Only when every check passes does it start Firebase phone verification for the
 * entered number. The checks are nested, so the first one that fails stops the rest. Each
 * FormValidator call takes the activity context and the field to check. Outcomes arrive through
 * the dialog's verificationCallbacks.
 */
package app.register.listeners;

import android.view.View;

import app.util.FormValidator;

import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import com.evtazo.shoot.dialog.register.RegisterDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.TimeUnit;

public class SendCodeClickListener implements View.OnClickListener {

    public final RegisterDialog dialog;

    public SendCodeClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (FormValidator.isNotEmpty(RegisterDialog.activityContext, dialog.nameField)) {
            if (FormValidator.isValidEmail(RegisterDialog.activityContext, dialog.emailField)) {
                // The phone text checked here is later sent to Firebase as typed, with a 60-second
                // timeout and the dialog as the bound activity.
                if (FormValidator.isValidPhone(RegisterDialog.activityContext, dialog.phoneField)) {
                    if (FormValidator.isNotEmpty(RegisterDialog.activityContext, dialog.usernameField)) {
                        if (FormValidator.validatePassword(RegisterDialog.activityContext, dialog.passwordField, dialog.confirmPasswordField)) {

                            // Build the phone auth options and start verifying the phone number
                            PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(dialog.auth)
                                    .setPhoneNumber(dialog.phoneField.getText().toString())
                                    .setTimeout(60L, TimeUnit.SECONDS)
                                    .setActivity(dialog)
                                    .setCallbacks(dialog.verificationCallbacks)
                                    .build());
                        }
                    }
                }
            }
        }
    }
}
