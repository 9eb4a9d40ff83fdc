/*
 * Checks the profile form before saving. Name, email and phone must each pass their validator.
 * When the change-password box is checked, the current password must also equal the session's
 * stored password, and the new and confirmation fields must pass the password check. Only then
 * does it ask the dialog to send a verification code.
 */
package app.ui.profile;

import android.view.View;

import app.util.FormValidator;

import com.evtazo.shoot.R;
import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class ProfileSaveClickListener implements View.OnClickListener {

    public final ProfileDialog dialog;

    public ProfileSaveClickListener(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        //validate name, email and phone fields
        if (FormValidator.isNotEmpty(dialog.context, dialog.nameField) &&
                FormValidator.isValidEmail(dialog.context, dialog.emailField) &&
                FormValidator.isValidPhone(dialog.context, dialog.phoneField)) {
            if (dialog.changePasswordCheck.isChecked()) {
                // On a mismatch the error is shown on the current-password field and the
                // new-password check is never reached.
                if (!dialog.passwordField.getText().toString().equals(dialog.session.getPassword())) {
                    dialog.passwordField.setError(dialog.context.getResources().getString(R.string.your_password_is_incorrect));
                    return;
                } else {
                    if (!FormValidator.validatePassword(dialog.context, dialog.newPasswordField, dialog.confirmPasswordField)) {
                        return;
                    }
                }
            }
            dialog.sendVerificationCode();
        }
    }

}
