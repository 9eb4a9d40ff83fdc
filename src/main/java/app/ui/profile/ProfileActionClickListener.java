/*
 * Forwards a click to the profile dialog's static storage-permission request, passing the dialog
 * itself as the target.
 */
package app.ui.profile;

import android.view.View;

import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class ProfileActionClickListener implements View.OnClickListener {

    public final ProfileDialog dialog;

    public ProfileActionClickListener(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ProfileDialog.requestStoragePermissions(dialog);
    }

}
