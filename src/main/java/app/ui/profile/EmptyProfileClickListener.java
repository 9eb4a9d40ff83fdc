/*
 * Click listener that takes a profile dialog but keeps no reference to it and does nothing on
 * click.
 */
package app.ui.profile;

import android.view.View;

import com.evtazo.shoot.dialog.profile.ProfileDialog;

public class EmptyProfileClickListener implements View.OnClickListener {

    public EmptyProfileClickListener(final ProfileDialog dialog) {
    }

    @Override
    public void onClick(View view) {
    }

}
