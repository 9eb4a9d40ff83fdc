/*
 * Shows the profile dialog's change-password section while the check box is checked and removes it
 * otherwise.
 */
package app.ui.profile;

import android.view.View;
import android.widget.CompoundButton;

import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class ProfileCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ProfileDialog dialog;

    public ProfileCheckChangeListener(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // GONE rather than INVISIBLE, so the hidden section takes up no space in the layout.
        dialog.changePasswordLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

}
