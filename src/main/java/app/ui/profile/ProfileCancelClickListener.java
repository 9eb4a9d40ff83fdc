/*
 * Closes the profile dialog on click, the same as the back listener: no result is set and nothing
 * is saved.
 */
package app.ui.profile;

import android.view.View;

import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class ProfileCancelClickListener implements View.OnClickListener {

    public final ProfileDialog dialog;

    public ProfileCancelClickListener(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.finish();
    }

}
