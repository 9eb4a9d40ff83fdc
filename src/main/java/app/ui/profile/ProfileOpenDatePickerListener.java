/*
 * Opens the date picker screen from the profile dialog when clicked.
 */
package app.ui.profile;

import android.content.Intent;
import android.view.View;

import com.evtazo.shoot.dialog.pickers.MyDatePickerDialog;
import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class ProfileOpenDatePickerListener implements View.OnClickListener {

    public final ProfileDialog dialog;

    public ProfileOpenDatePickerListener(final ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(dialog.context, MyDatePickerDialog.class);

        // The intent carries no extras and no request code is given, so nothing from the profile
        // is passed to the picker.
        dialog.startActivity(intent);
    }

}
