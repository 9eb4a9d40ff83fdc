/*
 * Click handler for the register button that hands off to RegisterDialog.requestMediaPermission
 * with its dialog and does no checks of its own.
 */
package app.register.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.register.RegisterDialog;

public class RegisterClickListener implements View.OnClickListener {

    public final RegisterDialog dialog;

    public RegisterClickListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RegisterDialog.requestMediaPermission(dialog);
    }
}
