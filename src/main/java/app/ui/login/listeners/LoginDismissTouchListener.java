/*
 * Closes the login dialog on the first touch it receives.
 */
package app.ui.login.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.evtazo.shoot.dialog.login.LoginDialog;

public class LoginDismissTouchListener implements View.OnTouchListener {

    public final LoginDialog dialog;

    public LoginDismissTouchListener(final LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        dialog.finish();
        // Returning false leaves the touch unconsumed, so other handlers on the view still see it.
        return false;
    }
}
