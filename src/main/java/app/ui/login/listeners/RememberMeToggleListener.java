/*
 * Flips the checked state of the login dialog's remember-me check box each time the view this
 * listener is attached to is clicked.
 */
package app.ui.login.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.evtazo.shoot.dialog.login.LoginDialog;

public class RememberMeToggleListener implements View.OnClickListener {

    public final LoginDialog dialog;

    public RememberMeToggleListener(final LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = dialog.rememberMeCheckBox;
        checkBox.setChecked(checkBox.isChecked() ? false : true);
    }
}
