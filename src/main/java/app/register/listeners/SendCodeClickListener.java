package app.register.listeners;

import android.view.View;

import app.util.FormValidator;

import c.d.a.a.c.n.r;
import c.d.b.l.a0;
import c.d.b.l.y;

import com.evtazo.shoot.dialog.register.RegisterDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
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
                if (FormValidator.isValidPhone(RegisterDialog.activityContext, dialog.phoneField)) {
                    if (FormValidator.isNotEmpty(RegisterDialog.activityContext, dialog.usernameField)) {
                        if (FormValidator.validatePassword(RegisterDialog.activityContext, dialog.passwordField, dialog.confirmPasswordField)) {

                            // Build the phone auth options and start verifying the phone number
                            FirebaseAuth auth = dialog.auth;
                            r.h(auth);
                            String phoneNumber = dialog.phoneField.getText().toString();
                            Long timeout = 60L;
                            TimeUnit unit = TimeUnit.SECONDS;
                            Long timeoutSeconds = unit.convert(timeout.longValue(), unit);
                            a0 callbacks = dialog.helper;
                            r.i(auth, "FirebaseAuth instance cannot be null");
                            r.i(timeoutSeconds, "You must specify an auto-retrieval timeout; please call #setTimeout()");
                            r.i(callbacks, "You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
                            r.i(dialog, "You must specify an Activity on your PhoneAuthOptions. Please call #setActivity()");
                            Executor executor = c.d.a.a.j.f_2.a;
                            if (timeoutSeconds < 0L || timeoutSeconds > 120L) {
                                throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
                            }
                            r.g(phoneNumber, "The given phoneNumber is empty. Please set a non-empty phone number with #setPhoneNumber()");
                            r.c(true, "You cannot require sms validation without setting a multi-factor session.");
                            r.c(true, "A phoneMultiFactorInfo must be set for second factor sign-in.");
                            r.V(new y(auth, timeoutSeconds, callbacks, executor, phoneNumber, dialog, null, null, null, false));
                        }
                    }
                }
            }
        }
    }
}
