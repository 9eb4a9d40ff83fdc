/*
 * Click handler for the register dialog; it keeps no reference to the dialog and does nothing on
 * click.
 */
package app.register.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.register.RegisterDialog;

public class NoOpRegisterClickListener implements View.OnClickListener {

    public NoOpRegisterClickListener(RegisterDialog dialog) {}

    @Override
    public void onClick(View v) {
    }
}
