/*
 * Opens the Twitter URL that the contact reply stored on the fragment, or an empty string if that
 * reply has not been handled yet.
 */
package ui.contact;

import android.view.View;

import app.util.FormValidator;

public class TwitterClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public TwitterClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FormValidator.openLink(fragment.context, fragment.twitterUrl);
    }
}
