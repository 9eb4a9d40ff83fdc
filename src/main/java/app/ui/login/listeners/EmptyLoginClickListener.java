/*
 * Click listener that takes a login dialog but keeps no reference to it and does nothing on click.
 */
package app.ui.login.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.login.LoginDialog;

public class EmptyLoginClickListener implements View.OnClickListener {

    public EmptyLoginClickListener(final LoginDialog dialog) {

    }

    @Override
    public void onClick(View view) {

    }
}
