/*
 * Starts an email through FormValidator.sendEmail to the address from the contact reply, or to the
 * my_email string resource while that field is still empty.
 */
package ui.contact;

import android.view.View;

import com.evtazo.shoot.R;

import app.util.FormValidator;

public class EmailClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public EmailClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FormValidator.sendEmail(fragment.context, (fragment.email.equalsIgnoreCase("")) ?
                fragment.getResources().getString(R.string.my_email) : fragment.email);
    }
}
