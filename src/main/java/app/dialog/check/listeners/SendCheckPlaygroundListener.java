/*
 * Validates the name and phone inputs and, when both pass, posts them to the add-user endpoint
 * with requestWithDialog. The reply is handed to SendCheckPlaygroundCallback. Unlike the
 * reservation listeners, it does not look at the login state.
 */
package app.dialog.check.listeners;

import android.view.View;

import app.util.FormValidator;
import app.network.ApiEndpoints;
import app.util.FormFields;

import com.evtazo.shoot.dialog.check.SendCheckPlaygroundDialog;

import java.util.HashMap;

public class SendCheckPlaygroundListener implements View.OnClickListener {

	public final SendCheckPlaygroundDialog dialog;

	public SendCheckPlaygroundListener(SendCheckPlaygroundDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The phone must pass isValidPhone, not just a non-empty check; if either check fails,
		// nothing is sent.
		if(FormValidator.isNotEmpty(SendCheckPlaygroundDialog.context, dialog.nameInput) && FormValidator.isValidPhone(SendCheckPlaygroundDialog.context, dialog.phoneInput)){

			HashMap<String, String> data = new HashMap<String, String>();
			FormFields.putField(dialog.nameInput, data, ApiEndpoints.nameKey);
			// The phone text is put directly, not through FormFields.putField as the name is.
			data.put(ApiEndpoints.phoneKey, dialog.phoneInput.getText().toString());

			String url = dialog.sessionManager.getMainUrl() + ApiEndpoints.addUserUrl;
			dialog.requestHelper.requestWithDialog(url, data, new SendCheckPlaygroundCallback(dialog), dialog.TAG);
		}
	}
}
