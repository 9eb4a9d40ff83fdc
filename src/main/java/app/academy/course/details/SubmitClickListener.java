/*
 * Submits a course reservation from the details dialog. A user who is not logged in is sent to the
 * login screen instead. A logged-in user must have filled in name and phone; after that, the
 * academy and course ids, the form values and the session's user id and language are put into
 * request parameters. These are posted to the academy reservation endpoint, and the reply goes to
 * a RegistrationResponseHandler bound to the same dialog.
 */
package app.academy.course.details;

import android.content.Intent;
import android.view.View;

import app.util.FormFields;
import app.network.ApiEndpoints;
import app.util.FormValidator;

import com.evtazo.shoot.dialog.check.course.details.AcademyCourseDetailsDialog;
import com.evtazo.shoot.dialog.login.LoginDialog;

import java.util.HashMap;

public class SubmitClickListener implements View.OnClickListener {
    public final AcademyCourseDetailsDialog dialog;

    public SubmitClickListener(AcademyCourseDetailsDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        if (dialog.session.getLogin()) {
            // && stops at the first failing check, so the phone is not validated while the name is
            // empty, and any failure ends the click with no request.
            if (FormValidator.isNotEmpty(dialog.context, dialog.nameInput)
                    && FormValidator.isNotEmpty(dialog.context, dialog.phoneInput)) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(ApiEndpoints.academyIdKey, dialog.academy.id);
                params.put(ApiEndpoints.courseIdKey, dialog.academyCourse.courseId);
                FormFields.putField(dialog.nameInput, params, ApiEndpoints.reservationNameKey);
                FormFields.putField(dialog.phoneInput, params, ApiEndpoints.newPhoneKey);
                params.put(ApiEndpoints.userIdKey, dialog.session.getId());
                params.put(ApiEndpoints.languageKey, dialog.session.getLanguage());
                // The description is optional and is sent as its raw text even when empty, while
                // name and phone go through FormFields.
                params.put(ApiEndpoints.descriptionKey, dialog.descriptionInput.getText().toString());
                String Url = dialog.session.getMainUrl() + ApiEndpoints.addAcademyReservationUrl;
                // The request is built from the session's base URL plus the endpoint path, and
                // dialog.tag is passed with it.
                dialog.requestHelper.requestWithDialog(Url, params, new RegistrationResponseHandler(dialog), dialog.tag);

            }
        } else {
            Intent intent = new Intent(dialog.context, LoginDialog.class);
            dialog.startActivity(intent);
        }
    }
}
