/*
 * Checks the code typed into VerificationCodeDialog against the dialog's expected code. A
 * non-empty entry that matches, ignoring letter case, returns an intent with done set to "true"
 * under the dialog's resultCode and finishes the dialog. A mismatch marks the field with the error
 * string and keeps the dialog open.
 */
package app.verification.listeners;

import android.content.Intent;
import android.view.View;

import app.util.FormValidator;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.verification_code.VerificationCodeDialog;

public class VerificationCodeConfirmListener implements View.OnClickListener {

    public final VerificationCodeDialog dialog;

    public VerificationCodeConfirmListener(VerificationCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When the field is empty, only FormValidator.isNotEmpty's own handling applies and
        // nothing further happens here.
        if (FormValidator.isNotEmpty(dialog, dialog.codeEditText)) {
            if (dialog.codeEditText.getText().toString().equalsIgnoreCase(dialog.code)) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("done", "true");
                dialog.setResult(dialog.resultCode, returnIntent);
                dialog.finish();
            } else {
                dialog.codeEditText.setError(dialog.getResources().getString(R.string.error));
            }
        }
    }
}
