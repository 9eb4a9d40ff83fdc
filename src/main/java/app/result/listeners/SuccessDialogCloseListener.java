/*
 * Click handler that closes its SuccessDialog by calling finish on it, without setting a result
 * first.
 */
package app.result.listeners;

import android.view.View;

import com.evtazo.shoot.dialog.result.SuccessDialog;

public class SuccessDialogCloseListener implements View.OnClickListener {

    public final SuccessDialog dialog;

    public SuccessDialogCloseListener(SuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }
}
