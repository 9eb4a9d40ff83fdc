/*
 * Opens the Instagram URL from the contact reply through FormValidator.openLink; the field stays
 * empty until that reply has been handled.
 */
package ui.contact;

import android.view.View;

import app.util.FormValidator;

public class InstagramClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public InstagramClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FormValidator.openLink(fragment.context, fragment.instagramUrl);
    }
}
