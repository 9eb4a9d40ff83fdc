/*
 * Routes a successful profile API response body, together with the dialog, to the profile dialog's
 * static response handler.
 */
package app.ui.profile;

import app.network.ApiRequester;

import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class ProfileResponseListener implements ApiRequester.ResponseCallback {

    public final ProfileDialog dialog;

    public ProfileResponseListener(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        ProfileDialog.handleProfileResponse(dialog, response);
    }

    @Override
    public void onError(String response) {

    }
}
