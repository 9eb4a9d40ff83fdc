/*
 * Dismisses the language dialog on click by finishing it, with no result set and no stored
 * language or locale changed.
 */
package app.dialog.language.listener;

import android.view.View;

import com.evtazo.shoot.dialog.language.LanguageDialog;

public class LanguageCloseListener implements View.OnClickListener {

    public final LanguageDialog dialog;

    public LanguageCloseListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.finish();
    }
}
