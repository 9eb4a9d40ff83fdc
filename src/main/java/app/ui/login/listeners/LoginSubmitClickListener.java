/*
 * Validates the login form and only if it passes hands the typed user name and password to the
 * dialog's login routine.
 */
package app.ui.login.listeners;

import android.view.View;

import app.util.FormValidator;

import com.evtazo.shoot.dialog.login.LoginDialog;

public class LoginSubmitClickListener implements View.OnClickListener {

    public final LoginDialog dialog;

    public LoginSubmitClickListener(final LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The && short-circuits, so the password check runs only after the user name passes;
        // either failure skips the login call.
        if (FormValidator.isNotEmpty(dialog.context, dialog.editTextUserName) &&
                FormValidator.validatePassword(dialog.context, dialog.editTextPassword, null)) {
            dialog.performLogin(dialog.editTextUserName.getText().toString(),
                    dialog.editTextPassword.getText().toString());
        }
    }
}
