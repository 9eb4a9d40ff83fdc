/*
 * When the developer apps text is tapped, starts an email through FormValidator.sendEmail to the
 * address held in a developer string resource.
 */
package ui.contact;

import android.view.View;

import com.evtazo.shoot.R;

import app.util.FormValidator;

public class DeveloperEmailClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public DeveloperEmailClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FormValidator.sendEmail(fragment.context, fragment.getResources().getString(R.string.alhijjawi_email_email));
    }
}
