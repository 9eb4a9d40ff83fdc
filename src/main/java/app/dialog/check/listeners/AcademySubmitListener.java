/*
 * Sends an academy reservation when its view is clicked. A user who is not logged in is sent to
 * LoginDialog and nothing is posted. A logged-in user must have both the name and phone fields
 * filled before a form map is built. The map is then posted through requestWithDialog, and the
 * reply goes to AcademySubmitCallback.
 */
package app.dialog.check.listeners;

import android.content.Intent;
import android.view.View;

import app.util.FormValidator;
import app.network.ApiEndpoints;
import app.util.FormFields;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;

import java.util.HashMap;

public class AcademySubmitListener implements View.OnClickListener {
	public final CheckAcademyDialog dialog;

	public AcademySubmitListener(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.sessionManager.getLogin()) {
			// The checks short-circuit, so an empty name skips the phone check, and either failure
			// sends nothing.
			if (FormValidator.isNotEmpty(CheckAcademyDialog.context, dialog.editTextReservationName) && FormValidator.isNotEmpty(CheckAcademyDialog.context, dialog.editTextReservationPhone)) {
				HashMap<String, String> data = new HashMap<>();
				data.put(ApiEndpoints.academyIdKey, dialog.academyObject.id);
				// The course id key is always present in this request but carries an empty value.
				data.put(ApiEndpoints.courseIdKey, "");
				FormFields.putField(dialog.editTextReservationName, data, ApiEndpoints.reservationNameKey);
				FormFields.putField(dialog.editTextReservationPhone, data, ApiEndpoints.newPhoneKey);
				data.put(ApiEndpoints.userIdKey, dialog.sessionManager.getId());
				data.put(ApiEndpoints.languageKey, dialog.sessionManager.getLanguage());
				// The description is sent as typed, without the emptiness check applied to name
				// and phone.
				data.put(ApiEndpoints.descriptionKey, dialog.editTextDescription.getText().toString());

				// The endpoint path is appended to the base URL kept in the session.
				String url = dialog.sessionManager.getMainUrl() + ApiEndpoints.addAcademyReservationUrl;
				dialog.requestHelper.requestWithDialog(url, data, new AcademySubmitCallback(dialog), dialog.TAG);
			}
		}else{
			Intent intent = new Intent(CheckAcademyDialog.context, LoginDialog.class);
			dialog.startActivity(intent);
		}
	}
}
