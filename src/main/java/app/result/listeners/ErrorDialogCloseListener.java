/*
 * Click handler that closes its ErrorDialog by calling finish on it, without setting a result
 * first.
 */
package app.result.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.result.ErrorDialog;

public class ErrorDialogCloseListener implements View.OnClickListener {

    public final ErrorDialog dialog;

    public ErrorDialogCloseListener(ErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }
}
