/*
 * When the message field passes FormValidator.isNotEmpty, sends the typed message to the contact
 * endpoint. It also sends the user's name, phone, email and language from the session, and the
 * spinner's selected position as the message type. The reply goes to ContactSubmitResponseHandler.
 */
package ui.contact;

import android.view.View;

import app.network.ApiEndpoints;

import app.util.FormFields;
import app.util.FormValidator;

import java.util.HashMap;

public class SubmitClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public SubmitClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (FormValidator.isNotEmpty(fragment.context, fragment.messageInput)) {
            String url = fragment.session.getMainUrl() + ApiEndpoints.contactUsUrl;
            HashMap<String, String> postParams = new HashMap<>();
            postParams.put(ApiEndpoints.nameKey, fragment.session.getName());
            // The position is sent, not the City id; choosing the third entry sends 2.
            postParams.put(ApiEndpoints.messageTypeKey, fragment.messageTypeSpinner.getSelectedItemPosition()+"");
            postParams.put(ApiEndpoints.phoneNumberKey, fragment.session.getPhone());
            // The email is read directly from the preferences under the key email, with an empty
            // string as the default.
            postParams.put(ApiEndpoints.emailKey, fragment.session.prefs.getString("email", ""));
            FormFields.putField(fragment.messageInput, postParams, ApiEndpoints.messageKey);
            postParams.put(ApiEndpoints.languageKey, fragment.session.getLanguage());

            fragment.requester.requestWithDialog(url, postParams, new ContactSubmitResponseHandler(fragment), fragment.logTag);
        }
    }
}
