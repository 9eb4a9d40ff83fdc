/*
 * Opens the registration screen from the login dialog and waits for its result.
 */
package app.ui.login.listeners;

import android.content.Intent;
import android.view.View;

import com.evtazo.shoot.dialog.login.LoginDialog;
import com.evtazo.shoot.dialog.register.RegisterDialog;

public class LoginRegisterClickListener implements View.OnClickListener {

    public final LoginDialog dialog;

    public LoginRegisterClickListener(final LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final Intent registerIntent = new Intent(dialog.context, RegisterDialog.class);
        // The registration screen's result is delivered back to the login dialog with the login
        // request code attached.
        dialog.startActivityForResult(registerIntent, dialog.loginRequestCode);
    }
}
