package app.dialog.check.listeners;

import android.content.Intent;
import android.view.View;

import common.forms.FormValidator;
import app.network.ApiEndpoints;
import app.forms.FormFields;

import com.evtazo.shoot.dialog.check.CheckAcademyDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;

import java.util.HashMap;

/**
 * Sends an academy reservation request when the user is logged in, and otherwise opens the login
 * screen instead.
 */
public class AcademySubmitListener implements View.OnClickListener {
	public final CheckAcademyDialog dialog;

	public AcademySubmitListener(CheckAcademyDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.session.isLoggedIn()) {
			// Both fields must be non-empty before anything is sent; if either check fails,
			// nothing is sent.
			if (FormValidator.isNotEmpty(CheckAcademyDialog.context, dialog.reservationName) && FormValidator.isNotEmpty(CheckAcademyDialog.context, dialog.newPhone)) {
				HashMap<String, String> data = new HashMap<>();
				data.put(ApiEndpoints.academyIdKey, dialog.academy.id);
				// The course id is sent empty because this request reserves the academy itself and
				// no course.
				data.put(ApiEndpoints.courseIdKey, "");
				FormFields.putField(dialog.reservationName, data, ApiEndpoints.reservationNameKey);
				FormFields.putField(dialog.newPhone, data, ApiEndpoints.newPhoneKey);
				data.put(ApiEndpoints.userIdKey, dialog.session.getUserId());
				data.put(ApiEndpoints.languageKey, dialog.session.getLanguage());
				data.put(ApiEndpoints.descriptionKey, dialog.description.getText().toString());

				String url = dialog.session.getBaseUrl() + ApiEndpoints.addAcademyReservationUrl;
				dialog.apiRequester.requestWithDialog(url, data, new AcademySubmitCallback(dialog), dialog.progressMessage);
			}
		}else{
			Intent intent = new Intent(CheckAcademyDialog.context, LoginDialog.class);
			dialog.startActivity(intent);
		}
	}
}
