/*
 * Opens a fixed YouTube address through FormValidator.openLink rather than a URL from the contact
 * reply, which never sets one.
 */
package ui.contact;

import android.view.View;

import app.util.FormValidator;

public class YoutubeClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public YoutubeClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FormValidator.openLink(fragment.context, "https://www.youtube.com/");
    }
}
